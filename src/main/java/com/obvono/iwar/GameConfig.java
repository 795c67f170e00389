/*
 * Static configuration for the app: server URLs, store product IDs, menu and icon resource tables,
 * sound lookups and alarm settings. Many arrays are parallel tables indexed by menu or product
 * position, so entries must stay aligned in order and length. For example, GameWebViewClient
 * passes index 9 to selectTab for hospital, matching menuNames. Several fields are not final and
 * can be reassigned at runtime.
 */
package com.obvono.iwar;

public class GameConfig {
	public static           String      secretBlob      = "GRwlCBgBLT8TMl4yO1UdP1kTGCYBPiJpHiggAqnqDuVaQf5rFnviIW7HIj0dryY7M4KNPRUOSSruDTrjUrF1MNULSZStIL4VD5feFoSwVcUVMBPoVFwcXV60xZUyIeVqViUsROeMR0WvMecfVrypKYZjLrJyFHlTUreOGtyuJM4bWWRwBrQcTYwjOx1UHdQ+EB5iFPGaL3e4YDBbRqCEZKFLZR6jNcO8O0ExLW8GRUJJIeWlMGWcKMtZUd6+WYHLBVL5peplQaxGRAvRQCXeQvL4B5qbKlDGLuerRqftNGAbTi12CUqPFS5AINW8KsfWBaTINGCoJt3zOfREMPS0QQSLANuvC15oKMK4WwiIhLdfI7hsBD2bOF02LDFMRhw5ZXPxAvbYFimDK3jcKAodTI2lCdjhTUpwGPbtSuVIiQX/CCrKJ12tYs20Zz6jItpCQI8iMHlCSpaqHfqBIIQxXGmYKsJPCYGuCB4SVOT5wQDPWfwVXDJVQpMqAS5LAbFwIOOXUYpNT0dxTs71JP0RSjPeCye8ArpuzCBOWQNOUUrYRtPWM0s+WnpKFu7UPcLxIjF6I9UKdkCcFIwRiFOlDbj/NLQ+AaPpDWKFVdxgIUE4Fn1sRkAEHkGoDSEiNP0XUuGgZAP5Nph3BVN1NZE6QSO+CuNCSe3kEIWKFfjsaKKeDzosWx01LWW8F79=";
	/**
	 * Server root. ResetConfirmListener appends "reset.php" and query parameters straight onto it,
	 * so it must end with a slash.
	 */
	public static           String      baseUrl         = "http://server.example/app/";
	public static           String      gcmRegistUrl    = "http://server.example/app/push/gcm/regist";

	/**
	 * Main.onActivityResult compares this with the same MKT code, so with this setting results go
	 * to the billing-helper branch.
	 */
	public static final int         marketType      = Carrier.MKT.getCode();
	public static final String[]	promoCodes		= new String[]{ "YOUR_APP_ID", "", "", ""};
	/**
	 * Display labels for the six purchasable amounts, in the same order as zenPointAmounts and as
	 * each row of productTable.
	 */
	public static final String[]	zenPointLabels	= new String[]{
		"10 Zen Point",
		"60 Zen Point",
		"140 Zen Point",
		"320 Zen Point",
		"900 Zen Point",
		"2000 Zen Point"
	};
	/**
	 * Four rows of six product IDs; each column lines up with the same position in zenPointLabels
	 * and zenPointAmounts. The second and third rows hold only empty strings.
	 */
	public static final String[][]	productTable	= new String[][]{
		{
			"0901216244",
			"0901216245",
			"0901216246",
			"0901216248",
			"0901216250",
			"0901216251",
		},
		{
			"",
			"",
			"",
			"",
			"",
			"",
		},
		{
			"",
			"",
			"",
			"",
			"",
			""
		},
		{
			"iwar.item.0010",
			"iwar.item.0060",
			"iwar.item.0140",
			"iwar.item.0320",
			"iwar.item.0900",
			"iwar.item.2000"
		}
	};

	/**
	 * Main.onActivityResult also uses this as the request code for a purchase result, so changing
	 * it changes which results are parsed with readPurchaseIntent.
	 */
	public static           int         notificationId  = 10001;

	static final        String[]    zenPointAmounts = new String[]{ "10", "60", "140", "320", "900", "2000" };

	/**
	 * Flat name/value pairs: each receiver class name is followed by its setting. 259200 seconds
	 * is three days, the same delay Main.onDestroy and the boot receiver use for the day alarm.
	 */
	public static final String[]    alarmSettings	= new String[]{
		"DayAlarmReceiver", Integer.toString(259200),
		"EnergyAlarmReceiver", "energy",
		"StaminaAlarmReceiver", "stamina"
	};

	/**
	 * Eleven tab names. A tab's index here is the index GameWebViewClient passes to selectTab,
	 * e.g. home is 0, god is 4 and option is 10.
	 */
	public static final String[]    menuNames       = new String[]{ "home", "mission", "battle", "combine", "god", "alliance", "unit", "building", "bank", "hospital", "option" };
	public static final String[]    subMenuNames 	= new String[]{ "profile", "unit", "building", "alliance", "bank", "hospital", "option", "help" };
	/**
	 * Flat pairs: a sound name at an even index is followed by its raw resource ID, as a string,
	 * at the next odd index.
	 */
	public static final String[]    soundEffects	= new String[]{ "click", String.valueOf( R.raw.click), "success", String.valueOf( R.raw.success), "fail", String.valueOf( R.raw.fail), "win", String.valueOf( R.raw.win), "lose", String.valueOf( R.raw.lose), "combine", String.valueOf( R.raw.combine), "hatch", String.valueOf( R.raw.hatch), "turn", String.valueOf( R.raw.turn), "levelup", String.valueOf( R.raw.levelup) };
	/**
	 * Same name/ID pairing as soundEffects; "bgm00" and "bgm01" are the names passed to playMusic.
	 */
	public static final String[]    musicTracks		= new String[]{ "bgm00", String.valueOf( R.raw.bgm00), "bgm01", String.valueOf( R.raw.bgm01) };
	public static final int[]		notificationIcons	= new int[]{ R.drawable.notification_badge_01, R.drawable.notification_badge_01 };
	public static final int[]       levelBadges     = new int[]{ 0, 5 };
	public static final int[]       menuIconsEn     = new int[]{
		R.drawable.home_off_en,
		R.drawable.mission_off_en,
		R.drawable.battle_off_en,
		R.drawable.combine_off_en,
		R.drawable.god_off_en,
		R.drawable.alliance_off_en,
		R.drawable.unit_off_en,
		R.drawable.building_off_en,
		R.drawable.bank_off_en,
		R.drawable.hospital_off_en,
		R.drawable.option_off_en
	};
	/**
	 * Starts as the same array object as menuIconsEn, not a copy. Because it is not final, it can
	 * be pointed at menuIconsKr instead; activeSelectedIconsEn works the same way.
	 */
	public static		  int[]       activeMenuIconsEn     = menuIconsEn;
	public static final int[]       menuIconsKr     = new int[]{
		R.drawable.home_off_kr,
		R.drawable.mission_off_kr,
		R.drawable.battle_off_kr,
		R.drawable.combine_off_kr,
		R.drawable.god_off_kr,
		R.drawable.alliance_off_kr,
		R.drawable.unit_off_kr,
		R.drawable.building_off_kr,
		R.drawable.bank_off_kr,
		R.drawable.hospital_off_kr,
		R.drawable.option_off_kr
	};
	public static final int[]       selectedIconsEn = new int[]{
		R.drawable.home_on_en,
		R.drawable.mission_on_en,
		R.drawable.battle_on_en,
		R.drawable.combine_on_en,
		R.drawable.god_on_en,
		R.drawable.alliance_on_en,
		R.drawable.unit_on_en,
		R.drawable.building_on_en,
		R.drawable.bank_on_en,
		R.drawable.hospital_on_en,
		R.drawable.option_on_en
	};
	public static	      int[]       activeSelectedIconsEn = selectedIconsEn;
	public static final int[]       selectedIconsKr = new int[]{
		R.drawable.home_on_kr,
		R.drawable.mission_on_kr,
		R.drawable.battle_on_kr,
		R.drawable.combine_on_kr,
		R.drawable.god_on_kr,
		R.drawable.alliance_on_kr,
		R.drawable.unit_on_kr,
		R.drawable.building_on_kr,
		R.drawable.bank_on_kr,
		R.drawable.hospital_on_kr,
		R.drawable.option_on_kr
	};
	/**
	 * Twelve loader frames in numbered order.
	 */
	public static final int[] loaderFrames = new int[]{
		R.drawable.of_native_loader_progress_01,
		R.drawable.of_native_loader_progress_02,
		R.drawable.of_native_loader_progress_03,
		R.drawable.of_native_loader_progress_04,
		R.drawable.of_native_loader_progress_05,
		R.drawable.of_native_loader_progress_06,
		R.drawable.of_native_loader_progress_07,
		R.drawable.of_native_loader_progress_08,
		R.drawable.of_native_loader_progress_09,
		R.drawable.of_native_loader_progress_10,
		R.drawable.of_native_loader_progress_11,
		R.drawable.of_native_loader_progress_12
	};
}
