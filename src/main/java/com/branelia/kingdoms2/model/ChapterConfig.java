/*
 * A plain holder for one chapter row, filled only through its setters, with no parsing or checks
 * of its own. Order, title, description, level and flag can be set but have no getters, so they
 * cannot be read from outside this class.
 */
package com.branelia.kingdoms2.model;

import java.util.Date;

/**
 * One campaign chapter row of prop_act.csv; start and end times may be null when the columns are
 * empty.
 */
public final class ChapterConfig {
	private int type;
	private int id;
	private int order;
	private String name;
	private String title;
	private String description;
	private int level;
	/**
	 * Null is kept as it is; no default time is filled in for an empty column.
	 */
	private Date startTime;
	private Date endTime;
	private String icon;
	private int flag;

	public final int getType() {
		return type;
	}

	public final void setType(int type) {
		this.type = type;
	}

	public final int getId() {
		return id;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setOrder(int order) {
		this.order = order;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final Date getStartTime() {
		return startTime;
	}

	public final void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public final Date getEndTime() {
		return endTime;
	}

	public final void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public final String getIcon() {
		return icon;
	}

	public final void setIcon(String icon) {
		this.icon = icon;
	}

	public final void setFlag(int flag) {
		this.flag = flag;
	}
}
