package com.app.pokktsdk.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Encoding of the server's responses.
 */
public class HashGeneratorUtils {

	/**
	 * Decodes a response that the server sent as Base64 of UTF-8 text.
	 * 
	 * @throws IllegalArgumentException
	 *             when the value is not Base64
	 */
	public static String getDecodedValue(String value) {
		return new String(Base64.getDecoder().decode(value),
				StandardCharsets.UTF_8);
	}
}
