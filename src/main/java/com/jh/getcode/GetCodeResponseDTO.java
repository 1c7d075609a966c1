/*
 * Authorisation-code reply; GetCodeManager treats an empty code as a failure.
 */
package com.jh.getcode;

public class GetCodeResponseDTO {
	private String code;

	public String getCode() {
		return code;
	}
}
