package com.branelia.kingdoms2.model;

public class NamedRecord2 extends UnitInfo {

	protected int id;
	protected String name2;

	/**
	 * Never returns null; an unset name gives an empty string.
	 */
	public final String getName2() {
		return name2 == null ? "" : name2;
	}

	public final void setId(int i) {
		id = i;
	}

	public final void setName2(String s) {
		name2 = s;
	}
}
