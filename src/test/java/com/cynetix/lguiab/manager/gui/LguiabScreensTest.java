/*
 * Exercises the lguiab screens under Robolectric: PurchaseDialog, PaymentAuthDialog, RecordAdapter
 * rows and InAppLockActivity. The checks read the texts of a view tree, the latest toast, started
 * activities, activity results, and the lines logged under tag lguiab. setUp resets PurchaseLogger
 * so each test starts with an empty log. Several tests call flush before the lines they check
 * appear.
 */
package com.cynetix.lguiab.manager.gui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cynetix.lguiab.PurchaseLogger;
import com.cynetix.lguiab.product.ProductInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LguiabScreensTest {

	Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		PurchaseLogger.reset();
	}

	/**
	 * Collects texts depth-first, a parent before its children, including empty texts and button
	 * labels.
	 */
	static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view instanceof TextView)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		return texts;
	}

	/** What the library has written to its log so far. */
	static List<String> logged() {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("lguiab"))
			lines.add(item.msg);
		return lines;
	}

	/**
	 * The last ProductInfo argument is the category. IAT005 brings the extra period and notice
	 * texts, and IAT001 the other wording.
	 */
	PurchaseDialog purchaseDialog(String category) {
		PurchaseDialog dialog = new PurchaseDialog(activity, null, null, null, 0, null, null,
				new ProductInfo("Gold", "1000", "IAK005", category), null);
		dialog.show();
		return dialog;
	}

	PaymentAuthDialog authDialog(boolean card) {
		PaymentAuthDialog dialog = new PaymentAuthDialog(activity, card, "order1", "Gold", "0100",
				1000, "app://paid", "app://unpaid", "key");
		dialog.show();
		return dialog;
	}

	@Test
	public void purchaseDialogShowsProductAndBuyLogsNotice() {
		PurchaseDialog dialog = purchaseDialog("IAT005");
		List<String> texts = texts(dialog.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.containsAll(List.of("Gold", "1000", "월 기간")));
		assertTrue(texts.toString(), texts.toString().contains("정식판 어플리케이션으로 전환"));

		// Buy closes the dialog. Its log line, which records whether the notice applied, appears
		// only after flush.
		dialog.buyButton.performClick();
		assertFalse(dialog.isShowing());
		PurchaseLogger.getInstance().flush();
		assertEquals(List.of("PurchaseDlg: buy specialNotice=true"), logged());
	}

	@Test
	public void purchaseDialogCancelAndBackLogCancel() {
		PurchaseDialog dialog = purchaseDialog("IAT001");
		assertTrue(texts(dialog.getWindow().getDecorView()).toString().contains("휴대폰 요금"));
		dialog.cancelButton.performClick();
		assertFalse(dialog.isShowing());

		dialog = purchaseDialog("IAT001");
		// A Back key press closes the dialog just as Cancel does, and each logs a line ending in
		// ": cancel".
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(dialog.isShowing());

		PurchaseLogger.getInstance().flush();
		assertEquals(2, logged().stream().filter(line -> line.endsWith(": cancel")).count());
	}

	@Test
	public void authDialogBuyWithShownCodeRunsTaskThatEndsUnpaid() {
		// AsyncTasks run on the calling thread, so the task's work finishes inside the click; idle
		// then runs whatever it posts to the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		for (boolean card : new boolean[] {true, false}) {
			PaymentAuthDialog dialog = authDialog(card);
			// The dialog shows its code as a four-digit text, and the first such text is typed
			// back in.
			String code = texts(dialog.getWindow().getDecorView()).stream()
					.filter(text -> text.matches("\\d{4}")).findFirst().get();
			dialog.otpInput.setText(code);
			dialog.buyButton.performClick();
			shadowOf(Looper.getMainLooper()).idle();

			assertFalse(dialog.isShowing());
			// For both card and alternate payment, the unpaid outcome closes the dialog and starts
			// an activity for the unpaid URI.
			assertEquals("app://unpaid", shadowOf(activity).getNextStartedActivity().getDataString());
		}
		assertTrue(logged().containsAll(List.of("card payment order1: unpaid", "alternate payment order1: unpaid")));
	}

	@Test
	public void authDialogBuyWithWrongCodeShowsToastAndClears() {
		PaymentAuthDialog dialog = authDialog(true);
		dialog.otpInput.setText("0000");
		// A code other than the one shown keeps the dialog open, clears the input, shows a toast
		// and starts no activity.
		dialog.buyButton.performClick();

		assertTrue(dialog.isShowing());
		assertEquals("", dialog.otpInput.getText().toString());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("인증번호를 입력하지 않았거나"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void authDialogCancelFlushesAndResetsLog() {
		// The IAT001 buy logs specialNotice=false. With no flush call in the test, that line is
		// already in the log after the auth dialog's cancel.
		purchaseDialog("IAT001").buyButton.performClick();
		PaymentAuthDialog dialog = authDialog(false);
		dialog.cancelButton.performClick();

		assertFalse(dialog.isShowing());
		assertEquals(List.of("PurchaseDlg: buy specialNotice=false"), logged().subList(logged().size() - 1, logged().size()));
		int lines = logged().size();
		// A second flush adds nothing, so the cancel left no lines behind to flush.
		PurchaseLogger.getInstance().flush();
		assertEquals(lines, logged().size());
	}

	@Test
	public void recordAdapterRowsShowDatesNameAndPrice() {
		RecordAdapter adapter = new RecordAdapter(activity);
		// Record times use yyyyMMddHHmm; 202403151430 shows as 03/15, a tab, then 14:30.
		adapter.addItem(new Record("202403151430", "202404161531", "Gold", "1000", "a"));
		adapter.addItem(new Record("202405012359", "202406020000", "Silver", "500", "b"));
		ListView list = new ListView(activity);

		View row = adapter.getView(0, null, list);
		assertTrue(texts(row).toString(), texts(row).containsAll(List.of("03/15\t14:30", "04/16\t15:31", "Gold", "1000")));
		// getView hands back the row it was given, so the second record rewrites the same view.
		assertSame(row, adapter.getView(1, row, list));
		assertTrue(texts(row).toString(), texts(row).containsAll(List.of("05/01\t23:59", "06/02\t00:00", "Silver", "500")));
		List<String> shown = texts(row);
		((ProductItemView) row).setAId("A-1"); // a row has no place for the id
		assertEquals(shown, texts(row));
	}

	InAppLockActivity lockScreen() {
		// The lock screen gets the expected password and the intent to return as its result after
		// a correct entry.
		Intent start = new Intent(activity, InAppLockActivity.class).putExtra("password", "1234")
				.putExtra("resultIntent", new Intent().putExtra("item", "Gold"));
		return Robolectric.buildActivity(InAppLockActivity.class, start).setup().get();
	}

	@Test
	public void lockScreenChecksPasswordAndCancels() {
		InAppLockActivity lock = lockScreen();
		ViewGroup layout = (ViewGroup) lock.passwordEdit.getParent();
		lock.passwordEdit.setText("9999");
		// Child 1 of the password field's parent acts as the confirm button and child 2 as cancel.
		// These indexes depend on the layout's child order.
		layout.getChildAt(1).performClick();
		assertFalse(lock.isFinishing());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("비밀번호를 입력하지 않았거나"));

		lock.passwordEdit.setText("1234");
		layout.getChildAt(1).performClick();
		assertTrue(lock.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
		assertEquals("Gold", shadowOf(lock).getResultIntent().getStringExtra("item"));

		lock = lockScreen();
		((ViewGroup) lock.passwordEdit.getParent()).getChildAt(2).performClick();
		assertTrue(lock.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(lock).getResultCode());
		PurchaseLogger.getInstance().flush();
		// Only the cancel produced a log line, as "None: cancel"; the wrong and correct password
		// attempts logged nothing.
		assertEquals(List.of("None: cancel"), logged());
	}
}
