/*
 * Ignores back presses. Finishes at once if Main has not created the game; otherwise it shows the
 * intro and messages IntroHandler after 2500 ms.
 */
package com.obvono.iwar;

import android.app.Activity;
import android.os.Bundle;

public class Intro extends Activity {

	@Override
    public void onBackPressed(){
		return; 
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if( Main.game == null ) {
			finish();
			return;
		}
		
		Main.game.showIntroScreen(this);
		
		new IntroHandler(this).sendEmptyMessageDelayed(0, 2500);
	}
}
