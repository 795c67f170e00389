/*
 * A checked exception whose message reports that the carrier was not set and shows constructing
 * GzArmUtil with a context and a carrier constant.
 */
package com.obvono.lib.exception;

public class SettingsException extends Exception {
	
	/**
	 * Holds the same text that the constructor passes to super.
	 */
	String usageHint = "통신사를 설정하지 않았습니다. \n" +
								   "Arm체크를 해야 하는 부분에 아래와 같이 설정을 해주셔야 합니다.\n" +
								   "GzArmUtil 객체명 = new GzArmUtil(context, 통신사 상수)";

	public SettingsException() {
		super("통신사를 설정하지 않았습니다. \n" +
			    "Arm체크를 해야 하는 부분에 아래와 같이 설정을 해주셔야 합니다.\n" +
			    "GzArmUtil 객체명 = new GzArmUtil(context, 통신사 상수)");
	}
}
