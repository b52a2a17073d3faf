/*
 * Wraps the app's private files directory and the bundled config properties. The constructor loads
 * res/raw/config once and getConfig answers from it; getSettings merges the JSON settings file
 * over the ip and port of that config, and saveSetting writes the merged object back. The other
 * methods read and write whole files by name: the server list and its copy, flattened cache files,
 * and serialized sessions under user_ plus the key.
 */
package com.branelia.kingdoms2.config;

import android.content.Context;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.model.LevelCache2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The settings that ship in res/raw/config and the app's files: downloaded tables and images,
 * the server list, the saved sessions and a small JSON settings file.
 */
public final class AppConfig {
	public static final String cacheDir = "cache";
	public static final String soundDir = "sound";
	private static final String SERVER_LIST = "ss_v1";
	private static final String SETTINGS = "settings.json";

	private final Context context;
	private final Properties config = new Properties();

	public AppConfig(Context context) {
		this.context = context;
		try {
			InputStream in = context.getResources().openRawResource(R.raw.config);
			try {
				config.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// A missing or unreadable config stops construction, so nothing of this class works
			// without it.
			throw new IllegalStateException(e);
		}
	}

	public final String getConfig(String name) {
		return config.getProperty(name);
	}

	/**
	 * The saved settings over the defaults: "ip" and "port" of the game server, "last" (the user
	 * whose session was saved last) and "server" (the selected server).
	 */
	public final synchronized JSONObject getSettings() {
		JSONObject settings;
		try {
			File file = new File(context.getFilesDir(), SETTINGS);
			settings = file.exists() ? new JSONObject(new String(read(file), "UTF-8")) : new JSONObject();
			if (!settings.has("ip")) {
				settings.put("ip", getConfig("ip"));
			}
			if (!settings.has("port")) {
				// Integer.parseInt throws when the port property is absent or not a number, and
				// the catch below then hands back an empty object without defaults.
				settings.put("port", Integer.parseInt(getConfig("port")));
			}
		} catch (Exception e) {
			settings = new JSONObject();
		}
		return settings;
	}

	public final synchronized void saveSetting(String name, int value) {
		try {
			JSONObject settings = getSettings();
			// The ip and port defaults added by getSettings are written too, so from the first
			// save on they come from the file and no longer follow the bundled config.
			settings.put(name, value);
			write(new File(context.getFilesDir(), SETTINGS), settings.toString().getBytes("UTF-8"));
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Id of the selected server, -1 when none was saved.
	 */
	public final int readSavedId() {
		return getSettings().optInt("server", -1);
	}

	/* the server list, kept twice so a broken write still leaves one copy */
	public final byte[] readPrimary() throws IOException {
		return read(new File(context.getFilesDir(), SERVER_LIST));
	}

	public final byte[] readBackup() throws IOException {
		return read(new File(context.getFilesDir(), SERVER_LIST + ".bak"));
	}

	public final void write(byte[] data) {
		try {
			// The copy is written after the primary, so a failure on the primary leaves the copy
			// unwritten.
			write(new File(context.getFilesDir(), SERVER_LIST), data);
			write(new File(context.getFilesDir(), SERVER_LIST + ".bak"), data);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/* downloaded files live in cacheDir; a name may be a url path, its slashes are flattened */
	public final File getFile(String name) {
		File dir = new File(context.getFilesDir(), cacheDir);
		dir.mkdirs();
		// A name "img/a.png" is stored as "img_a.png", so two names that differ only by slash and
		// underscore share a file.
		return new File(dir, name.replace('/', '_'));
	}

	public final File findFile(String name, String dir) {
		File file = new File(new File(context.getFilesDir(), dir), name.replace('/', '_'));
		// Unlike getFile, the directory is not created, and an absent file gives null.
		return file.exists() ? file : null;
	}

	public final byte[] readFile(String name) throws IOException {
		return read(getFile(name));
	}

	public final void writeFile(byte[] data, String name) {
		try {
			write(getFile(name), data);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes the files of dir whose name contains marker.
	 */
	public final void removeFile(String dir, String marker) {
		File[] files = new File(context.getFilesDir(), dir).listFiles();
		if (files != null) {
			for (File file : files) {
				// Matching is by substring, so ".png" also removes "a.png.bak", and an empty
				// marker matches every file.
				if (file.getName().contains(marker)) {
					file.delete();
				}
			}
		}
	}

	public final void clearImages() {
		removeFile(cacheDir, ".png");
		removeFile(cacheDir, ".jpg");
	}

	public final void clearAll() {
		// Cache and sound files are both removed; settings, the server list and sessions sit
		// outside these directories and are kept.
		removeFile(cacheDir, "");
		removeFile(soundDir, "");
	}

	/**
	 * The session saved under key; a blank level 0 session when none is.
	 */
	public final LevelCache2 load(int key) {
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(
					context.getFilesDir(), "user_" + key)));
			try {
				return (LevelCache2) in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// Any failure, a missing file or one that does not deserialize, gives the blank
			// session.
			return new LevelCache2(0, "");
		}
	}

	/**
	 * Saves the session under key, which becomes the "last" user of the settings.
	 */
	public final void save(LevelCache2 session, int key) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(
					context.getFilesDir(), "user_" + key)));
			try {
				out.writeObject(session);
			} finally {
				out.close();
			}
			// Reached only after the session was written, so a failed write leaves "last"
			// unchanged.
			saveSetting("last", key);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final void remove(int key) {
		new File(context.getFilesDir(), "user_" + key).delete();
	}

	private static byte[] read(File file) throws IOException {
		FileInputStream in = new FileInputStream(file);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			// Reads in 4096-byte chunks until end of stream, so a file of any length is read
			// whole.
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	private static void write(File file, byte[] data) throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(data);
		} finally {
			out.close();
		}
	}
}
