/*
 * Holds two response key names and the result value for an expired token.
 */
package com.sysazo.qiqiaoguo.util;

public class HttpConstantUtils {
	public static final String CONTENT = "content";
	public static final String RESULT = "result";

	// TOKen过期值
	public static final int RESULT_TOKEN_ID_EXPIRED = -5;

}
