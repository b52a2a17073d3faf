/*
 * Base record for unit stats. Its fields are protected so subclasses can read them directly, and
 * its accessors are final so they can't be overridden. Only some fields have getters, so type,
 * typeId, count, maxCount and cost are read only through the fields, by subclasses or same-package
 * code.
 */
package com.branelia.kingdoms2.model;

public class UnitInfo {
	
	protected int id;
	/**
	 * Title record set apart from typeId; nothing here keeps the two in step.
	 */
	protected RankedTitle type;
	protected int typeId;
	protected int level;
	protected String name;
	protected int attack;
	protected int defense;
	protected int speed;
	protected int cost;
	protected int count;
	protected int maxCount;
	public final int getId(){
		return id;
	}
	public final void setId(int id){
		this.id=id;
	}
	public final void setType(RankedTitle type){
		this.type=type;
	}
	public final void setTypeId(int typeId){
		this.typeId=typeId;
	}
	public final void setCount(int count){
		this.count=count;
	}
	public final void setMaxCount(int maxCount){
		this.maxCount=maxCount;
	}
	public final int getLevel(){
	   return level;	
	}
	public final void setLevel(int level){
	   this.level=level;	
	}
	
	public final void setName(String name){
	   this.name=name;	
	}
	
	public final String getName(){
	 return name;	
	}
	public final void setAttack(int attack){
		this.attack=attack;
	}
	public final int getAttack(){
		return attack;
	}
	
	public final void setDefense(int defense){
		this.defense=defense;
	}
	
	public final int getDefense(){
		return defense;
	}
	
	public final void setSpeed(int speed){
		this.speed=speed;
	}
	public final int getSpeed(){
		return speed;
	}
	public final void setCost(int cost){
		this.cost=cost;
	}
}
