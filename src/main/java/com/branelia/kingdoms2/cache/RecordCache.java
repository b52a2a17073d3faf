/*
 * Holds a private HashMap that each instance creates empty.
 */
package com.branelia.kingdoms2.cache;

import java.util.HashMap;

public final class RecordCache {
	private HashMap cache=new HashMap();
	
	public RecordCache(){
		
	}
	
}
