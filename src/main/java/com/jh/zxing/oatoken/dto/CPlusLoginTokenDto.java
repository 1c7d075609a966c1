/*
 * Holds one access_token field that is exposed read-only, with no setter.
 */
package com.jh.zxing.oatoken.dto;

public class CPlusLoginTokenDto {
	private String access_token;

	public String getAccess_token() {
		return access_token;
	}
}
