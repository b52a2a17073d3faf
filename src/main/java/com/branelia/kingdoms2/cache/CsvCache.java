/*
 * Loads tables from encrypted, gzip-compressed CSV segments into a HashMap keyed by toKey. load
 * resolves the file's index to one or more segments and runs doInit on each in turn. doInit reads
 * the segment file, decrypts it with the AES key and IV held in GameContext, unzips it and passes
 * each non-blank data line through parseLine and put. Segment 1 also carries those keys, so it
 * must be decoded before any other segment can be decrypted. get, getKeys and has read dataMap
 * directly and need load to have run first.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.config.AppConfig;
import com.branelia.kingdoms2.core.CacheFileInfo;
import com.branelia.kingdoms2.core.GameContext;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.helper.ByteUtils;
import com.branelia.kingdoms2.helper.CsvReader;
import com.branelia.kingdoms2.helper.GzipUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class CsvCache {
	/**
	 * Resolved once when the class loads, like the two messages below, so GameContext must be set
	 * up before any cache class is first touched.
	 */
	protected static AppConfig fileStorage = GameContext.getFileStorage();
	public static final String errorMsg = GameContext.getContext().getString(R.string.FileCache_ERROR_MSG);
	public static final String errorMsgExt = GameContext.getContext().getString(R.string.FileCache_ERROR_MSG_EXT);
	public abstract Object toKey(final Object obj);
	public abstract Object parseLine(final String line);
	public abstract String getFileName();
	protected HashMap dataMap;
	
	
	/**
	 * Any failure in reading, key building, decrypting, unzipping or line parsing lands in the
	 * catch, which deletes the segment file and throws a GameException carrying the segment index.
	 */
	private void doInit(int index) throws GameException{
		String fileName =  CsvCache.getSegmentName(index);
		try {
			byte[] data = fileStorage.readFile(fileName);
			byte[] data2 = null;
			// Segment 1 is a run of records, each a 4-byte little-endian tag, a 4-byte
			// little-endian length and that many payload bytes; e.g. tag 0 with length 300 moves
			// offset from 0 to 308. Tags outside 0 to 4 are skipped by their length.
			if(index == 1){
				int offset = 0;
				int nameLen = -1, dataLen = -1, total = data.length;
				while(offset < total){
					nameLen = ByteUtils.readIntLE(data, offset);
					offset += 4;
					dataLen = ByteUtils.readIntLE(data, offset);
					offset += 4;
					byte[] block = ByteUtils.copyBytes(data, offset, dataLen);
					switch(nameLen){
						case 0: /* encrypted table data */
							data2 = block;
							break;
						case 1: /* aesKey*/
							SecretKeySpec aesKey = new SecretKeySpec(block,
									"AES");
							GameContext.aesKey = aesKey;
							break;
						case 2: /* aesIV */
							IvParameterSpec ivps = new IvParameterSpec(
									block);
							GameContext.aesIv = ivps;
							break;
						case 3: /* rsaKey */
							KeyFactory keyFactory = KeyFactory.getInstance("RSA");
							RSAPublicKey rsaKey = (RSAPublicKey) keyFactory
								.generatePublic(new X509EncodedKeySpec(block));
							GameContext.rsaPublicKey = rsaKey;
							break;
						case 4:
							GameContext.extraData = block;
							break;
						default:
							break;
					}
					offset += dataLen;
				}
			} else {
				data2 = data;
			}
			// Other segments carry only ciphertext and reuse whatever key and IV were last stored
			// by segment 1, which is why it has to be loaded before them.
			SecretKeySpec aesKey = GameContext.aesKey;
			IvParameterSpec aesIV = GameContext.aesIv;
			// CFB with no padding gives plaintext of the same length as the ciphertext; that
			// plaintext is gzip data.
			Cipher cipher = Cipher.getInstance("AES/CFB/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, aesKey, aesIV);
			data = cipher.doFinal(data2);
			data = GzipUtil.decompress(data);
			readLines(data);
		} catch (Exception exp) {
			/* the cache may be corrupt, delete it */
			fileStorage.getFile(fileName).delete();
			throw new GameException(CsvReader.format(GameContext.getContext().getString(R.string.FileCache_doInit_2), 
			        new String[]{String.valueOf(index)}));
		}		
	}
	
	public static String getSegmentName(int segmentIndex){
		return GameContext.dataFilePrefix + "_" + segmentIndex;
	}
	
	protected final void readLines(byte[] data) throws IOException{
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				new ByteArrayInputStream(data), "UTF-8"));
		// The first line is a header row.
		reader.readLine(); // ignore the first line
		String line;
		while((line = reader.readLine())!=null){
			if(line == null || line.trim().length() == 0){
				continue;
			}
			addLine(line);
		}
	}
	
	protected void addLine(String line){
		put(parseLine(line));
	}
	
	public synchronized void load() throws GameException {
		// A fresh map drops rows from any earlier load; rows with equal keys overwrite each other,
		// so the last one read wins.
		this.dataMap = new HashMap();
		
		int fileIndex = CacheFileInfo.getFileIndex(getFileName());
		// Index 0 means CacheFileInfo does not know this file name.
		if(fileIndex == 0){
			throw new GameException(GameContext.getContext().getString(R.string.FileCache_init));
		}
		else if(CacheFileInfo.segmentMap.containsKey(fileIndex)){
			// Segments load in array order into the same map.
			Integer[] segments = CacheFileInfo.segmentMap.get(fileIndex);
			for(Integer seg : segments ){
				doInit(seg);
			}
		} else {
			doInit(fileIndex);
		}
	}
	
	protected void put(final Object obj) {
		if(dataMap == null){
			dataMap = new HashMap();
		}
		dataMap.put(toKey(obj), obj);
	}
	
	/**
	 * The id must equal the key toKey produced, including its boxed type, since an Integer and a
	 * Long of the same value are different HashMap keys.
	 */
	public final Object get(Object id) throws GameException {
		if(dataMap.containsKey(id))
			return dataMap.get(id);
		else 
			throw new GameException(getFileName() + errorMsg + id + "," + errorMsgExt);
	}
	
	public final Object[] getKeys(){
		Object[] keys = dataMap.keySet().toArray();
		// Sorting needs mutually Comparable keys; mixed key types make Arrays.sort throw
		// ClassCastException.
		Arrays.sort(keys);
		return keys;
	}
	
	public final boolean has(Object id){
		return dataMap.containsKey(id);
	}

}
