/*
 * Keeps the session AES key and its login time for each server in a private app file, and restores
 * them into the shared GameContext fields. saveKey writes the key bytes and then the login time.
 * clearKey cuts the file down to zero bytes. loadKey reads the whole file back and sets the fields
 * only when at least 24 bytes are present. The file name is "aeskey" plus the session's cache key,
 * so GameState.session must be set before any of the three calls.
 */
package com.branelia.kingdoms2.cache;

import android.content.Context;
import android.util.Log;

import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.helper.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.Serializable;

import javax.crypto.spec.SecretKeySpec;

/**
 * Per-server key file holds the 16 raw bytes of the session key followed by the 8-byte login time
 * that came with it, so a valid file is at least 24 bytes.
 */
public final class AesKeyCache implements Serializable {
	public static void saveKey(){
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// When either field is unset, nothing goes into the buffer and the file is emptied,
			// which loadKey later treats as having no key.
			if(GameContext.aesKey != null && GameContext.loginTime != 0){
				baos.write(GameContext.aesKey.getEncoded());
				ByteUtils.writeLong(baos, GameContext.loginTime);
			}
			FileOutputStream fos = GameContext.getContext().openFileOutput("aeskey" + GameState.session.getCacheKey(), Context.MODE_PRIVATE);
			fos.write(baos.toByteArray());
			fos.close();
		} catch (Exception e) {
			Log.e("AESKeyCache", e.getMessage(), e);
		}
	}
	
	public static void clearKey(){
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Writing an empty buffer in MODE_PRIVATE replaces the file's contents, so the next
			// loadKey finds fewer than 24 bytes and leaves the fields as they are.
			FileOutputStream fos = GameContext.getContext().openFileOutput("aeskey" + GameState.session.getCacheKey(), Context.MODE_PRIVATE);
			fos.write(baos.toByteArray());
			fos.close();
		} catch (Exception e) {
			Log.e("AESKeyCache", e.getMessage(), e);
		}
	}
	
	public static void loadKey() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			FileInputStream fis = GameContext.getContext().openFileInput("aeskey" + GameState.session.getCacheKey());
			byte buf[] = new byte[1024];
			while (true) {
				int num = fis.read(buf);
				if(num == -1){
					break;
				}
				baos.write(buf, 0, num);
			}
			fis.close();
		} catch (Exception e) {
			// A missing file ends up here with baos still empty, so the length check below skips
			// the restore.
			Log.e("AESKeyCache", e.getMessage(), e);
		}
		byte[] b = baos.toByteArray();
		if (b.length >= 24) {
			// Bytes 0 to 15 become the key, and readLongLE decodes bytes 16 to 23 as the login
			// time.
			byte [] keyBuf = ByteUtils.copyBytes(b, 0, 16);
			
			GameContext.aesKey = new SecretKeySpec(keyBuf, "AES");
			GameContext.loginTime = ByteUtils.readLongLE(ByteUtils.copyBytes(b, 16, 8));
		}

	}

	
}
