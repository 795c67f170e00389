/*
 * Implementations are registered with GcmReceiver.setCallback and called from its onReceive for
 * each received push.
 */
package com.obvono.lib.gcm;

public interface PushCallback {
	/**
	 * 푸시를 받았을 경우 처리할 수 있는 callback입니다.
	 * @param mode 0이면 묵음, 1이면 팝업 or 노티입니다.
	 * @param msg 내용입니다.
	 */
	void onMessage(int mode, String msg);
}
