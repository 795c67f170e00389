/*
 * An immutable holder for the four strings the purchase dialog shows; the price is kept as text,
 * so nothing here formats it or does arithmetic with it.
 */
package com.cynetix.lguiab.product;

/** A product as the purchase dialog shows it. */
public class ProductInfo {

	private final String productName;
	private final String price;
	/** Usage code, IAK001 to IAK005 */
	private final String usageType;
	/** Category code; IAT005 is a product that converts to the full app */
	private final String category;

	public ProductInfo(String productName, String price, String usageType, String category) {
		this.productName = productName;
		this.price = price;
		this.usageType = usageType;
		this.category = category;
	}

	public String getProductName() {
		return productName;
	}

	public String getPrice() {
		return price;
	}

	public String getUsageType() {
		return usageType;
	}

	public String getCategory() {
		return category;
	}
}
