/*
 * Builds and runs the native shell of a hybrid game: a WebView with a JavaScript bridge named
 * "Android", a horizontally scrolling tab bar with badges, splash, intro and spinner images, music
 * and sound effects, local notifications, alarms and in-app billing. init must run first. It
 * records the context, language, screen metrics, device identifiers and preferences. After that,
 * initViews builds the views in a fixed order because later steps add to rootLayout and size
 * themselves from the measured screen. Login, option, device and purchase requests are joined with
 * "::", encrypted by a fresh CryptoHelper, hex-encoded, and sent through the WebView or an
 * HttpRequestThread. Much of the state is static, including context, prefs, cipher, alarm and
 * notification fields and the tab and badge arrays, so static helpers and receivers reach what the
 * last initialized instance set up.
 */
package com.obvono.iwar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvono.iwar.network.HttpRequestThread;
import com.obvono.iwar.network.SmoothScrollView;
import com.obvono.lib.CryptoHelper;
import com.obvono.lib.exception.SettingsException;
import com.obvono.lib.utils.LibUtils;
import com.obvono.lib.utils.PurchaseItem;
import com.obvono.lib.utils.PurchaseManager;
import com.store.billing.inapp.util.InAppBillingHelper;
import com.store.billing.inapp.util.Inventory;
import com.store.billing.inapp.util.Purchase;
import com.tracker.sdk.core.InstallTracker;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.ZipFile;

import org.apache.http.util.EncodingUtils;

/**
 * Hybrid portion of the game.
 */
public class WebWrapper {
	/**
	 * Created by setupWebView and set back to null by releaseResources; processPurchase and
	 * requestPayment post through it without a null check.
	 */
	public WebView webView;

	/**
	 * Created only by setupBilling on the MKT market; handleInventory and startPurchase call it
	 * directly.
	 */
	static InAppBillingHelper billingHelper;

	/**
	 * Set by init and cast to Activity in several methods, so it must be an Activity; static
	 * helpers such as sendDeviceInfo and scheduleAlarms depend on it.
	 */
	static Context context = null;
	/**
	 * Replaced by initCipher before most encryptions; requestPayment uses whichever instance is
	 * current, and releaseResources clears it.
	 */
	private static CryptoHelper cipher = null;

	/**
	 * Two-letter locale prefix from detectLanguage; it picks logos, tab icon sets, dialog labels
	 * and the unit-size divisor.
	 */
	public static String language = "";
	/**
	 * Telephony device id, or null when it can't be read.
	 */
	public static String deviceId = "";
	/**
	 * deviceId, extended with "_" and the phone number when a number was found; used as the SKT
	 * payment id suffix.
	 */
	public static String deviceKey = "";
	/**
	 * Lowercase MD5 hex from computeDeviceHash; it identifies the device in login, option,
	 * device-info and payment requests.
	 */
	public static String deviceHash = "";

	static SharedPreferences prefs;
	static SharedPreferences.Editor prefsEditor;

	/**
	 * Read from "isFirstRun" with a default of true; while true, loadSettings requests options
	 * from the server instead of reading stored flags.
	 */
	static boolean firstRun = true;
	static boolean musicEnabled = true;
	static boolean soundEnabled = true;
	static boolean vibrationEnabled = true;
	static boolean notiFullEnabled = true;
	static boolean notiNewsEnabled = true;
	static boolean animationEnabled = true;

	/**
	 * Persisted with the settings; loadSettings passes the current value as the default, so a
	 * missing key keeps what is in memory.
	 */
	static int refillEnergyTime = 0;
	static int refillStaminaTime = 0;
	static int reservedCount = 0;

	/**
	 * One slot per notification icon, the same length as badgeImages and badgeTexts.
	 */
	static int[] slotStates = new int[GameConfig.notificationIcons.length];

	private static NotificationManager notificationManager = null;
	private static PendingIntent notificationIntent;
	private static Notification notification;
	/**
	 * Id of the last notification shown, or 0 after cancelNotification; showNotification compares
	 * against it to tell an update from a new notification.
	 */
	private static int notificationId = 0;

	private static PowerManager.WakeLock wakeLock = null;
	private Window window = null;

	/**
	 * One PendingIntent per name/target pair in alarmSettings, so the array is half that array's
	 * length; slot i is registered with request code i + 1.
	 */
	private static PendingIntent[] alarmIntents = new PendingIntent[GameConfig.alarmSettings.length / 2];
	private static AlarmManager alarmManager = null;
	/**
	 * Counter handed out when showNotification is called with id 0; it starts at 1 and only grows.
	 */
	private static int nextNotificationId = 1;

	/** Device infomations */
	public int screenWidth = 0;
	public int screenHeight = 0;
	/**
	 * 0 by default, 1 only for exactly 600x1024, 2 for at least 700x1200; it chooses icon size,
	 * splash logo and intro layout.
	 */
	public int screenSizeClass = 0;
	public int densityDpi = 0;
	public double diagonalInches = 0;
	/**
	 * screenWidth / 6.7 truncated, e.g. 720 gives 107; the WebView and tab bar split the screen
	 * height around it.
	 */
	public int tabHeight = 0;
	public int iconSize = 0;
	public String phoneNumber = "0";
	public String macAddress = "";
	public boolean mobileConnected = false;
	public boolean wifiConnected = false;
	public boolean wimaxConnected = false;
	public boolean scrollLocked = false;
	/**
	 * Hex CRC of an APK entry filled by readApkCrc and sent with the login data; it keeps its
	 * previous value when reading fails.
	 */
	private String buildCrc = ""; 
	/**
	 * Numeric amount string set by startPurchase or matched from a SKU in processPurchase, then
	 * sent in the payment data.
	 */
	private String marketItemId = "";

	/** UI components */
	ImageView spinnerImage = null;
	ImageView backgroundImage = null;
	ImageView overlayImage = null;
	AnimationDrawable spinnerAnimation = null;
	AbsoluteLayout rootLayout = null;
	/**
	 * Guards startFadeIn and startFadeOut so each posts a message only when the state actually
	 * flips.
	 */
	private boolean fadingIn = false;
	/**
	 * Index of the highlighted tab, or -1 before any selection.
	 */
	int selectedTab = -1;

	/** Sound related members */
	private MediaPlayer[] players = new MediaPlayer[GameConfig.musicTracks.length / 2];
	/**
	 * Index into players of the track playMusic last started; stopMusic and resumeMusic act on it.
	 */
	private int currentSound = 0;
	private SoundPool soundPool = null;
	/**
	 * SoundPool ids, parallel to the names at even indices of soundEffects.
	 */
	private int[] soundIds = new int[GameConfig.soundEffects.length / 2];
	private android.text.ClipboardManager clipboard = null;

	/** UI components */
	private SmoothScrollView tabScrollView = null;
	private LinearLayout tabContainer = null;
	/**
	 * One layout per entry of activeMenuIconsEn, sized when the class loads, so init's replacement
	 * icon arrays must keep the same length.
	 */
	static AbsoluteLayout[] tabLayouts = new AbsoluteLayout[GameConfig.activeMenuIconsEn.length];
	static ImageView[] badgeImages = new ImageView[GameConfig.notificationIcons.length];
	static TextView[] badgeTexts = new TextView[GameConfig.notificationIcons.length];

	private static final byte[] emptyBytes = new byte[] { };
	private static String purchaseData = "";
	private static String purchaseSignature = "";
	static HttpRequestThread httpTask = null;
	/**
	 * Receives the response of the option/get request sent by requestOptions.
	 */
	private static Handler optionHandler = new SettingsResponseHandler();
	/**
	 * Computed in measureScreen from screen width and diagonal; smallUnit and mediumUnit are
	 * derived from it.
	 */
	float unitSize = 0;
	float smallUnit = 5;
	float mediumUnit = 0;
	float[] soundVolumes = new float[GameConfig.musicTracks.length / 2];
	float[] soundRates = new float[GameConfig.musicTracks.length / 2];

	private String placeholderText = "";
	/**
	 * Order reference sent with payment data: built in startPurchase, or lazily in processPurchase
	 * when still null.
	 */
	private String paymentId;
	private PurchaseManager paymentManager;

	/** Handlers for UI **/
	private Handler messageHandler = new BadgeHandler(this);
	private View.OnClickListener tabClickListener = new TabClickListener(this);
	private Handler fadeInHandler = new StartAnimationHandler(this);
	private Handler fadeOutHandler = new StopAnimationHandler(this);

	/**
	 * Leaves all instance state unset; init must be called before any view or network method.
	 */
	WebWrapper() {

	}

	/**
	 * Runs init, so the given context must be an Activity.
	 */
	WebWrapper(Context appContext) {
		init(appContext);
	}

	/**
	 * Get the language settings from active user
	 */
	public static String detectLanguage() {
		// substring(0, 2) throws when the locale string is shorter than two characters; the catch
		// then clears language. For example "ko_KR" gives "ko".
		try {
			language = Locale.getDefault().toString().substring(0, 2);
		} catch (Exception e) {
			language = "";
		}
		return language;
	}

	/**
	 * Create a new instance of cipher.
	 */
	private static void initCipher() {
		// Every call discards the previous instance, so a key set on it, as postLogin does, lasts
		// only until the next call.
		if (cipher != null)
			cipher = null;
		cipher = new CryptoHelper("AES/CBC/NoPadding");
	}

	/**
	 * Measure width, height, information about device's screen.
	 */
	private void measureScreen() {
		// The display comes from the activity's WindowManager, so context must be an Activity
		// here.
		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		Point size = new Point();

		// Display.getSize is looked up by reflection; where it is missing, the deprecated getWidth
		// and getHeight fill the point instead.
		try {
			Class<?> pointClass = Class.forName("android.graphics.Point");
			Method getSizeMethod = Display.class.getMethod("getSize",
					new Class[] { pointClass });
			getSizeMethod.invoke(display, size);
		} catch (Exception e) {
			size.x = display.getWidth();
			size.y = display.getHeight();
		}

		screenWidth = size.x;
		screenHeight = size.y;

		// Checks run in order. 600x1024 gives class 1 with 45 px icons, 720x1280 gives class 2
		// with 56, and 480x800 or a landscape 1024x600 gives class 0 with 42.
		if (screenWidth == 600 && screenHeight == 1024) {
			screenSizeClass = 1;
			iconSize = 45;
		} else if (screenWidth >= 700 && screenHeight >= 1200) {
			screenSizeClass = 2;
			iconSize = 56;
		} else {
			screenSizeClass = 0;
			iconSize = 42;
		}

		/** Retrieve display's density (dpi) and diagonal size */
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		// Width and height in inches come from pixels over dpi. At 720x1280 and 320 dpi that is
		// 2.25 and 4, the root of 5.0625 + 16 is about 4.59, and it rounds to 5.
		double x = Math.pow(metrics.widthPixels / metrics.xdpi, 2);
		double y = Math.pow(metrics.heightPixels / metrics.ydpi, 2);
		diagonalInches = Math.round(Math.sqrt(x + y));
		densityDpi = metrics.densityDpi;

		tabHeight = (int) (screenWidth / 6.7);
		// Integer division throughout. For a diagonal of 5, (int)(5/8) is 0, so the divisor is 26
		// or 23, and 720/26 gives unitSize 27. For a diagonal of 10 the divisor is 32 or 29.
		if (language.equals(""))
			unitSize = screenWidth / ((int) (diagonalInches / 8) * 6 + 26);
		else
			unitSize = screenWidth / ((int) (diagonalInches / 8) * 6 + 23);

		// With unitSize 27, smallUnit is about 4.66 and mediumUnit 22.95.
		smallUnit = (float) (unitSize / 5.8);
		mediumUnit = (float) (unitSize * 0.85);
	}

	/**
	 * Retrieves network information
	 */
	private void readNetworkInfo() {
		// Any telephony failure, such as a missing service or permission, resets phoneNumber to
		// "0" and deviceId to null.
		try {
			TelephonyManager tManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			phoneNumber = tManager.getLine1Number();
			deviceId = tManager.getDeviceId();
		} catch (Exception e) {
			phoneNumber = "0";
			deviceId = null;
		}

		// The colon-separated MAC becomes one run of hex digits; a null address or a failure
		// leaves it empty.
		try {
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			macAddress = wifiManager.getConnectionInfo().getMacAddress();
			if (macAddress == null)
				macAddress = "";
			else
				macAddress = macAddress.replace(":", "");
		} catch (Exception e) {
			macAddress = "";
		}

		// The warning branch skips everything below, so deviceKey, deviceHash and the connection
		// flags keep their earlier values.
		if (deviceId == null && macAddress == null) {
			showErrorDialog(R.string.dialog_warning, R.string.dialog_3g_message);
		} else {

			if (phoneNumber != null && phoneNumber != "")
				phoneNumber = phoneNumber.replaceAll("", "");
			else
				phoneNumber = "0";

			// use the device id alone if there is no phone number
			if (phoneNumber != "0")
				deviceKey = deviceId + "_" + phoneNumber;
			else
				deviceKey = deviceId;

			// The hash reads its own identifiers again rather than using deviceId, so it still
			// works when telephony gave nothing.
			deviceHash = this.computeDeviceHash();

			ConnectivityManager cManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Each network type has its own try, because getNetworkInfo may return null for a type
			// the device lacks; the resulting exception only clears that one flag.
			try {
				mobileConnected = cManager.getNetworkInfo(
						ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();
			} catch (Exception e) {
				mobileConnected = false;
			}

			try {
				wifiConnected = cManager.getNetworkInfo(
						ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
			} catch (Exception e) {
				wifiConnected = false;
			}

			try {
				NetworkInfo wimaxInfo = cManager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
				// A missing WiMAX entry leaves wimaxConnected at its previous value rather than
				// forcing false.
				if (wimaxInfo != null) {
					wimaxConnected = wimaxInfo.isConnected();
				}
			} catch (Exception e) {
				wimaxConnected = false;
			}
		}
	}

	/**
	 * XORs each byte of data with the key bytes in rotation. With 5 data bytes and a 2-byte key,
	 * key indices run 0,1,0,1,0. A zero-length key makes i % keyLength throw ArithmeticException
	 * for non-empty data. Both conversions use the platform default charset.
	 */
	public static String xorWithKey(String data, String key) {
		byte[] src = data.getBytes();
		byte[] dst;
		int keyLength = key.getBytes().length;
		int dataLength = src.length;
		byte[] keyBytes = key.getBytes();

		dst = new byte[dataLength];
		for (int i = 0; i < dataLength; i++) {
			dst[i] = (byte) (src[i] ^ keyBytes[i % keyLength]);
		}

		return new String(dst);
	}

	/**
	 * Get relative-coordinate values of current view and scroll to way for
	 * centralized this view on root view
	 * 
	 * @param tabId
	 * @param tabLayout
	 *            current layout
	 */
	private void scrollToView(int tabId, View tabLayout) {
		// Scroll offset is the tab's centre on screen minus half the screen width. A tab at x 600
		// and 120 wide on a 720 screen gives 660 - 360 = 300, so the bar moves 300 px to bring the
		// tab to the middle.
		int[] locations = new int[2];
		tabLayout.getLocationOnScreen(locations);
		int midWidth = (locations[0] + (int) (tabLayout.getWidth() * 0.5f));
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		int midScreen = (int) (wm.getDefaultDisplay().getWidth() * 0.5f);
		int offsetWidth = midWidth - midScreen;
		tabScrollView.scrollByAnimated(offsetWidth, 0);
	}

	/**
	 * Initializes scheduled alarms.
	 * 
	 * @param ctx
	 *            the Context of current activity
	 */
	static void initAlarms(Context ctx) {
		// Must run before scheduleAlarm and cancelAlarms, which use alarmManager and alarmIntents
		// without checks.
		Intent intent = null;
		Class<?> clazz = null;
		alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
		
		// i counts slots while j steps over name/target pairs; with four entries, j = 2 maps to
		// slot 1.
		for (int i = 0, j = 0; j < GameConfig.alarmSettings.length; i++, j += 2) {
			try {
				// Each alarm name selects a nested class of WebWrapper_Receiver in the app
				// package; a missing class is only logged.
				clazz = Class.forName(ctx.getPackageName() + ".WebWrapper_Receiver$" + GameConfig.alarmSettings[j]);
				intent = new Intent(ctx, clazz);
			} catch (ClassNotFoundException e) {
				Log.e("WebWrapper", "class not found: " + GameConfig.alarmSettings[j] + ".class");
				e.printStackTrace();
			}

			// Request code i + 1 keeps the broadcasts distinct, because PendingIntents with equal
			// intents and equal request codes would be shared.
			alarmIntents[i] = PendingIntent.getBroadcast(ctx, i + 1, intent, 0);
		}
	}

	/**
	 * Cancel the specified notification.
	 * 
	 * @param context
	 *            the Context of current activity
	 * @param id
	 *            the notification id
	 */
	public static void cancelNotification(Context context, int id) {
		// Resetting notificationId to 0 makes the next showNotification alert with sound and
		// vibration, whatever id it uses.
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(id);
		notificationId = 0;
	}

	/**
	 * Show a local notification message
	 * 
	 * @param context
	 *            the Context of current activity
	 * @param msg
	 *            the message-body of notification
	 * @param id
	 *            the notification id
	 */
	public static void showNotification(Context context, String msg, int id) {
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Context appContext = context.getApplicationContext();
		String appName = appContext.getResources().getString(R.string.app_name);

		notification = new Notification(R.drawable.icon, appName,
				System.currentTimeMillis());

		if (msg == "")
			msg = "";

		// only the intent of a notification that this one replaces is cancelled
		if (notificationIntent != null && notificationId == id) {
			notificationIntent.cancel();
		}

		Intent intent = new Intent(context, PushDialog.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("message", msg);

		// Id 0 means a new notification, so each such call gets the next counter value: two calls
		// in a row post ids 1 and 2.
		if (id == 0) {
			id = nextNotificationId;
			nextNotificationId++;
		}

		// The request code is the notification id, and FLAG_UPDATE_CURRENT replaces the extras of
		// an existing intent with that code, so the dialog shows the latest message.
		notificationIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.setLatestEventInfo(appContext, appName, msg, notificationIntent);

		// Reposting under the id last shown updates it silently; only a different id adds sound
		// and the 0/200/200/200 ms vibration pattern, which also needs vibrationEnabled.
		if (notificationId != id) {
			notification.defaults |= Notification.DEFAULT_SOUND;
			if (vibrationEnabled) {
				notification.vibrate = new long[] { 0, 200, 200, 200 };
			}
		}
		
		notificationManager.notify(id, notification);
		notificationId = id;
	}

	/**
	 * Stores the purchase JSON and signature in static fields that processPurchase and
	 * requestPayment append to their payload.
	 */
	public static void readPurchaseIntent(Intent intent) {
		purchaseData = intent.getStringExtra("INAPP_PURCHASE_DATA");
		purchaseSignature = intent.getStringExtra("INAPP_DATA_SIGNATURE");
	}

	/**
	 * Same as readPurchaseIntent, but the data comes from a billing-helper Purchase.
	 */
	public static void readPurchaseResult(Purchase intent) {
		purchaseData = intent.getOriginalJson();
		purchaseSignature = intent.getSignature();
	}

	/**
	 * New scheduled alarm with name alias to fire.
	 * 
	 * @param name
	 *            the string representation of alarm
	 * @param time
	 *            the associated time
	 */
	static void scheduleAlarm(String name, int time) {
		// Finds the slot whose name entry matches, then fires its broadcast time seconds from now
		// with RTC_WAKEUP, so a sleeping device wakes. For example 3600 fires one hour later. An
		// unmatched name schedules nothing.
		Calendar cal = Calendar.getInstance();
		int i = -1;

		for (int j = 0; j < GameConfig.alarmSettings.length; j += 2) {
			if (name == GameConfig.alarmSettings[j]) {
				i = j / 2;
				break;
			}
		}

		if (i >= 0) {
			cal.setTimeInMillis(System.currentTimeMillis());
			cal.add(Calendar.SECOND, time);
			alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), alarmIntents[i]);
		}
	}

	/**
	 * Decodes specified string with XOR and Base64 algorithms.
	 * 
	 * @param data
	 *            the encoded string
	 * @return the decoded string
	 */
	public static String decodeString(String data) {
		String key = "";
		// Without a key nothing can be decoded: the string stays as it is.
		if (key.length() == 0)
			return data;
		// The XOR result must itself be Base64 text, because it is decoded once more.
		return base64Decode(xorWithKey(base64Decode(data),
				key));
	}

	/**
	 * Decodes specified string with Base64 algorithm.
	 * 
	 * @param data
	 *            the encoded string
	 * @return the decoded string
	 */
	public static String base64Decode(String data) {
		// Base64.decode throws IllegalArgumentException on malformed input; the bytes become a
		// String in the platform default charset.
		return new String(Base64.decode(data, Base64.NO_WRAP));
	}

	public static void initPreferences(Context ctx) {
		// One private preferences file named after the package; the editor kept here is used by
		// saveSettings, initTracker and saveExitTime.
		prefs = ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
	}

	/**
	 * Sends device informations to GCM
	 * 
	 * @param gcmId
	 *            registration ID of GCM
	 */
	public static void sendDeviceInfo(String gcmId) {
		// Does nothing until init has stored a context.
		if (context != null) {
			String packageName = context.getPackageName();
			// Only the last package segment is sent; a package of "com.obvono.iwar" yields "iwar".
			String[] packageParts = packageName.split("\\.");
			String infoString = "";
			HashMap<String, String> vars = new HashMap<String, String>();

			WebWrapper.initCipher();

			// Fields are device hash, registration id, package segment, language, version name and
			// the literal "gcm", joined by "::" and then encrypted to hex.
			try {
				infoString = deviceHash
						+ "::"
						+ gcmId
						+ "::"
						+ packageParts[packageParts.length - 1]
						+ "::"
						+ Locale.getDefault().toString().substring(0, 2)
						+ "::"
						+ context.getPackageManager().getPackageInfo(
								packageName, 0).versionName + "::" + "gcm";
				infoString = CryptoHelper.bytesToHex(cipher.encrypt(infoString));
			} catch (Exception e) {
				e.printStackTrace();
			}

			vars.put("device_info", infoString);

			// No handler is passed, so nothing here reacts to the server reply.
			httpTask = new HttpRequestThread(GameConfig.gcmRegistUrl, vars);
			httpTask.setMethod("GET");
			httpTask.start();
		}
	}

	/**
	 * Sends request to retrieve options
	 */
	static void requestOptions() {
		// Sends only the encrypted device hash; SettingsResponseHandler gets the reply through
		// optionHandler.
		HashMap<String, String> vars = new HashMap<String, String>();
		String data = "";

		WebWrapper.initCipher();

		try {
			data = CryptoHelper.bytesToHex(WebWrapper.cipher
					.encrypt(WebWrapper.deviceHash));
		} catch (Exception e) {
			e.printStackTrace();
		}

		vars.put("device_id", data);
		httpTask = new HttpRequestThread(GameConfig.baseUrl + "option/get", vars, optionHandler);
		httpTask.setMethod("GET");
		httpTask.start();
	}

	static void loadSettings() {
		// Needs initPreferences first; with no prefs the in-memory defaults stay.
		if (prefs != null) {
			firstRun = prefs.getBoolean("isFirstRun", true);
			// On a first run the stored flags are not read at all; the options request started
			// here supplies settings instead.
			if (firstRun) {
				WebWrapper.requestOptions();
			} else {
				animationEnabled = prefs.getBoolean("useAnimation", true);
				musicEnabled = prefs.getBoolean("", true);
				soundEnabled = prefs.getBoolean("useSound", true);
				vibrationEnabled = prefs.getBoolean("", true);
				notiFullEnabled = prefs.getBoolean("useNotiFull", true);
				notiNewsEnabled = prefs.getBoolean("useNotiNews", true);

				refillEnergyTime = prefs.getInt("refillEnergyTime", refillEnergyTime);
				refillStaminaTime = prefs.getInt("refillStaminaTime", refillStaminaTime);
			}
		}
	}

	static void saveSettings() {
		// All values are written in one synchronous commit; after releaseResources the editor is
		// null and nothing is saved.
		if (prefsEditor != null) {
			prefsEditor.putBoolean("isFirstRun", firstRun);
			prefsEditor.putBoolean("useAnimation", animationEnabled);
			prefsEditor.putBoolean("", musicEnabled);
			prefsEditor.putBoolean("useSound", soundEnabled);
			prefsEditor.putBoolean("", vibrationEnabled);
			prefsEditor.putBoolean("useNotiFull", notiFullEnabled);
			prefsEditor.putBoolean("useNotiNews", notiNewsEnabled);
			prefsEditor.putInt("refillEnergyTime", refillEnergyTime);
			prefsEditor.putInt("refillStaminaTime", refillStaminaTime);
			prefsEditor.commit();
		}
	}

	/**
	 * Prepares the alarm intents for the current context.
	 */
	public static void scheduleAlarms() {
		// Relies on the static context set by init.
		WebWrapper.initAlarms(context);
	}

	/**
	 * Creates new WebView binding to current window.
	 */
	@SuppressLint("NewApi")
	public void setupWebView() {
		// rootLayout and the screen size must already exist, so init has to have run.
		webView = new WebView(context);
		webView.destroyDrawingCache();
		webView.clearCache(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setScrollbarFadingEnabled(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");

		// setOverScrollMode only exists from Gingerbread on, hence the version check.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
			webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
		}

		// Height leaves room for the tab bar plus one pixel, e.g. 1280 - 107 - 1 = 1172 on a
		// 720x1280 screen.
		rootLayout.addView(webView,
				new AbsoluteLayout.LayoutParams(screenWidth, screenHeight
						- tabHeight - 1, 0, 0));
		webView.getSettings().setLoadWithOverviewMode(true);
		// Page scripts reach WebWrapper_JavaScript under the name "Android"; page loads and
		// touches are routed to GameWebViewClient and ScrollBlockTouchListener.
		webView.addJavascriptInterface(
				new WebWrapper_JavaScript(this, context), "Android");
		webView.setWebViewClient(new GameWebViewClient(this));
		webView.setOnTouchListener(new ScrollBlockTouchListener(this));
	}

	/**
	 * Generates login parameters and posts them to the login page.
	 */
	public void postLogin() {
		String deviceName = android.os.Build.DEVICE;
		String platform = "Android OS";
		String marketName = "market";
		String packageName = "com.obvono.iwar_and";
		String sdkVersion = android.os.Build.VERSION.RELEASE;
		String date = this.formatDate();
		String packageVersion = "";

		// Refreshes buildCrc before it is added to the login string.
		readApkCrc();
		try {
			packageVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}

		// Thirteen fields joined by "::": hash, device, platform, OS release, date, language,
		// package, version, MAC, market, CRC, width and height.
		String infoString = deviceHash + "::" + deviceName + "::" + platform	+ "::" + sdkVersion + "::" + date + "::" + language + "::"
							+ packageName + "::" + packageVersion + "::" + macAddress + "::" + marketName + "::" + buildCrc + "::"
							+ screenWidth + "::" + screenHeight;

		String data = "";

		// A fresh cipher gets the login key here; later initCipher calls drop it again.
		WebWrapper.initCipher();
		WebWrapper.cipher.setKey("YOUR_CIPHER_KEY");

		try {
			data = CryptoHelper.bytesToHex(WebWrapper.cipher.encrypt(infoString));
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// The body is the form field device set to the hex ciphertext; failures are only
			// logged, so no login page loads.
			webView.postUrl(GameConfig.baseUrl + "login", EncodingUtils.getBytes("device=" + data, "BASE64"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets up splash screen.
	 */
	public void setupSplash() {
		int logoSmall = R.drawable.title_en;
		int logoMedium = R.drawable.title;
		int logoLarge = R.drawable.title;

		// The language picks which title image each size class shows; screenSizeClass then selects
		// one of the three.
		if (language.equals("")) {
			logoSmall = R.drawable.title;
			logoMedium = R.drawable.title;
		} else {
			logoLarge = R.drawable.title_en;
			logoMedium = R.drawable.title_en;
		}

		backgroundImage = new ImageView(context);
		backgroundImage.setVisibility(View.VISIBLE);

		if (screenSizeClass == 0) {
			backgroundImage.setBackgroundResource(logoSmall);
		} else if (screenSizeClass == 1) {
			backgroundImage.setBackgroundResource(logoMedium);
		} else if (screenSizeClass == 2) {
			backgroundImage.setBackgroundResource(logoLarge);
		}

		// Views added later draw above earlier ones, so the black overlay covers the logo, and
		// both cover the WebView and tabs added before them in initViews.
		rootLayout.addView(backgroundImage,	new AbsoluteLayout.LayoutParams(screenWidth, screenHeight, 0, 0));

		overlayImage = new ImageView(context);
		overlayImage.setBackgroundColor(Color.BLACK);
		overlayImage.setVisibility(View.VISIBLE);
		rootLayout.addView(overlayImage, new AbsoluteLayout.LayoutParams(screenWidth, screenHeight, 0, 0));

		((Activity) context).setContentView(rootLayout);
	}

	/**
	 * Schedules hiding of the splash overlay after a short delay.
	 */
	public void onIntroFinished() {
		// The hide step runs 100 ms later through OverlayHideHandler.
		new OverlayHideHandler(this).sendEmptyMessageDelayed(0, 100);
	}

	public void startFadeIn() {
		// A second startFadeIn before a startFadeOut posts nothing.
		if (!fadingIn) {
			fadingIn = true;

			Message message = fadeInHandler.obtainMessage();
			fadeInHandler.sendMessage(message);
		}
	}

	public void startFadeOut() {
		if (fadingIn) {
			fadingIn = false;

			Message message = fadeOutHandler.obtainMessage();
			fadeOutHandler.sendMessage(message);
		}
	}

	/**
	 * Gets application name of current context.
	 * 
	 * @return application name
	 */
	public String getAppName() {
		return context.getResources().getString(R.string.app_name);
	}

	/**
	 * Shows quit confirmation dialog with options.
	 */
	public void showQuitDialog() {
		// OK goes to FinishActivityListener, the negative button to DialogCloseListener.
		AlertDialog.Builder alert = new AlertDialog.Builder(context);

		alert.setPositiveButton(R.string.dialog_ok,
				new FinishActivityListener(this));
		alert.setNegativeButton(R.string.dialog_no, new DialogCloseListener(this));
		alert.setTitle(R.string.app_name);
		alert.setMessage(R.string.quit);
		alert.show();
	}

	/**
	 * Releases previously used resources.
	 */
	public void releaseResources() {
		// The static prefs go too, so saveSettings becomes a no-op, while saveExitTime and
		// initTracker, which use the editor unchecked, would throw afterwards.
		prefs = null;
		prefsEditor = null;

		/** Sound resources */
		for (int i = 0; i < GameConfig.musicTracks.length / 2; i++) {
			if (players[i] != null) {
				if (players[i].isPlaying()) {
					players[i].stop();
				}
				players[i].setOnCompletionListener(null);
				players[i].release();
			}
		}
		players = null;

		/** Network thread */
		if (httpTask != null) {
			httpTask = null;
		}

		// Views are detached from rootLayout before the WebView is torn down.
		if (rootLayout != null) {
			rootLayout.removeAllViews();
			rootLayout = null;
		}

		if (webView != null) {
			webView.destroyDrawingCache();
			webView.clearCache(true);
			webView.stopLoading();
			webView.removeAllViews();
			webView.clearView();
			webView.freeMemory();
			webView.clearHistory();
			webView.destroy();
			webView = null;
		}

		/** Billing processor */
		if (billingHelper != null) {
			// A failing dispose is only logged, and billingHelper then stays set.
			try {
				billingHelper.dispose();
				billingHelper = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/** Sound Pool */
		if (soundPool != null) {
			// Each loaded id is unloaded before the pool itself is released.
			for (int i = 0; i < soundIds.length; i++) {
				soundPool.unload(soundIds[i]);
			}

			soundPool.release();
			soundPool = null;
		}

		if (cipher != null)
			cipher = null;
	}

	/**
	 * Setup views for notification badges.
	 */
	public void setupBadges() {
		// Integer division: at width 720, text is 24 px and iconSize becomes 720 / 12.8 = 56,
		// replacing the value from measureScreen.
		float textSize = screenWidth / 30;
		iconSize = (int) (screenWidth / 12.8);

		for (int i = 0; i < GameConfig.notificationIcons.length; i++) {
			badgeImages[i] = new ImageView(context);
			badgeImages[i].setBackgroundResource(GameConfig.notificationIcons[i]);
			badgeImages[i].setVisibility(View.INVISIBLE);

			badgeTexts[i] = new TextView(context);
			badgeTexts[i].setText("1");
			badgeTexts[i].setTextColor(Color.WHITE);
			badgeTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			badgeTexts[i].setGravity(android.view.Gravity.CENTER);
			badgeTexts[i].setVisibility(View.INVISIBLE);

			// Badge i goes on the tab levelBadges[i], so setupTabs must run first. At width 720
			// the icon sits at x 120 - 56 = 64, y 4, and the count text is 4 px further left and 2
			// px higher.
			tabLayouts[GameConfig.levelBadges[i]].addView(badgeImages[i],
					new AbsoluteLayout.LayoutParams(iconSize, iconSize,
					screenWidth / 6 - iconSize, 4));
			tabLayouts[GameConfig.levelBadges[i]].addView(badgeTexts[i],
					new AbsoluteLayout.LayoutParams(iconSize, iconSize,
							screenWidth / 6 - iconSize - screenWidth / 180,
							-(screenWidth / 360)));
		}
	}

	/**
	 * Perform action to activate the hardware vibration.
	 */
	public void vibrate(int time) {
		// time is in milliseconds; nothing happens when vibration is disabled or the service is
		// missing.
		if (vibrationEnabled) {
			Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			if (vib != null)
				vib.vibrate(time);
		}
	}

	/**
	 * Selects the specified tab.
	 * 
	 * @param index
	 *            the index of select tab
	 * @param scroll
	 *            zero for the normal background, otherwise the selected
	 *            background and scrolling to the tab
	 */
	public void selectTab(int index, int scroll) {
		switchTab(index, scroll, false);
	}

	/**
	 * Switch tab.
	 * 
	 * @param index
	 *            the index of select tab
	 * @param scroll
	 *            zero for the normal background, otherwise the selected
	 *            background and scrolling to the tab
	 * @param lock
	 *            not used
	 */
	public void switchTab(int index, int scroll, boolean lock) {
		// Indexes past the last tab are ignored; a negative index would throw.
		if (index < GameConfig.activeMenuIconsEn.length) {
			// The previously highlighted tab gets its normal icon back first.
			if (selectedTab != -1) {
				tabLayouts[selectedTab].setBackgroundResource(GameConfig.activeMenuIconsEn[selectedTab]);
			}

			selectedTab = index;
			// With scroll 0 the newly selected tab also shows its normal icon, so the highlight
			// and centering happen only for a non-zero value.
			if (scroll == 0) {
				tabLayouts[index].setBackgroundResource(GameConfig.activeMenuIconsEn[index]);
			} else {
				tabLayouts[index].setBackgroundResource(GameConfig.activeSelectedIconsEn[index]);
				scrollToView(index, tabLayouts[index]);
			}
		}
	}

	/**
	 * Show a modal dialog box with specified translated text.
	 * 
	 * @param activity
	 *            the Activity of running context
	 * @param title
	 *            resource Id of dialog title
	 * @param message
	 *            resource Id of dialog message
	 */
	public void showDialog(Activity activity, int title, int message) {
		// Strings come from the static context; the activity is only handed to the dismiss
		// listener.
		String dialogTitle = context.getResources().getString(title);
		String dialogMessage = context.getResources().getString(message);
		showActivityDialog(activity, dialogTitle, dialogMessage);
	}

	/**
	 * Show a modal dialog with specified context, title, message strings.
	 * 
	 * @param activity
	 *            the Activity of current activity
	 * @param title
	 *            the title of dialog
	 * @param message
	 *            the message-body of dialog
	 */
	public void showActivityDialog(final Activity activity, String title, String message) {
		String ok = "";
		if (language == "")
			ok = "";

		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		// DismissAndFinishListener receives the activity so the button can act on it after the
		// dialog.
		alert.setPositiveButton(ok, new DismissAndFinishListener(this, activity));
		alert.setTitle(title);
		alert.setMessage(message);
		alert.show();
	}

	/**
	 * Consumes every owned product found in the inventory.
	 */
	public void handleInventory(Inventory inventory) {
		// Checks every product id of the current market and consumes each one the inventory owns;
		// a failure is logged and the loop continues with the next product.
		for (int i = 0; i < GameConfig.productTable[GameConfig.marketType].length; i++) {
			if (inventory.hasPurchase(GameConfig.productTable[GameConfig.marketType][i])) {
				try {
					billingHelper.consumeAsync(inventory
							.getPurchase(GameConfig.productTable[GameConfig.marketType][i]),
							new BillingHelper(this).consumeListener);
				} catch (Exception e) {
					Log.e("WebWrapper", e.getMessage());
				}
			}
		}
	}

	/**
	 * Copy short-string to the global clipboard and show message.
	 */
	public void copyToClipboard(String text) {
		// The toast echoes the copied text; without a clipboard service only an error toast
		// appears.
		if (clipboard != null) {
			clipboard.setText(text);
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(context, "Clipboard error",
					Toast.LENGTH_SHORT).show();
		}
	}

	public void showConfirmDialog(String title, String message,
			DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
		String ok = "Yes";
		String no = "";
		if (language.equals("")) {
			ok = "";
			no = "";
		}

		String dialogTitle = title;
		// An empty title falls back to the application name.
		if (dialogTitle.equals(""))
			dialogTitle = getAppName();

		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setPositiveButton(ok, positiveListener);
		alert.setNegativeButton(no, negativeListener);
		alert.setTitle(dialogTitle);
		alert.setMessage(message);
		alert.show();
	}

	/**
	 * Send various system messages changes to the handler.
	 */
	public void sendUpdateMessage() {
		// BadgeHandler receives an empty message and works out the badge update itself.
		Message message = messageHandler.obtainMessage();
		messageHandler.sendMessage(message);
	}

	public void init(Context appContext) {
		// Order matters: language is read before the screen is measured because unitSize depends
		// on it, and preferences are opened before loadSettings reads them.
		context = appContext;
		clipboard = (android.text.ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);

		if (clipboard != null) {
			clipboard.setText("");
		}

		rootLayout = new AbsoluteLayout(context);
		window = ((Activity) context).getWindow();

		detectLanguage();
		measureScreen();
		readNetworkInfo();

		initPreferences(context);
		loadSettings();

		initCipher();
		if (!GameConfig.secretBlob.substring(0, 2).equals(""))
			GameConfig.secretBlob = decodeString(GameConfig.secretBlob);
		// A URL not starting with "http" is treated as encoded and run through decodeString; the
		// substring needs at least four characters or it throws.
		if (!GameConfig.baseUrl.substring(0, 4).equals("http"))
			GameConfig.baseUrl = decodeString(GameConfig.baseUrl);
		if (!GameConfig.gcmRegistUrl.substring(0, 4).equals("http"))
			GameConfig.gcmRegistUrl = decodeString(GameConfig.gcmRegistUrl);

		// Clones let GameConfig's source arrays stay unchanged; setupTabs, switchTab and badge
		// placement all read the active copies.
		if (language.equals("")) {
			GameConfig.activeMenuIconsEn = GameConfig.menuIconsKr.clone();
			GameConfig.activeSelectedIconsEn = GameConfig.selectedIconsKr.clone();
		} else {
			GameConfig.activeMenuIconsEn = GameConfig.menuIconsEn.clone();
			GameConfig.activeSelectedIconsEn = GameConfig.selectedIconsEn.clone();
		}
	}

	/**
	 * Sends a completed market purchase to the server.
	 */
	public void processPurchase(Purchase intent) {
		// Reuses the id from startPurchase; only a purchase started elsewhere gets a new
		// date-and-hash id here.
		if (this.paymentId == null)
			this.paymentId = formatDate() + "_" + deviceHash;
		// Data from readPurchaseIntent wins; the Purchase object fills the fields only when either
		// is empty.
		if (purchaseSignature.equals("") || purchaseData.equals(""))
			readPurchaseResult(intent);
		// Integer.valueOf throws NumberFormatException for a non-numeric item id. A matching SKU
		// takes the amount at the same index of zenPointAmounts.
		if (this.marketItemId.equals("") || Integer.valueOf(marketItemId) == 0) {
			for (int i = 0; i < GameConfig.productTable[GameConfig.marketType].length; i++) {
				if (intent.getSku().equals(
						GameConfig.productTable[GameConfig.marketType][i])) {
					this.marketItemId = GameConfig.zenPointAmounts[i];
					break;
				}
			}
		}

		String infoString = this.paymentId + "::"
				+ GameConfig.promoCodes[GameConfig.marketType] + "::"
				+ formatDate() + "::" + "market" + "::" + this.marketItemId
				+ "::" + this.phoneNumber + "::" + this.macAddress + "::"
				+ intent.getOrderId();
		infoString += "::" + purchaseData + "::" + purchaseSignature;
		// Clearing both fields keeps the next purchase from resending this receipt.
		purchaseData = purchaseSignature = "";

		String data = "";
		WebWrapper.initCipher();
		try {
			data = CryptoHelper.bytesToHex(cipher.encrypt(infoString));
		} catch (Exception e) {
			e.printStackTrace();
		}

		webView.postUrl(GameConfig.baseUrl + decodeString(""),
				EncodingUtils.getBytes(decodeString("") + data, "BASE64"));

		Toast.makeText(context.getApplicationContext(),
				context.getResources().getString(R.string.payment_request),
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * Sends the current payment information to the server.
	 */
	public void requestPayment(int marketType) {
		// Builds the same field layout as processPurchase, with a fresh date-based id in front and
		// paymentId in the order slot.
		String infoString = formatDate() + "_" + deviceHash + "::"
				+ GameConfig.promoCodes[GameConfig.marketType] + "::"
				+ formatDate() + "::" + "market" + "::" + this.marketItemId
				+ "::" + this.phoneNumber + "::" + this.macAddress + "::"
				+ this.paymentId;
		infoString += "::" + purchaseData + "::" + purchaseSignature;

		String data = "";
		// No new cipher is made here, so this relies on one from init or an earlier request; the
		// purchase fields are also left set, unlike in processPurchase.
		try {
			data = CryptoHelper.bytesToHex(cipher.encrypt(infoString));
		} catch (Exception e) {
			e.printStackTrace();
		}

		webView.postUrl(GameConfig.baseUrl + decodeString(""),
				EncodingUtils.getBytes(decodeString("") + data, "BASE64"));

		Toast.makeText(context.getApplicationContext(),
				context.getResources().getString(R.string.payment_request),
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * Show a error dialog box with specified translated text.
	 * 
	 * @param title
	 *            resource Id of dialog title
	 * @param message
	 *            resource Id of dialog message
	 */
	public void showErrorDialog(int title, int message) {
		// Resolves both resource ids and shows them with a plain OK dialog.
		String dialogTitle = context.getResources().getString(title);
		String dialogMessage = context.getResources().getString(message);
		showMessageDialog(dialogTitle, dialogMessage);
	}

	/**
	 * Send mail to specified address.
	 * 
	 * @param recipients
	 *            the recipient address for the "To" field.
	 * @param csCode
	 *            the customer service code.
	 */
	public void sendMail(String recipients, String csCode) {
		Intent mailIntent = new Intent(Intent.ACTION_SEND);
		// The message/rfc822 type limits the chooser to mail-capable apps.
		mailIntent.setType("message/rfc822");
		String[] receivers = new String[] { recipients };
		String emailMessage = "";
		mailIntent.putExtra(Intent.EXTRA_EMAIL, receivers);

		// Subject and body are added only with a code. The body is two lines: the code label with
		// the code, then the version label with the package version.
		if (!csCode.equals("")) {
			String packageVer = "";
			try {
				packageVer = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e1) {
				e1.printStackTrace();
			}

			mailIntent.putExtra(
					Intent.EXTRA_SUBJECT,
					context.getResources()
							.getString(R.string.email_title));
			mailIntent.putExtra(
					Intent.EXTRA_TEXT,
					emailMessage
							+ context.getResources().getString(R.string.cs_code) + ":" + csCode
							+ "\n"
							+ context.getResources().getString(R.string.version) + ":" + packageVer + "\n");
		}

		// When no activity can handle the chooser, a toast shows the error text.
		try {
			((Activity) context).startActivity(Intent.createChooser(mailIntent,
					context.getResources().getString(R.string.sending_mail)));
		} catch (Exception e) {
			showToast(context.getResources().getString(R.string.sendmail_error) + "\n" + e.getMessage());
		}
	}

	public void initAnalytics() {
		// Only the MKT market initializes this analytics store.
		if (GameConfig.marketType == Carrier.MKT.getCode()) {
			com.zenlavia.KvConfig.setDebug(true);
			com.zenlavia.KvStore.init(context.getApplicationContext(), "", "");
		}
	}

	/**
	 * Pause music playback.
	 * 
	 * @param index
	 *            the index of sound
	 */
	public void pauseSound(int index) {
		// index must be inside players, and players must not have been released.
		if (players[index] != null && players[index].isPlaying()) {
			players[index].pause();
		}
	}

	/**
	 * Shows a simple confirm dialog box.
	 * 
	 * @param title
	 *            the title of this dialog
	 * @param message
	 *            the message-body of dialog
	 */
	public void showSimpleDialog(String title, String message) {
		String ok = "";
		String dialogTitle = title;

		if (language.equals("")) {
			ok = "";
		}
		if (dialogTitle.equals(""))
			dialogTitle = getAppName();

		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setPositiveButton(ok, new DialogDismissListener(this));
		alert.setTitle(dialogTitle);
		alert.setMessage(message);
		alert.show();
	}

	/**
	 * Calculates a semi-unique identification key for the device.
	 */
	public String computeDeviceHash() {
		// Identifier fallback: telephony id, then the ro.serialno property, then the Wi-Fi MAC
		// when the id is still empty or "unknown", then ANDROID_ID. The result is always suffixed
		// with buildDeviceSignature.
		String dID = "";
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			dID = tm.getDeviceId();
		} catch (Exception e) { }
		
		if (dID == null)
			dID = "";
		if (dID == "")
			dID = readSystemSerial();
		if (dID == null)
			dID = "";
		
		if (dID.equals("unknown") || dID.equals("")) {
			try {
				WifiManager wifiManager = (WifiManager) context
						.getSystemService(Context.WIFI_SERVICE);
				dID = wifiManager.getConnectionInfo().getMacAddress();
				if (dID == null)
					dID = "";
			} catch (Exception e) {
				dID = "";
			}
		}
		
		if (dID.equals("")) {
			dID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}

		String buildSignature = this.buildDeviceSignature();
		dID = dID + buildSignature;

		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		md.update(dID.getBytes(), 0, dID.length());
		byte[] hash = md.digest();

		String hexDigest = "";
		// Each byte becomes two hex digits; values up to 0x0F get a leading zero, so 0x0A gives
		// "0a" and the digest is always 32 characters.
		for (int i = 0; i < hash.length; i++) {
			int digit = hash[i] & 0xFF;

			if (digit <= 0x0F) {
				hexDigest += "0";
			}
			hexDigest += Integer.toHexString(digit);
		}

		return hexDigest.toLowerCase();
	}

	public void showIntroScreen(Context context) {
		int introLogo = R.drawable.intro_logo;
		int introOverlay = R.drawable.intro_bg;

		ImageView introImage = new ImageView(context);
		ImageView introLogoImage = new ImageView(context);
		ImageView list1Image = new ImageView(context);
		ImageView list2Image = new ImageView(context);
		introImage.setBackgroundResource(introOverlay);
		introLogoImage.setBackgroundResource(introLogo);

		int ageRatingIcon = R.drawable.by12;
		int gamblingIcon = R.drawable.gambling;

		AbsoluteLayout introWrapper = new AbsoluteLayout(context);

		// Class 0 uses 90x105 icons and a logo at y 450, class 1 uses 102x119 at 568, and class 2
		// keeps 102x119 at 700.
		int listWidth = 102;
		int listHeight = 119;
		int logoTop = 700;

		if (screenSizeClass == 0) {
			listWidth = 90;
			listHeight = 105;
			logoTop = 450;
		} else if (screenSizeClass == 1) {
			listWidth = 102;
			listHeight = 119;
			logoTop = 568;
		}

		list1Image.setBackgroundResource(ageRatingIcon);
		list2Image.setBackgroundResource(gamblingIcon);

		introWrapper.addView(introImage, new AbsoluteLayout.LayoutParams(
				screenWidth, screenHeight, 0, 0));

		// The two rating icons sit side by side at the top right, at screenWidth - 2w and
		// screenWidth - w.
		introWrapper.addView(list1Image, new AbsoluteLayout.LayoutParams(
				listWidth, listHeight, screenWidth - listWidth * 2, 0));
		introWrapper.addView(list2Image, new AbsoluteLayout.LayoutParams(
				listWidth, listHeight, screenWidth - listWidth * 1, 0));

		Animation logoAnimation = android.view.animation.AnimationUtils.loadAnimation(context, R.anim.alpha_paid_in);
		introLogoImage.startAnimation(logoAnimation);

		// The 378x54 logo is centred horizontally: at width 720 its left edge is (720 - 378) / 2 =
		// 171.
		introWrapper.addView(introLogoImage, new AbsoluteLayout.LayoutParams(378, 54, (screenWidth - 378) / 2, logoTop));

		((Activity) context).setContentView(introWrapper);
	}

	/**
	 * Shows a dialog with OK button.
	 * 
	 * @param title
	 *            the title of dialog
	 * @param message
	 *            the message-body of dialog
	 */
	public void showMessageDialog(String title, String message) {
		String ok = "";
		if (language == "")
			ok = "";

		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		// AlertDismissListener handles the single button.
		alert.setPositiveButton(ok, new AlertDismissListener(this));
		alert.setTitle(title);
		alert.setMessage(message);
		alert.show();
	}

	public String readSystemSerial() {
		String serial = "";

		try {
			// SystemProperties is hidden API, so it is reached through reflection; any failure
			// returns an empty string.
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class);
			serial = (String) get.invoke(c, "ro.serialno");
		} catch (Exception ignored) {
		}

		return serial;
	}

	public String getQueryParam(String url, String key) {
		String value = "";
		String query = key + "=";
		// Takes the first "key=" anywhere in the URL, so a key that ends another parameter's name
		// also matches. For "a?x=1&name=J%20K" and key "name" the value is "J K".
		int start = url.indexOf(query);

		if (start >= 0) {
			start += query.length();
			int end = -1;

			// The value runs to the next "&" or to the end of the URL, then is URL-decoded as
			// UTF-8.
			end = url.indexOf("&", start);
			value = url.substring(start, (end < 0) ? url.length() : end);
			try {
				value = URLDecoder.decode(value, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		return value;
	}

	/**
	 * Perform purchase action, call for in-app payment.
	 * 
	 * @param id
	 *            product identifier.
	 */
	public void startPurchase(String id) {
		// Clearing stale receipt data makes processPurchase take it from this purchase's result.
		purchaseSignature = "";
		purchaseData = "";
		String pid = resolveProductId(id);
		if (pid != "") {
			this.paymentId = this.formatDate() + "_" + this.deviceHash;
			this.marketItemId = id;

			try {
				// SKT pays through LibUtils with a date-time and deviceKey id; KT and LGT launch
				// nothing here; other markets use the Play-style flow with
				// GameConfig.notificationId as request code.
				if (GameConfig.marketType == Carrier.SKT.getCode()) {
					this.paymentId = this.formatDateTime() + "_" + this.deviceKey;
					
					try {
						LibUtils.startPurchase(context, true, this.marketItemId, this.paymentId);
					} catch (SettingsException e) {
						e.printStackTrace();
					}
				} else if (GameConfig.marketType != Carrier.KT.getCode() && GameConfig.marketType != Carrier.LGT.getCode()) {
					billingHelper.launchPurchaseFlow((Activity) context, pid, GameConfig.notificationId, new BillingHelper(this).purchaseListener);
				}
			} catch (Exception e) {
				// Any failure while starting the flow shows a payment error dialog and is logged.
				showSimpleDialog(
						context.getString(R.string.payment_error),
						context.getString(R.string.payment_error_desc));
				Log.e("WebWrapper", e.getMessage());
			}
		} else {
			Log.e("WebWrapper", "PID is null.");
		}
	}

	/**
	 * Creates an unique signature of device from build informations.
	 */
	public String buildDeviceSignature() {
		// "35" followed by twelve digits, each the length of a Build field mod 10. A 7-character
		// board name contributes 7 and a 12-character model 2, giving 14 characters in all.
		String signature = "35" + Build.BOARD.length() % 10
				+ Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10
				+ Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10
				+ Build.HOST.length() % 10 + Build.MANUFACTURER.length() % 10
				+ Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10
				+ Build.TAGS.length() % 10 + Build.TYPE.length() % 10
				+ Build.USER.length() % 10;

		return signature;
	}

	/**
	 * Open URLs in default web browser.
	 * 
	 * @param url
	 *            the URL to open.
	 */
	public void openUrl(String url) {
		if (context != null) {
			// ACTION_VIEW lets the system pick a browser or another app for the URI.
			Uri uri = Uri.parse(url);
			Intent webInt = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(webInt);
		}
	}

	public String readApkCrc() {
		ZipFile apk = null;
		try {
			// The CRC-32 of one APK entry is stored as hex without leading zeros, since
			// Long.toHexString drops them.
			apk = new ZipFile(context.getPackageCodePath());
			buildCrc = Long.toHexString(apk.getEntry(decodeString("")).getCrc());
		} catch (Exception e) {
			// the CRC stays empty when the entry can't be read
			e.printStackTrace();
		} finally {
			// The zip is closed in every case; a close failure is only logged.
			try {
				if (apk != null)
					apk.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return buildCrc;
	}

	/**
	 * Plays a sound effect by key.
	 * 
	 * @param soundKey
	 *            the string representation of key
	 */
	public void playSound(String soundKey) {
		// Names sit at even indices of soundEffects; the match's pair index selects the SoundPool
		// id, played once at full volume and normal rate. An unknown key plays nothing.
		if (soundPool != null && soundEnabled) {
			int id = -1;
			
			for (int j = 0; j < GameConfig.soundEffects.length; j += 2) {
				if (GameConfig.soundEffects[j].equals(soundKey)) {
					id = j / 2;
					break;
				}
			}
			
			if (id != -1)
				soundPool.play(soundIds[id], 1.0f, 1.0f, 0, 0, 1.0f);
		}
	}

	/**
	 * In-App purchase initializer.
	 */
	@SuppressLint("UseSparseArrays")
	public void initBilling() {
		// Non-MKT markets get a PurchaseManager; MKT uses InAppBillingHelper from setupBilling
		// instead.
		if (GameConfig.marketType != Carrier.MKT.getCode()) {
			int marketKey = 0;
			HashMap<Integer, PurchaseItem> products = new HashMap<Integer, PurchaseItem>();

			String[] pids = GameConfig.productTable[GameConfig.marketType];
			PurchaseItem sktProducts = new PurchaseItem(GameConfig.promoCodes[Carrier.SKT.getCode()], paymentId, pids, GameConfig.zenPointLabels, GameConfig.zenPointAmounts);
			PurchaseItem lgtProducts = new PurchaseItem(GameConfig.promoCodes[Carrier.LGT.getCode()], "", pids, GameConfig.zenPointAmounts);
			PurchaseItem ktProducts = new PurchaseItem(GameConfig.promoCodes[Carrier.KT.getCode()], pids, GameConfig.zenPointAmounts);
			PurchaseItem kaProducts = new PurchaseItem(pids, GameConfig.zenPointAmounts);

			// All four carrier item sets are registered under fixed keys 16 to 19, and marketKey
			// tells the manager which one is active; any market other than SKT, KT or LGT maps to
			// 19.
			products.put(16, sktProducts);
			products.put(18, lgtProducts);
			products.put(17, ktProducts);
			products.put(19, kaProducts);

			if (GameConfig.marketType == Carrier.SKT.getCode()) {
				marketKey = 16;
			} else if (GameConfig.marketType == Carrier.KT.getCode()) {
				marketKey = 17;
			} else if (GameConfig.marketType == Carrier.LGT.getCode()) {
				marketKey = 18;
			} else {
				marketKey = 19;
			}

			paymentManager = new PurchaseManager(context, marketKey, products);
		}
	}

	/**
	 * Plays the music track for the specified key.
	 * 
	 * @param soundKey
	 *            the string representation of key
	 */
	public void playMusic(String soundKey) {
		if (musicEnabled) {
			int id = -1;
			
			// Names sit at even indices of musicTracks, so the pair index selects the player.
			for (int j = 0; j < GameConfig.musicTracks.length; j += 2) {
				if (soundKey.equals(GameConfig.musicTracks[j])) {
					id = j / 2;
					break;
				}
			}
			
			if (id >= 0 && players[id] != null) {
				// Switching tracks pauses the current one and starts the new one from where it
				// stopped. Asking again for the current track restarts it from 0 only if it is not
				// already playing.
				if (id != currentSound) {
					stopMusic();
					players[id].start();
				} else {
					if (!players[id].isPlaying()) {
						players[id].seekTo(0);
						players[id].start();
					}			
				}
				
				currentSound = id;
			}
		}
	}

	/**
	 * Resolve the market product-id from the specified Number.
	 * 
	 * @param pid
	 *            product-id in Number String format.
	 */
	public String resolveProductId(String pid) {
		String actualPid = "";
		
		// The loop does not break, so if several amounts match, the last index wins.
		for (int i = 0; i < GameConfig.zenPointAmounts.length; i++) {
			if (pid.equals(GameConfig.zenPointAmounts[i])) {
				actualPid = GameConfig.productTable[GameConfig.marketType][i];
			}
		}

		// On the MKT market an unmatched numeric id gets an "iwar.item." product id; a parse
		// failure returns an empty id.
		if (GameConfig.marketType == Carrier.MKT.getCode() && actualPid == "" && pid != "") {
			try {
				actualPid = "iwar.item." + String.format("", Integer.parseInt(pid));
			} catch (Exception e) {
				e.printStackTrace();
				actualPid = "";
			}
		}

		return actualPid;
	}

	/**
	 * Initializes the install tracker.
	 */
	public void initTracker() {
		// Tracker failures are only logged and don't stop the preference write below.
		try {
			InstallTracker.initialize(context);
			InstallTracker.startSession(context);
			if (InstallTracker.getUserKey(context).equals("")) {
				InstallTracker.trackEvent(context, "");
			} else {
				InstallTracker.updateSession(context);
				InstallTracker.trackEvent(context, "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// No commit follows, so the value is stored only by the next saveSettings or saveExitTime
		// commit.
		prefsEditor.putString("GZ_ICON_NAME", "icon");
	}

	public String formatDate() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat formatter = new SimpleDateFormat("");
		formatter.getTimeZone();
		// The time is formatted in GMT+9 whatever the device's zone; java.sql.Date is a
		// java.util.Date, so the formatter accepts it.
		formatter.setTimeZone(TimeZone.getTimeZone("GMT+9"));
		return formatter.format(date);
	}
	
	/**
	 * Show a short-term alert.
	 */
	public void showToast(String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public String formatDateTime() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat formatter = new SimpleDateFormat("");
		formatter.getTimeZone();
		formatter.setTimeZone(TimeZone.getTimeZone("GMT+9"));
		return formatter.format(date);
	}

	public void setupBilling() {
		if (GameConfig.marketType != Carrier.MKT.getCode()) {
			initBilling();
		} else {
			// The decoded secretBlob from init is handed to the helper; setup finishes
			// asynchronously in BillingSetupListener.
			billingHelper = new InAppBillingHelper(context,
					GameConfig.secretBlob);
			billingHelper.enableDebugLogging(false);
			billingHelper.startSetup(new BillingSetupListener(this));
		}
	}

	/**
	 * Saves the time the activity was destroyed.
	 */
	public void saveExitTime() {
		// Committed at once so the exit time survives process death.
		prefsEditor.putLong("isOnDestroyTime", System.currentTimeMillis());
		prefsEditor.commit();
	}

	public void initViews() {
		// The order is required: badges attach to the tabs, the splash is added above the WebView
		// and tabs and then set as content, and the spinner is added last so it draws on top.
		if (context != null)
		{
			setupWebView();
			setupTabs();
			setupBadges();
			setupSplash();
			setupSpinner();
			loadMusic();
			loadSounds();
			setupBilling();
		}
	}

	public void cancelAlarms() {
		// alarmIntents and alarmManager come from initAlarms, which must have run first.
		for (int i = 0; i < alarmIntents.length; i++)
			alarmManager.cancel(alarmIntents[i]);
	}

	/**
	 * Initialize sound pool, load audio files.
	 */
	public void loadSounds() {
		// Only one stream can play at a time; the pool uses the music stream, so the media volume
		// applies.
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		
		int i = 0;
		for (int j = 0; j < GameConfig.soundEffects.length; i++, j += 2) {
			// The second element of each pair is parsed as a raw resource id; a non-numeric entry
			// throws NumberFormatException.
			soundIds[i] = soundPool.load(context, Integer.parseInt(GameConfig.soundEffects[j + 1]), 1);
		}
	}

	/**
	 * Initialize MediaPlayer, load audio files.
	 */
	public void loadMusic() {
		int i = 0;

		 for (int j = 0; j < GameConfig.musicTracks.length; i++, j += 2) {
			// A failed create leaves the slot null, and the play, pause and resume methods skip
			// null players.
			players[i] = MediaPlayer.create(context, Integer.parseInt(GameConfig.musicTracks[j + 1]));
			if (players[i] != null) {
				players[i].setOnCompletionListener(new LoopCompletionListener());			
			}
		}
	}

	/**
	 * Pauses playback on current active music track.
	 */
	public void stopMusic() {
		// Pauses rather than stops, so resumeMusic and playMusic can continue from the same
		// position.
		pauseSound(currentSound);
	}

	/**
	 * Continue to play back on the previous position of current sound.
	 */
	public void resumeMusic() {
		if (players[currentSound] != null && musicEnabled && !players[currentSound].isPlaying()) {
			players[currentSound].start();
		}
	}

	/**
	 * Schedules removal of the splash image after a short delay.
	 */
	public void showSplashDelayed() {
		if (backgroundImage != null) {
			// Removal runs 100 ms later through RemoveViewHandler, and only when a splash image
			// exists.
			new RemoveViewHandler(this).sendEmptyMessageDelayed(0, 100);
		}
	}

	/**
	 * Creates spinner in the center of root layout.
	 */
	public void setupSpinner() {
		BitmapDrawable[] imageDrawables = new BitmapDrawable[12];
		
		for (int i = 0; i < 12; i++) {
			// The first twelve loaderFrames must be bitmap drawables, or the cast throws.
			imageDrawables[i] = (BitmapDrawable) context.getResources().getDrawable(GameConfig.loaderFrames[i]);
		}

		this.spinnerAnimation = new AnimationDrawable();
		this.spinnerAnimation.setOneShot(false);
		
		for (int i = 0; i < 12; i++) {
			// Twelve frames at 40 ms each give a 480 ms loop that repeats because one-shot is off.
			this.spinnerAnimation.addFrame(imageDrawables[i], 40);
		}

		int width = 72;
		int height = 72;

		this.spinnerImage = new ImageView(context);
		this.spinnerImage.setVisibility(View.INVISIBLE);
		// The 72x72 spinner is centred and starts invisible; on 720x1280 it sits at (324, 604).
		this.rootLayout.addView(this.spinnerImage, new AbsoluteLayout.LayoutParams(width, height, (screenWidth - width) / 2, (screenHeight - height) / 2));
		this.spinnerImage.setBackgroundDrawable(this.spinnerAnimation);
	}

	/**
	 * Initiate tab UI state, scroll positions.
	 */
	public void setupTabs() {
		int top = screenHeight - tabHeight;

		tabScrollView = new SmoothScrollView(context);
		tabScrollView.setHorizontalScrollBarEnabled(false);
		tabScrollView.setHorizontalFadingEdgeEnabled(false);

		tabContainer = new LinearLayout(context);

		for (int i = 0, left = 0; i < GameConfig.activeMenuIconsEn.length; i++) {
			tabLayouts[i] = new AbsoluteLayout(context);
			tabLayouts[i].setOnClickListener(tabClickListener);
			
			if (i != 0)
				left = (screenWidth / GameConfig.activeMenuIconsEn.length) * i;

			// Each tab is one sixth of the screen wide, e.g. 120 px at width 720, so more than six
			// tabs make the row wider than the screen and it scrolls.
			tabContainer.addView(tabLayouts[i], new AbsoluteLayout.LayoutParams(screenWidth / 6, tabHeight, left, top));

			int imageWidth, imageHeight;
			imageWidth = imageHeight = (int) (0 + (tabHeight / 3.2));
			
			tabLayouts[i].setBackgroundResource(GameConfig.activeMenuIconsEn[i]);
		}

		tabScrollView.addView(tabContainer);
		// The bar spans the full width at y = screenHeight - tabHeight, e.g. 1173 on 720x1280,
		// directly under the WebView.
		rootLayout.addView(tabScrollView, new AbsoluteLayout.LayoutParams(
				screenWidth, tabHeight, 0, screenHeight - tabHeight));
	}
}
