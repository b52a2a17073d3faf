/*
 * Caches prop_soul.csv rows as SixIntRecords keyed by their first value. loadSegment fetches a
 * record by that key, and getSoulInfo turns the result into a CityState. getSoulUnit instead scans
 * all records by their second value. No method here passes a GameException on to its caller.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.CityState;
import com.branelia.kingdoms2.model.SixIntRecord;
import com.branelia.kingdoms2.model.StatusInfo;

import java.util.Iterator;
import java.util.Map;

public final class SoulTable extends CsvCache {
	public static String fileName = "prop_soul.csv";
	
	public SixIntRecord loadSegment(int soulId) {
		SixIntRecord record = null;
		try {
			record = (SixIntRecord) get(Integer.valueOf(soulId));
		} catch (GameException e) {
			e.printStackTrace();
		}
		return record;
	}
	
	
	public Object toKey(Object record) {
		return Integer.valueOf(((SixIntRecord)record).getFirst());
	}
	public Object parseLine(String line){
		return  SixIntRecord.parse(line);
	}
	public String getFileName() {
		return fileName;
	}


	public CityState getSoulInfo(int soulId) {
		SixIntRecord record=loadSegment(soulId);
		CityState state=null;
		if (record != null) {
			try {
				// A fixed 1L and the record's second and third values build the state; if that
				// throws, null is returned.
				state = new CityState(1L, record.getSecond(), record.getThird());
			} catch (GameException e) {
				e.printStackTrace();
			}
		}
		return state;
	}


	public StatusInfo getSoulUnit(int unitId) {
		StatusInfo info=null;
		 Iterator it = dataMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			SixIntRecord rec = (SixIntRecord) entry.getValue();
			// There is no break, so when several records share this value, the last one looked up
			// without an exception sets the result.
			if (rec.getSecond()==unitId) {
				try {
					info=(StatusInfo) CacheManager.propItemTable.get(Integer.valueOf(rec.getFirst()));
				} catch (GameException e) {
				}
			}
		}
		return info;
	}

}
