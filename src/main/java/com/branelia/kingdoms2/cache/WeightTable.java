/*
 * Caches prop_weight.csv rows as GradeInfo keyed by the second column, level, not by the first
 * column, grade. loadSegment returns the score for a level key.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.model.GradeInfo;

public final class WeightTable extends CsvCache {

	public WeightTable() {

	}
	
	public int loadSegment(final int grade) {
		// Checking containsKey first returns 0 for a missing key instead of calling getScore on
		// null.
		if(!dataMap.containsKey(Integer.valueOf(grade)))
			return 0;
		return ((GradeInfo)dataMap.get(Integer.valueOf(grade))).getScore();
	}

	public Object toKey(Object data) {
		return Integer.valueOf(((GradeInfo)data).getLevel());
	}

	public Object parseLine(String data) {
		StringBuilder sb = new StringBuilder(data);
		GradeInfo gradeInfo = new GradeInfo();
		gradeInfo.setGrade(CsvReader.readInt(sb));
		gradeInfo.setLevel(CsvReader.readInt(sb));
		gradeInfo.setScore(CsvReader.readInt(sb));
		gradeInfo.setTitle(CsvReader.readString(sb));
		return gradeInfo;
	}

	@Override
	public String getFileName() {
		return "prop_weight.csv";
	}

}
