/*
 * Holds an int value and an enabled flag that starts false. It also builds two helper objects at
 * construction, each keeping a back-reference to this Config.
 */
package com.branelia.kingdoms2.model;

public final class Config
{
	private int value;
	private boolean enabled = false;

	public ConfigOwner helper = new ConfigOwner(this);
	public ConfigDetail detail = new ConfigDetail(this);

	public final void setValue(int value)
	{
		this.value = value;
	}

	public final void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public final boolean isEnabled()
	{
		return enabled;
	}

	public final int getValue()
	{
		return value;
	}
}
