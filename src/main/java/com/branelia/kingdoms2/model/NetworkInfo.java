/*
 * Holds a code, a name, a label, a carrier byte and an ArmyRecord detail. getCarrierName maps the
 * carrier byte to a fixed name.
 */
package com.branelia.kingdoms2.model;

public final class NetworkInfo
{
	private int code;
	private String name;
	private String label;
	private byte carrier;
	private ArmyRecord detail;

	public final int getCode()
	{
		return code;
	}

	public final void setLabel(String label)
	{
		this.label = label;
	}

	public final void setDetail(ArmyRecord detail)
	{
		this.detail = detail;
	}

	public final void setCarrier(byte carrier)
	{
		this.carrier = carrier;
	}

	public final void setCode(int code)
	{
		this.code = code;
	}

	public final byte getCarrier()
	{
		return carrier;
	}

	public final void setName(String name)
	{
		this.name = name;
	}

	/**
	 * Carriers 1, 2 and 3 map to fixed names. 0, which is the value before setCarrier runs, and
	 * any other byte give unknown.
	 */
	public final String getCarrierName()
	{
		String str;
		switch (carrier)
		{
		case 1:
			str = "SZX";
			break;
		case 2:
			str = "UNICOM";
			break;
		case 3:
			str = "TELECOM";
			break;
		default:
			str = "unknown";
		}
		return str;
	}

	public final String getLabel()
	{
		return label;
	}

	public final String getName()
	{
		return name;
	}

	public final ArmyRecord getDetail()
	{
		return detail;
	}
}
