/*
 * Encrypts data of any length with an RSA key and PKCS#1 padding by cutting it into chunks, each
 * encrypted as its own block, with the blocks joined in order.
 */
package com.branelia.kingdoms2.helper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 用RSA算法加密数据的工具类
 * 
 */
public final class RsaEncryptor {

	/**
	 * 使用公钥加密
	 * @param publicKey
	 * @param plainTextData
	 */
	public static byte[] rsaEncrypt(Key publicKey, byte[] plainTextData) throws IOException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        Cipher  cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        // 117 bytes is the most one PKCS#1 block of a 128-byte (1024-bit) key can carry. So 300
        // bytes go in as 117, 117 and 66, giving three key-sized blocks, and an empty input gives
        // an empty array.
        for (int i = 0; i < plainTextData.length; i += 117) {
        	byte[] partent = cipher.doFinal(plainTextData,i, Math.min(117,plainTextData.length-i));
        	bout.write(partent);
        }
        
        return bout.toByteArray();
    }
}
