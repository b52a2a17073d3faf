/*
 * Answers address lookups for map positions, first from an in-memory map and otherwise from the
 * platform geocoder, storing each result's four names under the position. create restores a saved
 * cache from the app file addressCache and save writes the whole object back, so save must be
 * called for new entries to outlive the session.
 */
package com.branelia.kingdoms2.cache;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.branelia.kingdoms2.core.GameContext;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Addresses of map positions, found with the platform geocoder and kept between sessions. A
 * position holds the longitude in its high 32 bits and the latitude in its low 32 bits, both in
 * units of 4 arc seconds. Only the province, city, district and place names are kept.
 */
public final class ConfigCache implements Serializable {
	private HashMap addresses = new HashMap();

	/**
	 * A missing or unreadable file gives an empty cache.
	 */
	public static ConfigCache create() {
		ConfigCache cache;
		try {
			ObjectInputStream in = new ObjectInputStream(GameContext.getContext().openFileInput("addressCache"));
			cache = (ConfigCache) in.readObject();
			in.close();
		} catch (Exception e) {
			cache = new ConfigCache();
		}
		return cache;
	}

	/**
	 * Null when the position has not been looked up yet.
	 */
	public final synchronized Address getCachedAddress(long position) {
		// An entry holds four names in the order province, city, district, place, matching the
		// indexes read below.
		String[] names = (String[]) addresses.get(Long.valueOf(position));
		if (names == null) {
			return null;
		}
		Address address = new Address(Locale.CHINA);
		address.setAdminArea(names[0]);
		address.setLocality(names[1]);
		address.setSubLocality(names[2]);
		address.setFeatureName(names[3]);
		return address;
	}

	/**
	 * Asks the geocoder when the position is not cached; null when it knows no address there or
	 * cannot be reached.
	 */
	public final Address loadAddress(long position) {
		Address address = getCachedAddress(position);
		if (address != null) {
			return address;
		}
		// The shift takes the high 32 bits as a signed int; 81000 there gives 81000 * 4 / 3600 =
		// 90.0 degrees.
		double longitude = (int) (position >> 32) * 4 / 3600.0;
		// The cast keeps the low 32 bits as a signed int, so 36000 gives 40.0 degrees and a
		// negative value a southern latitude.
		double latitude = (int) position * 4 / 3600.0;
		try {
			// The geocoder is asked outside the lock, so two threads missing on one position may
			// both ask, and the later result is the one kept.
			List list = new Geocoder(GameContext.getContext(), Locale.CHINA).getFromLocation(latitude, longitude, 1);
			if (list == null || list.isEmpty()) {
				return null;
			}
			address = (Address) list.get(0);
		} catch (IOException e) {
			return null;
		}
		synchronized (this) {
			addresses.put(Long.valueOf(position), new String[] { address.getAdminArea(), address.getLocality(),
					address.getSubLocality(), address.getFeatureName() });
		}
		return address;
	}

	/**
	 * Write errors are only printed.
	 */
	public final synchronized void save() {
		try {
			ObjectOutputStream out = new ObjectOutputStream(GameContext.getContext().openFileOutput("addressCache", Context.MODE_PRIVATE));
			out.writeObject(this);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
