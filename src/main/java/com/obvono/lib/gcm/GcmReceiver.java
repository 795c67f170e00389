/*
 * A broadcast receiver for C2DM/GCM intents. On a REGISTRATION intent it registers the device with
 * a push server: on a background thread it builds a device id, encrypts a descriptor string with
 * the registration id, and sends it in the query of an HTTP request. It stores the registration id
 * when the server answers "0000". On a RECEIVE intent it shows a notification, may also open a
 * popup activity, and may forward the text to a static PushCallback, depending on
 * Platform.current. Every handler reads the settings field, which only onReceive assigns, so
 * onReceive must run first.
 */
package com.obvono.lib.gcm;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.obvono.lib.CryptoHelper;
import com.obvono.lib.utils.AppResources;
import com.obvono.lib.utils.LibUtils;
import com.obvono.lib.utils.Platform;
import com.obvono.lib.utils.PreferenceStore;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.UUID;

public class GcmReceiver extends BroadcastReceiver{
	
	
	/**
	 * Reset from the app's preferences at the start of every onReceive.
	 */
	private PreferenceStore settings;
	private String registrationUrl;
	/**
	 * Static, so one callback is shared by all receiver instances; null means messages only
	 * produce notifications.
	 */
	private static PushCallback callback = null;
	
	public GcmReceiver(){
		super();
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private Notification buildNotification(Context context, int notyIcon, String title, String msg, PendingIntent intent) {
		Notification notification = null;
		
		try{
			Notification.Builder builder = new Notification.Builder(context);
			builder.setTicker(title);
			builder.setWhen(System.currentTimeMillis());
			builder.setAutoCancel(true);
			builder.setDefaults(Notification.DEFAULT_SOUND);
			builder.setSmallIcon(notyIcon);
			builder.setLargeIcon(((BitmapDrawable)context.getResources().getDrawable(notyIcon)).getBitmap());
			builder.setContentTitle(title);
			builder.setContentText(msg);
			builder.setContentIntent(intent);
			// Android vibrate pattern: wait 0 ms, vibrate 200 ms, pause 200 ms, vibrate 200 ms.
			builder.setVibrate(new long[]{0, 200, 200, 200});
			
			notification = builder.getNotification();
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		return notification;
	}
	
	/**
	 * Reads the "registration_id" extra and returns without action when it is absent.
	 */
	private void handleRegistration(final Context context, final Intent intent)
	{

		final String registrationId = intent.getExtras().getString("registration_id");
		LibUtils.logInfo("test_gcm", "impo registration_id: "+registrationId);
		if (registrationId == null)
			return;
		// the registry is asked off the main thread, where Android allows no network
		new Thread() {
			@Override
			public void run() {
				registerDevice(context, registrationId);
			}
		}.start();
	}

	/**
	 * Set callback in order to get event when push message is arrived.
	 * callback object can be null.
	 * @param cb callback object
	 */
	public static void setCallback(PushCallback cb){
		callback = cb;
	}
	
	
	/**
	 * With the screen off it shows the notification, and in MODE_POPUP it also launches the popup
	 * activity; with the screen on it shows only the notification.
	 */
	private void handleMessage(final Context context, final Intent intent) {
		LibUtils.logDebug("GCMReceiver", "getMessage");
		
		final PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		if (!pm.isScreenOn()) {
			final Intent popupIntent = new Intent();
			// The activity is addressed by the host package name plus a fixed class name, so the
			// host app must declare that activity.
			popupIntent.setComponent(new ComponentName(AppResources.create(context).getPackageName(),"com.obvono.lib.utils.C2dmPushPopup"));
			
			popupIntent.putExtra("packageName", AppResources.create(context).getPackageName());
			popupIntent.putExtra("msg", intent.getExtras().getString("msg"));
			
			showNotification(context, intent.getExtras().getString("msg"));

			if (Platform.current == Platform.MODE_POPUP)
			{
				final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, popupIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				try {
					pendingIntent.send();
				} catch (final Exception e) {
					e.printStackTrace();
					return;
				}
			}
		}
		else {
			showNotification(context, intent.getExtras().getString("msg"));
		}
	}
	
	/**
	 * Runs on the worker thread started by handleRegistration.
	 */
	private void registerDevice(final Context context, final String registrationId)
	{
		BufferedReader input		= null;
		OutputStream output			= null;
		String deviceUniqueId		= null;
		String packageName 			= null;
		String aid					= null;
		
		HttpURLConnection connection 	= null;
		ByteArrayOutputStream baos		= null;
		
		TelephonyManager telManager		= (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		
		// May be null or empty, which selects the fallback id branches below.
		String mTel = telManager.getLine1Number();
		
		/* 유니크한 값 구하기 */
		deviceUniqueId = settings.getString("GZ_GZM_DEVICEID", null);
		
		// Both branches end in break, so the loop body runs at most once and acts as an if.
		while(deviceUniqueId == null){
			if(mTel != null && !mTel.isEmpty()){
				// Non-digits are stripped from the number, e.g. "+82 10-1234" becomes "82101234",
				// appended after an underscore.
				deviceUniqueId = telManager.getDeviceId() + "_" + mTel.replaceAll("\\D", "");
				break;
			}else{
				deviceUniqueId = telManager.getDeviceId();
				
				// The "" + prefixes turn null values into the text "null", so the hash codes below
				// can always be taken.
				if(deviceUniqueId == null || deviceUniqueId.isEmpty()) {
				    final String tmDevice, tmSerial, androidId;
				    tmDevice = "" + telManager.getDeviceId();
				    tmSerial = "" + telManager.getSimSerialNumber();
				    androidId = "" + Settings.Secure.getString(context.getContentResolver(),
				            Settings.Secure.ANDROID_ID);

				    UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
				    // Removing the hyphens leaves 32 hex characters.
				    deviceUniqueId = deviceUuid.toString().replace("-", "");
				}
				break;
			}
		}
		
		CryptoHelper cipher 	= new CryptoHelper("AES/CBC/NoPadding");
		String data 	= "";
		String encData 		= "";
		
		try{
			packageName 		= AppResources.create(context).getPackageName();
			final String[] pieces	= packageName.split("\\.");
			// The last package segment, e.g. "com.foo.app" gives "app".
			aid					= pieces[pieces.length-1];
			
			// The first two characters of the locale, e.g. "ko_KR" gives "ko".
			final String locale = Locale.getDefault().toString().substring(0,2);
			final String packageVersion = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
			final String tableName = settings.getString("GZ_TABLE_NAME", null);
			
			// Six fields joined by "::"; a missing table name appears as "null".
			data = deviceUniqueId+"::"+registrationId+"::"+aid+"::"+locale+"::"+packageVersion+"::"+tableName;
			// If any step above throws, encData stays empty and the request is still sent with an
			// empty device_info.
			encData = CryptoHelper.bytesToHex(cipher.encrypt(data));				
		}catch(final Exception e){
			e.printStackTrace();
		}
		
		/**
		 * debug 모드와 release 모드에 따라 주소가 달라집니다. 
		 */
		if(LibUtils.debugMode)	{
			final String gcmUrl = settings.getString("GZ_GCM_URL", null);
			
			if(gcmUrl == null){
				registrationUrl = "http://staging.service.example/aplatform/gcm/registDevice?device_info=" + encData;
			}
			else{
				registrationUrl = gcmUrl + "?device_info=" + encData;
			}
			
	        LibUtils.logDebug("GCMReceiver", "full_url : "+registrationUrl);
	        LibUtils.logDebug("GCMReceiver", "parameter : "+data);
		}
		else
		{
			final String gcmUrl = settings.getString("GZ_GCM_URL", null);
			
			if(gcmUrl == null){
				registrationUrl = "http://push.service.example/aplatform/gcm/registDevice?device_info=" + encData;
			}
			else{
				registrationUrl = gcmUrl + "?device_info=" + encData;
			}
		}
		
		try
		{
	        final URL url = new URL(registrationUrl);
	        connection = (HttpURLConnection)url.openConnection();
	        
	        // This sets a JVM-wide system property, so it affects every later connection in the
	        // process, not just this one.
	        System.setProperty("http.keepAlive", "false");
	        
	        connection.setAllowUserInteraction(true);
	        connection.setDefaultUseCaches(false);
	        connection.setDoInput(true);
	        connection.setDoOutput(true);
	        connection.setRequestMethod("GET");
	        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
	        
	        // The encrypted text is written to the request body as well as the query.
	        output = connection.getOutputStream();
	        output.write(encData.getBytes());
	        output.flush();
	        output.close();
	        
	        input = new BufferedReader(new InputStreamReader(connection.getInputStream()));
	        int bufData = 0;
	        baos = new ByteArrayOutputStream();
	        
	        // Reads until read returns -1 at end of stream.
	        while(true){
	        	bufData = input.read();
	        	if(bufData == -1)
	        		break;
	        	baos.write(bufData);
	        }
	        baos.flush();
	        String result = new String(baos.toByteArray(), "utf-8");
	        
	        if(LibUtils.debugMode) {
	        	LibUtils.logDebug("GCMReceiver", "result : "+result);
	        }
	        
	        // Only the reply "0000" stores the id, so any other reply or an exception leaves the
	        // earlier stored value.
	        if (result.equals("0000")) {
	        	settings.putString("registration_id", registrationId);
	        }
	        
	        baos.close();
	        input.close();
	        connection.disconnect();
		}
		catch (final Exception e) {
			e.printStackTrace();
		}
		finally {
			// Releases anything still open when an exception skipped the closes above.
			try {
				if (null != output)
					output.close();
				if (null != baos)
					baos.close();
				if (null != input)
					input.close();
				if (null != connection)
					connection.disconnect();
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}

	}
	
	@SuppressWarnings("deprecation")
	public void showNotification(final Context context,final String msg) {
		final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		final int notyIcon = AppResources.create(context).getResourceId(settings.getString("GZ_ICON_NAME", "icon"), "drawable");

		LibUtils.logDebug("test", notyIcon + "");
		final Intent intent = new Intent();
		
		intent.setComponent(new ComponentName(AppResources.create(context).getPackageName(), settings.getString("GZ_MAIN_CLASS", null)));
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
		// extras.
		final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		final int appNameId = AppResources.create(context).getResourceId("app_name", "string");
		Notification notification = null;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			notification = buildNotification(context, notyIcon, context.getString(appNameId), msg, pendingIntent);
		}
		else {
			// Before Honeycomb, the Notification constructor and setLatestEventInfo are used
			// instead of the builder.
			notification = new Notification(notyIcon, msg, System.currentTimeMillis());
			notification.defaults |= Notification.DEFAULT_SOUND;
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			notification.vibrate = new long[]{0, 200, 200, 200};

			notification.setLatestEventInfo(context, context.getString(appNameId), msg, pendingIntent);
		}

		// A fixed id, so each new push replaces the previous notification instead of stacking.
		nm.notify(2115637, notification);
	}

	@Override
	public void onReceive(final Context context, final Intent intent)
	{
		LibUtils.logInfo("test_gcm","data:"+intent.getAction());
		
		// Must come before the handlers, which all read settings.
		settings = PreferenceStore.forApp(context);
		
		if(intent.getAction().equals("com.google.android.c2dm.intent.REGISTRATION"))
		{
			handleRegistration(context, intent);
		}
		else if(intent.getAction().equals("com.google.android.c2dm.intent.RECEIVE"))
		{
				// With no callback it always notifies; with a callback, MODE_CALLBACK notifies and
				// calls mode 1, MODE_SILENT calls mode 0 only, and any other mode does nothing.
				if(callback == null){
					handleMessage(context, intent);
					LibUtils.logInfo("test_gcm", "just called in onReceive!!");
				}
				else if (Platform.current == Platform.MODE_CALLBACK){
						handleMessage(context, intent);
						callback.onMessage(1, intent.getExtras().getString("msg"));
				}
				else if(Platform.current == Platform.MODE_SILENT){
					callback.onMessage(0, intent.getExtras().getString("msg"));
				}
		}
		
	}
}
