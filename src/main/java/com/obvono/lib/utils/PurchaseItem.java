/*
 * Keeps one platform's product table as parallel arrays: codes, productIds and the optional
 * productInfos share indexes. Both lookups go through a single linear search of codes. The shorter
 * constructors pass empty strings for appId and productCode and null for the labels.
 */
package com.obvono.lib.utils;

/**
 * Products of one purchase platform: each product code (a zen point amount such as "60") maps by
 * its index to the platform's product id and its label.
 */
public class PurchaseItem {

	/** Items of each platform, set by PurchaseManager */
	public static PurchaseItem sktItem;
	public static PurchaseItem ktItem;
	public static PurchaseItem lgtItem;
	public static PurchaseItem mkItem;

	private String appId;
	private String productCode;
	private String[] productIds;
	private String[] productInfos;
	private String[] codes;

	public PurchaseItem(String appId, String productCode, String[] productIds, String[] productInfos, String[] codes) {
		this.appId = appId;
		this.productCode = productCode;
		this.productIds = productIds;
		this.productInfos = productInfos;
		this.codes = codes;
	}

	public PurchaseItem(String appId, String productCode, String[] productIds, String[] codes) {
		this(appId, productCode, productIds, null, codes);
	}

	public PurchaseItem(String appId, String[] productIds, String[] codes) {
		this(appId, "", productIds, null, codes);
	}

	public PurchaseItem(String[] productIds, String[] codes) {
		this("", "", productIds, null, codes);
	}

	public String getAppId() {
		return appId;
	}

	public String getProductCode() {
		return productCode;
	}

	/**
	 * @return the product id for the code, or null for an unknown code
	 */
	public String getProductId(String code) {
		int i = indexOf(code);
		// Example: with codes {"60","120"} and productIds {"A","B"}, "120" finds index 1 and
		// returns "B", while "30" gives -1 and so null.
		return i < 0 ? null : productIds[i];
	}

	/**
	 * @return the label for the code, or null for an unknown code or a platform without labels
	 */
	public String getProductInfo(String code) {
		int i = indexOf(code);
		return i < 0 || productInfos == null ? null : productInfos[i];
	}

	/**
	 * Returns the first equal code, so a duplicate always maps to its earliest index. A null
	 * argument gives -1, but a null element in codes throws.
	 */
	private int indexOf(String code) {
		for (int i = 0; i < codes.length; i++) {
			if (codes[i].equals(code))
				return i;
		}
		return -1;
	}
}
