/*
 * Keeps only a package-visible back-reference to the Config that built it.
 */
package com.branelia.kingdoms2.model;

public final class ConfigOwner
{
	final Config owner;

	public ConfigOwner(Config owner)
	{
		this.owner = owner;
	}
}
