package com.branelia.kingdoms2.model;

public class NamedRecord2 extends UnitInfo {

	protected String name2;

	/**
	 * Never returns null; an unset name gives an empty string.
	 */
	public final String getName2() {
		return name2 == null ? "" : name2;
	}

	public final void setName2(String s) {
		name2 = s;
	}
}
