/*
 * Ciphers text with DES and reverses it. encrypt encodes the text as UTF-8, passes it through run
 * and writes each cipher byte as two lower-case hex digits; decrypt parses the hex pairs back and
 * runs the cipher the other way. run builds a new Cipher and key on every call, so no cipher state
 * is shared between calls, and every JCE failure leaves as IllegalArgumentException.
 */
package com.braratra.common;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES with the app's own key; the cipher text is lower-case hex of the UTF-8 text's cipher. The
 * server uses the same class, so changing the key breaks every stored password.
 */
public class DES {

	private static final byte[] KEY = "Brt#R0ma".getBytes(StandardCharsets.UTF_8);

	private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

	/**
	 * null gives null.
	 */
	public static String encrypt(String plain) {
		if (plain == null) {
			return null;
		}
		byte[] b = run(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8));
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			// Masking turns the signed byte into 0..255, so every byte prints as exactly two
			// digits: -1 becomes 255 and prints "ff".
			sb.append(String.format("%02x", x & 0xff));
		}
		return sb.toString();
	}

	/**
	 * null gives null; text that is not a cipher of encrypt throws IllegalArgumentException.
	 */
	public static String decrypt(String cipher) {
		if (cipher == null) {
			return null;
		}
		// Hex text always has two digits per byte, so an odd length such as "ab1" cannot come from
		// encrypt.
		if (cipher.length() % 2 != 0) {
			throw new IllegalArgumentException("not a DES cipher text");
		}
		byte[] b = new byte[cipher.length() / 2];
		for (int i = 0; i < b.length; i++) {
			// A pair that is not hex makes parseInt throw NumberFormatException, which is a
			// subclass of IllegalArgumentException, as the doc promises.
			b[i] = (byte) Integer.parseInt(cipher.substring(2 * i, 2 * i + 2), 16);
		}
		return new String(run(Cipher.DECRYPT_MODE, b), StandardCharsets.UTF_8);
	}

	private static byte[] run(int mode, byte[] input) {
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			// DESKeySpec takes the first 8 bytes of KEY as the key, and encrypt and decrypt must
			// build the same key for a round trip to work.
			cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY)));
			return cipher.doFinal(input);
		} catch (Exception e) {
			// On decrypt, wrong padding or a byte count that is not a multiple of the 8-byte block
			// ends up here.
			throw new IllegalArgumentException(e);
		}
	}
}
