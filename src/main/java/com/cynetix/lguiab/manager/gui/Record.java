/*
 * Holds five strings in constructor order at indices 0–4, read back by position through getValue.
 */
package com.cynetix.lguiab.manager.gui;

public class Record {

	private String[] values = new String[5];

	public Record(String productID, String productName,
			String productAmount, String payAmount, String provider) {

		this.values[0] = productID;
		this.values[1] = productName;
		this.values[2] = productAmount;
		this.values[3] = payAmount;
		this.values[4] = provider;
	}

	public String getValue(int position) {

		// Index 5 or more yields null instead of throwing.
		if (values != null && position < this.values.length)
			return this.values[position];

		return null;
	}
}
