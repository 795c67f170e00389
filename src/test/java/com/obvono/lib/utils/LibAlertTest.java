/*
 * Checks the library's two alert helpers on a launched Main. Both show a titled dialog that the OK
 * button closes, and only showAlertWithContext, given true, also finishes the activity. clickOk
 * checks the latest dialog's title and message, presses its positive button and idles the main
 * looper so that everything the click posted has run before isShowing is read.
 */
package com.obvono.lib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.obvono.iwar.AppHost;
import com.obvono.iwar.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LibAlertTest {

	static void clickOk(String title, String message) {
		AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals(title, shadowOf(alert).getTitle().toString());
		assertEquals(message, shadowOf(alert).getMessage().toString());
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(alert.isShowing());
	}

	@Test
	public void okDismissesTheAlertAndWithContextAlsoFinishesTheActivity() throws Exception {
		Main main = AppHost.launchMain().get();
		// With false, the activity must still be running after OK.
		LibUtils.showAlert(main, "error", "resultCode : 1", false);
		clickOk("error", "resultCode : 1");
		assertFalse(main.isFinishing());

		LibUtils.showAlertWithContext(main, "notice", "closing", true);
		clickOk("notice", "closing");
		assertTrue(main.isFinishing());
	}
}
