/*
 * Loops playback by rewinding to the start and starting again each time the player completes.
 */
package com.obvono.iwar;

import android.media.MediaPlayer;

class LoopCompletionListener implements MediaPlayer.OnCompletionListener {
	@Override
	public void onCompletion(MediaPlayer player) {
		player.seekTo(0);
		player.start();
	}
}
