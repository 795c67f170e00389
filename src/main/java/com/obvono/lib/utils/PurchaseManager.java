package com.obvono.lib.utils;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;

import com.billing.kt.CheckoutClient;
import com.belbelio.plugin.ArmManager;
import com.obvono.lib.types.Marker;

/**
 * In-App Billing Manager
 * 
 */
public class PurchaseManager {

	/** Android Application */
	private Context context = null;

	/** Purchase Type, check Platform.java */
	private int purchaseType;

	private AppResources appInfo;

	/** SKT Billing Manager */
	private ArmManager billingClient;

	/** KT Billing Manager */
	private CheckoutClient checkoutClient;

	private Handler handler;

	private Object target = null;

	private Marker helper = null;

	/** Product Code */
	private String productCode;
	private String accessGrantedMessage = "Allow the user access";
	private String accessDeniedMessage = "Don't allow the user access";
	private String errorMessageFormat = "Application error: %1$s";
	/** Public Key */
	private String publicKey = "YOUR_BASE64_PUBLIC_KEY";

	/** Placeholder salt, replace with the real value */
	private static final byte[] keyBytes = new byte[] { 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0 };

	/**
	 * Constructor, Set member variables
	 * 
	 * @param context
	 *            - Android Application
	 * @param purchaseType
	 *            - Check Platform.java
	 * @param purchaseInfos
	 *            - Product Informations, PurchaseItem.java
	 */
	public PurchaseManager(Context context, int purchaseType,
			HashMap purchaseInfos) {
		// The platform is also stored in the static Platform.currentPlatform, which startPurchase
		// reads later. The last manager constructed wins.
		this.context = context;
		this.appInfo = AppResources.create(context);
		this.purchaseType = purchaseType;
		// Any other code sets no item and no product code, and startPurchase then returns without
		// launching anything.
		Platform.currentPlatform = purchaseType;
		// 16: SKT, 17: KT, 18: LGT, 19: MK
		if (purchaseType == 16) {
			// The map is keyed by Integer platform code. A missing entry yields null, and
			// getProductCode then throws.
			PurchaseItem.sktItem = (PurchaseItem) purchaseInfos
					.get(16);
			productCode = PurchaseItem.sktItem.getProductCode();
			billingClient = new ArmManager(context);
		} else if (purchaseType == 18) {
			PurchaseItem.lgtItem = (PurchaseItem) purchaseInfos
					.get(18);
			productCode = PurchaseItem.lgtItem.getProductCode();
			target = null;
		} else if (purchaseType == 17) {
			PurchaseItem.ktItem = (PurchaseItem) purchaseInfos.get(17);
			// There is no single product code here; the product id is looked up per purchase in
			// startPurchase.
			productCode = "";
			checkoutClient = new CheckoutClient(context);
		} else if (purchaseType == 19) {
			PurchaseItem.mkItem = (PurchaseItem) purchaseInfos.get(19);
			productCode = "";
			// The Handler binds to the calling thread's Looper, so this constructor must run on a
			// thread that has one.
			handler = new Handler();
		}
	}
}
