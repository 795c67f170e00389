package com.obvono.lib.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.obvono.lib.InAppActivityKT;
import com.obvono.lib.InAppActivityLGT;
import com.obvono.lib.InAppActivityMK;
import com.obvono.lib.InAppActivitySKT;
import com.obvono.lib.exception.SettingsException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Static helpers plus global switches shared across the library; only registerDevice uses the
 * instance context.
 */
public class LibUtils {

	public static boolean testMode = false;

	public static boolean forceRefresh = false;

	public static boolean purchaseEnabled = true;

	public static boolean billingEnabled = true;

	/** Enable Logging */
	public static boolean loggingEnabled = true;

	public static boolean debugMode = true;

	public static boolean intentsEnabled = true;

	public static boolean networkEnabled = true;

	public static boolean verifySignature = true;

	private Context context;

	public LibUtils(Context context) {
		this.context = context;
	}

	private static HttpClient httpClient = new DefaultHttpClient();
	private static String publicKey = "YOUR_BASE64_PUBLIC_KEY";

	/** Hostname Verifier */
	static final HostnameVerifier hostnameVerifier = HttpsURLConnection
			.getDefaultHostnameVerifier();

	/**
	 * Create AlertDialog with Context
	 * 
	 * @param context
	 *            - Android Application
	 * @param isCancelable
	 *            - Whether this dialog is cancelable with the
	 *            KEYCODE_BACK
	 * @return builder
	 */
	private static AlertDialog.Builder createDialogBuilder(Context context,
			boolean isCancelable) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(isCancelable);
		builder.setPositiveButton(android.R.string.ok, new OkClickListener());
		return builder;
	}

	/**
	 * Get Public Key
	 * 
	 * @return publicKey
	 */
	public static String getPublicKey() {
		return LibUtils.publicKey;
	}

	/**
	 * Create AlertDialog
	 * 
	 * @param context
	 *            - Android Application
	 * @param title
	 *            - Dialog Title
	 * @param message
	 *            - Dialog Message
	 * @param isCancelable
	 *            - Whether this dialog is cancelable with the
	 *            KEYCODE_BACK
	 */
	public static void showAlert(Context context, String title, String message,
			boolean isCancelable) {
		AlertDialog.Builder builder = createDialogBuilder(context, isCancelable);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.show();
	}

	/**
	 * Start In-App Billing Activity
	 * 
	 * @param context
	 *            - Android Application
	 * @param isTest
	 *            - Test Mode
	 * @param productCode
	 *            - Product Code
	 * @param sendData
	 *            - Send Data
	 * @throws SettingsException
	 *            - if no purchase platform is set
	 */
	public static void startPurchase(Context context, boolean isTest,
			String productCode, String sendData) throws SettingsException {
		Intent intent;
		String sendDatas = "";
		// 0 means no platform has been recorded yet, which happens before any PurchaseManager is
		// constructed.
		if (Platform.currentPlatform == 0) {
			throw new SettingsException();
		}
		// Codes match those PurchaseManager stores. Each branch reads the PurchaseItem saved
		// there, so a code whose item was never set fails on null.
		if (Platform.currentPlatform == 16) {
			intent = new Intent(context, InAppActivitySKT.class);
			PurchaseItem item = PurchaseItem.sktItem;
			// Fields are joined with backticks, and concatenation renders null as the text "null".
			// With appId "A", productId "P", info "I", sendData "S" and code "C", this gives
			// "A`null`0`P`I`S`C".
			sendDatas = item.getAppId() + "`" + null + "`" + "0" + "`"
					+ item.getProductId(productCode) + "`"
					+ item.getProductInfo(productCode) + "`"
					+ sendData + "`" + productCode;
		} else if (Platform.currentPlatform == 17) {
			intent = new Intent(context, InAppActivityKT.class);
			PurchaseItem item = PurchaseItem.ktItem;
			// Two fields only, e.g. "A`P".
			sendDatas = item.getAppId() + "`" + item.getProductId(productCode);
		} else if (Platform.currentPlatform == 18) {
			intent = new Intent(context, InAppActivityLGT.class);
			PurchaseItem item = PurchaseItem.lgtItem;
			// With appId "A" and productId "P", this gives "A`null`0`null`P`null"; sendData is not
			// included.
			sendDatas = item.getAppId() + "`" + null + "`" + "0" + "`" + null + "`"
					+ item.getProductId(productCode) + "`" + null;
		} else if (Platform.currentPlatform == 19) {
			intent = new Intent(context, InAppActivityMK.class);
			PurchaseItem item = PurchaseItem.mkItem;
			// Sends the bare product id with no separators.
			sendDatas = item.getProductId(productCode);
		} else {
			// An unknown non-zero code returns silently without starting any activity.
			return;
		}

		intent.putExtra("type", "purchase");
		intent.putExtra("sendData", sendDatas);
		// The context must be an Activity, or the cast below throws. The result arrives in its
		// onActivityResult under request code 4097.
		intent.putExtra("isForTest", isTest);
		((Activity) context).startActivityForResult(intent, 4097);

	}

	/**
	 * Log Debug
	 * 
	 * @param tag
	 *            - Log Tag
	 * @param msg
	 *            - Log Message
	 */
	public static void logDebug(String tag, String msg) {
		// loggingEnabled gates both logDebug and logInfo, so clearing it silences all library
		// logging.
		if (loggingEnabled)
			Log.d(tag, msg);
	}

	/**
	 * Create AlertDialog with Context
	 * 
	 * @param context
	 *            - Android Application
	 * @param isCancelable
	 *            - Whether this dialog is cancelable with the
	 *            KEYCODE_BACK
	 * @return builder
	 */
	private static AlertDialog.Builder createDialogBuilderWithContext(Context context,
			boolean isCancelable) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(isCancelable);
		builder.setPositiveButton(android.R.string.ok,
				new ContextOkClickListener(context));
		return builder;
	}

	/**
	 * Show Alert With Context
	 * 
	 * @param context
	 *            - Android Application
	 * @param title
	 *            - AlertDialog Title
	 * @param message
	 *            - AlertDialog Message
	 * @param isCancelable
	 *            - Whether this dialog is cancelable with the
	 *            KEYCODE_BACK
	 */
	public static void showAlertWithContext(Context context, String title,
			String message, boolean isCancelable) {
		AlertDialog.Builder builder = createDialogBuilderWithContext(context, isCancelable);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.show();
	}

	/**
	 * Log Info
	 * 
	 * @param tag
	 *            - Log Tag
	 * @param msg
	 *            - Log Message
	 */
	public static void logInfo(String tag, String msg) {
		if (loggingEnabled) {
			Log.i(tag, msg);
		}
	}

	/**
	 * Registers this device for C2DM push messages from the given sender.
	 * 
	 * @param senderId
	 */
	public void registerDevice(String senderId) {
		// For the C2DM REGISTER service, the "app" extra is a PendingIntent that identifies this
		// package, and "sender" names the account allowed to push.
		Intent regIntent = new Intent("com.google.android.c2dm.intent.REGISTER");
		regIntent
				.putExtra(
						"app",
						PendingIntent.getBroadcast(context, 0, new Intent(), 0));
		regIntent.putExtra("sender", senderId);
		// Since Android 5.0 a service intent must be explicit: the registration service is Google's.
		regIntent.setPackage("com.google.android.gsf");
		context.startService(regIntent);
	}

}
