/*
 * Pairs an int code with its text. Each is set separately, and text stays null until set.
 */
package com.branelia.kingdoms2.model;

public final class Named
{
	private int code;
	private String text;

	public final String getText()
	{
		return text;
	}

	public final void setCode(int code)
	{
		this.code = code;
	}

	public final void setText(String text)
	{
		this.text = text;
	}

	public final int getCode()
	{
		return code;
	}
}
