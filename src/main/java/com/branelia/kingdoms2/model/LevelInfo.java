/*
 * Wraps a UserStats message. wrap returns null for null input, and getLevel reads the status
 * field, giving 0 when no data is held.
 */
package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.proto.UserStats;

public final class LevelInfo
{
	private UserStats data;

	public static LevelInfo wrap(UserStats descriptor)
	{
		if (descriptor == null)
		{
			return null;
		}

		LevelInfo proxy = new LevelInfo();

		proxy.data = descriptor;
		return proxy;
	}

	public final int getLevel()
	{
		return (data != null) ? data.getStatus().intValue() : 0;
	}

	public final UserStats getData()
	{
		return data;
	}
}
