/*
 * Maps dictionary rows of quantity, priority and name to one combined integer key, and looks up a
 * row's name, or that name read as a number, from the same two parts.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.NamedQuantity;

public final class DictCache extends CsvCache{
	
	/**
	 * Key is quantity*10000 + priority, e.g. quantity 3 and priority 12 give 30012; getName builds
	 * the same value from type and position.
	 */
	public final Object toKey(final Object obj){
		NamedQuantity t = (NamedQuantity) obj;
		return t.getQuantity()*10000 + t.getPriority();
	}

	public final Object parseLine(final String line) {
		final NamedQuantity t = new NamedQuantity();
		final StringBuilder sb = new StringBuilder(line);
		t.setQuantity(Integer.parseInt(CsvReader.readString(sb)));
		t.setPriority(Integer.parseInt(CsvReader.readString(sb)));
		t.setName(CsvReader.readString(sb));
		return t;
	}
	
	public final String getFileName(){
		return "dict.csv";
	}
	
	public final String getName(int type,int position){
		int code = 10000*type+position;
		if(dataMap.containsKey(code)){
			NamedQuantity t = (NamedQuantity) dataMap.get(code);
			return t.getName();
		}else {
			return "";
		}
	}
	
	public final String[] getNames(int[] codes){
		String[] names=new String[codes.length] ;
		for(int i=0;i<codes.length;i++){
			// 100010000 is the key of quantity 10001 at priority 0, so each code is read as a
			// priority under quantity 10001, e.g. code 5 looks up 100010005.
			NamedQuantity t = (NamedQuantity) dataMap.get(100010000+codes[i]);
			names[i]= t.getName();
		}
		return names;
	}
	
	/**
	 * Returns 0 when the name is missing, blank or not a decimal integer.
	 */
	public final int getInt(int type,int position){
		String content;
		int result = 0;
		content = getName(type,position);
		if(content == null || content.trim().length()==0){
			
		}else {
			try {
		        result = Integer.valueOf(content);
		    } catch (final Exception e) {
		    	
		    }
		}
		return result;
	}
}
