/*
 * Lists four carriers, each with a fixed code from 0 to 3.
 */
package com.obvono.iwar;

public enum Carrier {

	SKT(0), KT(1), LGT(2), MKT(3);

	private int code;

	private Carrier(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

}
