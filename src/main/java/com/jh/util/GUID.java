/*
 * Returns a new random version 4 UUID as its 36-character text.
 */
package com.jh.util;

import java.util.UUID;

public class GUID {

	public static String getGUID() {
		return UUID.randomUUID().toString();
	}
}
