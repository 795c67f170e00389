/*
 * Ends the intro screen on any message. It tells the game the intro is over if a game exists, then
 * finishes the activity with no transition animation.
 */
package com.obvono.iwar;

import android.os.Handler;
import android.os.Message;

class IntroHandler extends Handler {
	
	final Intro intro;
	
	IntroHandler(final Intro context) {
		intro = context;
	}
	
	@Override
	public void handleMessage(Message msg) {
	
		
		if (Main.game != null)
			Main.game.onIntroFinished();
		
		intro.finish();
		intro.overridePendingTransition(R.anim.none, R.anim.none);
		
		removeMessages(msg.what);	
	}
}
