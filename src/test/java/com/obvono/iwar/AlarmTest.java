/*
 * Drives the alarm receivers under Robolectric. Each scheduled alarm is fired through the shadow
 * AlarmManager and its notification is read from the shadow NotificationManager. A tapped
 * notification's intent is replayed to start PushDialog, and a boot broadcast reschedules alarms
 * from saved preferences. The default locale and Platform.current are global, so they are put back
 * after each test.
 */
package com.obvono.iwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.obvono.lib.utils.Platform;

import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The alarms: each receiver's notification, the push dialog it opens, and boot. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
	final Application app = RuntimeEnvironment.getApplication();
	final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
	final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	/** The energy and stamina receivers ask the server for the options on a first run. */
	@Before
	public void pointAtTheServer() throws Exception {
		AppHost.server();
	}

	@After
	public void restoreLocaleAndMode() {
		// Both the default locale and the platform mode outlive a test unless they are reset here.
		Locale.setDefault(Locale.US);
		Platform.current = Platform.MODE_CALLBACK;
	}

	/** Sets the named alarm as the app does and lets it go off; returns the notification it posts. */
	private Notification fire(String name, int id) {
		WebWrapper.initAlarms(app);
		WebWrapper.scheduleAlarm(name, 60);
		// The shadow fires the next scheduled alarm. idle(0) then runs the receiver's main-thread
		// work so the notification is posted before it is looked up by id.
		shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
		AppHost.idle(0);
		return shadowOf(notifications).getNotification(id);
	}

	private String text(Notification notification) {
		return shadowOf(notification).getContentText().toString();
	}

	@Test
	public void eachAlarmPostsItsNotificationInTheUsersLanguage() {
		// Notification ids 101, 102 and 103 belong to the day, energy and stamina receivers.
		assertEquals("You've NOT accessed for the 3days. I honor you my god.", text(fire("DayAlarmReceiver", 101)));
		assertEquals("Energy has been completely recharged.", text(fire("EnergyAlarmReceiver", 102)));
		assertEquals("Stamina has been completely recharged.", text(fire("StaminaAlarmReceiver", 103)));
		// The receivers choose their text from the default locale at the time they fire.
		Locale.setDefault(Locale.KOREA);
		assertEquals("3일간 접속하지 않으셨습니다. 신과 함께 영광을!", text(fire("DayAlarmReceiver", 101)));
		assertEquals("에너지가 모두 충전 되었습니다.", text(fire("EnergyAlarmReceiver", 102)));
		assertEquals("스태미너가 모두 충전 되었습니다.", text(fire("StaminaAlarmReceiver", 103)));
	}

	@Test
	public void tappingTheNotificationOpensPushDialogRunOpensTheGameOkCloses() {
		Notification notification = fire("EnergyAlarmReceiver", 102);
		// The intent the notification sends when tapped, replayed below to start PushDialog.
		Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();

		for (int mode : new int[] { Platform.MODE_POPUP, Platform.target }) { // the other branch, then the target one
			Platform.current = mode;
			// Each mode builds a fresh PushDialog. OK must start Main and finish the dialog in
			// either branch.
			PushDialog push = Robolectric.buildActivity(PushDialog.class, tapped).setup().get();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Energy has been completely recharged.", shadowOf(dialog).getMessage().toString());
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			AppHost.idle(0);
			// getNextStartedActivity removes the intent it returns, so each pass sees only its own
			// launch.
			assertEquals(Main.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
			assertTrue(push.isFinishing());
		}

		PushDialog push = Robolectric.buildActivity(PushDialog.class, tapped).setup().get();
		// Cancel starts nothing but still finishes the dialog.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppHost.idle(0);
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(push.isFinishing());
	}

	@Test
	public void bootSetsWhatRemainsOfEachAlarmSinceTheExit() throws Exception {
		// The last exit happened 120 seconds ago.
		long exit = System.currentTimeMillis() - 120 * 1000L;
		// The stamina refill of 60 s ended before now, while the energy refill of 3600 s has 3480
		// s left.
		app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
				.putLong("isOnDestroyTime", exit).putBoolean("isFirstRun", false).putBoolean("useNotiFull", true)
				.putInt("refillEnergyTime", 3600).putInt("refillStaminaTime", 60).commit();

		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		AppHost.idle(0);
		Map<String, Long> set = AppHost.alarms(app);
		// Stamina gets no alarm because its time has passed. The day alarm stays three days
		// (259200 s) after the exit, and both times are checked to within 2000 ms.
		assertEquals(2, set.size());
		assertEquals(exit + 259200 * 1000L, set.get("DayAlarmReceiver"), 2000);
		assertEquals(exit + 3600 * 1000L, set.get("EnergyAlarmReceiver"), 2000);
	}

	@Test
	public void bootSetsNothingForATimePastNorRefillAlarmsWithFullNotificationsOff() {
		// Four days since the exit puts the three-day alarm in the past. With useNotiFull off,
		// even a ten-day energy refill schedules nothing.
		app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit()
				.putLong("isOnDestroyTime", System.currentTimeMillis() - 4 * 86400 * 1000L).putBoolean("isFirstRun", false)
				.putBoolean("useNotiFull", false).putInt("refillEnergyTime", 10 * 86400).commit();

		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		AppHost.idle(0);
		assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
	}
}
