/*
 * Parses a CSV line into a tier with text fields, a cost, a duration, a flag and a numeric state.
 * The state falls into one of four bands, which picks both the icon and the color. compareTo sorts
 * tiers by id in descending order.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.helper.CsvReader;

public final class StatusTier implements Comparable {
	private int id;
	private String name;
	private int state;
	private int flag;
	private String label;
	private int level;
	private String caption;
	private String hint;
	private String tooltip;
	private int cost;
	private int duration;
	/**
	 * The bands are 100 and above, exactly 99, 0 to 98, and below 0; isNone also matches -1
	 * exactly.
	 */
	private final int STATE_HIGHEST = 100;
	private final int STATE_HIGH = 99;
	private final int STATE_LOW = 0;
	private final int STATE_NONE = -1;

	public static StatusTier parse(String s) {
		StringBuilder sb = new StringBuilder(s);
		StatusTier t = new StatusTier();
		t.id = CsvReader.readInt(sb);
		t.name = CsvReader.readString(sb);
		t.state = CsvReader.readInt(sb);
		t.flag = CsvReader.readInt(sb);
		t.label = CsvReader.readString(sb);
		t.level = CsvReader.readInt(sb);
		t.caption = CsvReader.readString(sb);
		// The tooltip column comes before the hint column, so swapping these two reads would swap
		// both texts.
		t.tooltip = CsvReader.readString(sb);
		t.hint = CsvReader.readString(sb);
		t.cost = CsvReader.readInt(sb);
		t.duration = CsvReader.readInt(sb);
		return t;
	}

	public final int getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public final String getLabel() {
		return label;
	}

	@Override
	public final int compareTo(Object o) {
		// The reversed subtraction gives descending id order; for example, ids 3 and 7 sort as 7,
		// then 3.
		return ((StatusTier) o).id - id;
	}

	public final int getLevel() {
		return level;
	}

	public final String getCaption() {
		return caption;
	}

	public final String getTooltip() {
		return tooltip;
	}

	public final String getHint() {
		return hint;
	}

	public final int getCost() {
		return cost;
	}

	public final int getDuration() {
		return duration;
	}
	
	public final boolean isFlagged(){
		// Only the value 1 counts as flagged.
		return flag == 1;
	}
	
	public final boolean isHighest(){
		return state >= STATE_HIGHEST;
	}
	
	public final boolean isNone(){
		return state == STATE_NONE;
	}

	public final int getIconRes(){
		// Example: a state of 100 or 250 picks state_bm, 99 picks state_fm, 0 to 98 picks
		// state_lc, and any negative state picks state_wh.
		if(state >= STATE_HIGHEST){
			return R.drawable.state_bm;
		}else if(state < STATE_HIGHEST && state >= STATE_HIGH){
			return R.drawable.state_fm;
		}else if(state < STATE_HIGH && state >= STATE_LOW){
			return R.drawable.state_lc;
		}else{
			return R.drawable.state_wh;
		}
	}
	
	public final String getColor(){
		// Uses the same bands as getIconRes, so a state of 99 gives #ffba01 and -1 gives #afafaf.
		if(state >= STATE_HIGHEST){
			return "#ee1515";
		}else if(state < STATE_HIGHEST && state >= STATE_HIGH){
			return "#ffba01";
		}else if(state < STATE_HIGH && state >= STATE_LOW){
			return "#14b82b";
		}else{
			return "#afafaf";
		}
	}	
}
