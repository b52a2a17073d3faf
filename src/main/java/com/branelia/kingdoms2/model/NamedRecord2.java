/*
 * Extends unit info with a second name, experience, power, a pet id and a pet title, all
 * write-only here except the name.
 */
package com.branelia.kingdoms2.model;

public class NamedRecord2 extends UnitInfo {

	protected String name2;
	protected int exp;
	protected int power;
	protected int petId;
	protected RankedTitle pet;

	public final String getName2() {
		return name2 == null ? "" : name2;
	}

	public final void setName2(String s) {
		name2 = s;
	}

	public final void setExp(int exp) {
		this.exp = exp;
	}

	public final void setPower(int power) {
		this.power = power;
	}

	/**
	 * A null petId makes the unboxing throw NullPointerException.
	 */
	public final void setPetId(Integer petId) {
		this.petId = petId.intValue();
	}

	public final void setPet(RankedTitle pet) {
		this.pet = pet;
	}
}
