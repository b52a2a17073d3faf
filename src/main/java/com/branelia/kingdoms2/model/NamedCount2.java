/*
 * Mutable record of an id, a count and a name, each set through a setter; the id and the name also
 * have getters.
 */
package com.branelia.kingdoms2.model;

public final class NamedCount2{
   private int id;
   private int count;
   private String name;
   
   public final int getId() {
	   return id;
   }
   
   public final void setId(int id) {
	   this.id = id;
   }
   
   public final void setName(String name) {
	   this.name = name;
   }
   
   public final String getName() {
	   return name;
   }
   
   public final void setCount(int count) {
	   this.count = count;
   }
}
