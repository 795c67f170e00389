/*
 * AES encryption of UTF-8 text under a caller-chosen transformation and a string key, plus hex
 * output; setKey changes the key for later encrypt calls.
 */
package com.obvono.lib;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES cipher for the data sent to the servers.
 */
public class CryptoHelper {

	private String transformation;
	private String key = "YOUR_CIPHER_KEY";

	public CryptoHelper(String transformation) {
		this.transformation = transformation;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * Encrypts the text, padded with zero bytes to whole 16-byte blocks, since the cipher has no padding.
	 */
	public byte[] encrypt(String text) throws Exception {
		byte[] data = text.getBytes("UTF-8");
		// Rounds up to whole blocks: 17 bytes give (17+15)/16*16 = 32, 16 bytes stay 16, and empty
		// text gives an empty array.
		byte[] padded = new byte[(data.length + 15) / 16 * 16];
		System.arraycopy(data, 0, padded, 0, data.length);

		byte[] keyBytes = new byte[16];
		byte[] raw = key.getBytes("UTF-8");
		// The key is cut or zero-filled to exactly 16 bytes, so a longer key loses its tail.
		System.arraycopy(raw, 0, keyBytes, 0, Math.min(raw.length, keyBytes.length));

		Cipher cipher = Cipher.getInstance(transformation);
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keyBytes));
		return cipher.doFinal(padded);
	}

	public static String bytesToHex(byte[] data) {
		StringBuilder hex = new StringBuilder();
		for (int i = 0; i < data.length; i++) {
			// & 0xFF keeps each byte unsigned, so byte -1 becomes "ff".
			hex.append(String.format("%02x", data[i] & 0xFF));
		}
		return hex.toString();
	}
}
