/*
 * Tests the market purchase path end to end. A bridge call or a payment page asks for the billing
 * activity, the answer the helper was given is returned to Main, and the consumed purchase is
 * posted to the base URL, encrypted and hex-encoded. decrypt turns that body back into text so the
 * tests can check its "::"-separated fields. A paid answer ends in a post and a payment_request
 * toast. An unpaid one is only logged, while an item owned before launch is expected to be posted
 * during start-up without any purchase.
 */
package com.obvono.iwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.store.billing.inapp.util.InAppBillingHelper;
import com.store.billing.inapp.util.Purchase;
import com.store.billing.inapp.util.PurchaseActivity;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.PostRecordingWebView.class)
public class MarketPurchaseTest {

	/**
	 * Builds the minimal purchase JSON that the tests expect to find word for word at the end of
	 * the posted text; nothing is escaped, so sku and order must not contain quotes.
	 */
	static String json(String sku, String order) {
		return "{\"productId\":\"" + sku + "\",\"orderId\":\"" + order + "\"}";
	}

	/** The posted text, decrypted with the app's cipher (AES/CBC, key and IV "YOUR_CIPHER_KEY"). */
	static String decrypt(byte[] hex) throws Exception {
		// Each pair of hex characters makes one byte, e.g. "3f" gives 63; an odd last character is
		// ignored.
		byte[] data = new byte[hex.length / 2];
		for (int i = 0; i < data.length; i++)
			data[i] = (byte) Integer.parseInt(new String(hex, 2 * i, 2), 16);
		// The key bytes are cut or zero-padded to 16, which gives AES-128, and the same 16 bytes
		// also serve as the IV.
		byte[] key = Arrays.copyOf("YOUR_CIPHER_KEY".getBytes("UTF-8"), 16);
		// With NoPadding, doFinal throws unless the data is a whole number of 16-byte blocks, so a
		// wrongly sized post fails the test here.
		Cipher aes = Cipher.getInstance("AES/CBC/NoPadding");
		aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
		// The replace strips every NUL byte, so zero bytes filling out the last block never reach
		// the contains/endsWith checks.
		return new String(aes.doFinal(data), "UTF-8").replace("\0", "");
	}

	@Test
	public void paidPaymentFromTheBridgeIsConsumedAndPosted() throws Exception {
		Main main = AppHost.launchMain().get();
		AppHost.PostRecordingWebView web = AppHost.webView(main);
		// The paid answer is arranged before the bridge call; mojo amount "60" is expected to
		// become sku iwar.item.0060.
		InAppBillingHelper.answerPaid(new Purchase(json("iwar.item.0060", "order-60"), "sig-60"));

		((WebWrapper_JavaScript) web.getJavascriptInterface("Android")).showData("payment", "60");
		ShadowActivity.IntentForResult asked = shadowOf(main).peekNextStartedActivityForResult();
		// The billing activity is started with GameConfig.notificationId as its request code,
		// which is how the result is matched when it comes back.
		assertEquals(GameConfig.notificationId, asked.requestCode);
		assertEquals("iwar.item.0060", asked.intent.getStringExtra("sku"));
		AppHost.answer(main, PurchaseActivity.class);

		assertEquals(GameConfig.baseUrl, web.postedUrl);
		String info = decrypt(web.postedData);
		assertTrue(info, info.contains("::market::60::")
				&& info.endsWith("::order-60::" + json("iwar.item.0060", "order-60") + "::sig-60"));
		assertEquals(main.getString(R.string.payment_request), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void ownedItemsAreConsumedAtStartAndAnUnpaidPaymentIsOnlyLogged() throws Exception {
		InAppBillingHelper.own(new Purchase(json("iwar.item.0010", "order-10"), "sig-10"));
		Main main = AppHost.launchMain().get();
		AppHost.PostRecordingWebView web = AppHost.webView(main);
		String info = decrypt(web.postedData);
		assertTrue(info, info.contains("::market::10::")
				&& info.endsWith("::order-10::" + json("iwar.item.0010", "order-10") + "::sig-10"));

		// Clearing postedUrl separates the start-up post of the owned item from anything the
		// unpaid payment might post.
		web.postedUrl = null;
		// Calling the start hook directly stands for the WebView starting the payment?mojo=60
		// page.
		web.getWebViewClient().onPageStarted(main.game.webView, GameConfig.baseUrl + "payment?mojo=60", null);
		AppHost.answer(main, PurchaseActivity.class);
		assertTrue(ShadowLog.getLogsForTag("WebWrapper_Billing").get(0).msg.startsWith("Error purchasing"));
		assertNull(web.postedUrl);
		assertEquals(1, ShadowToast.shownToastCount());
	}
}
