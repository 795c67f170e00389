/*
 * On confirm, loads the server's reset page in the game WebView with mob_id and user_code appended
 * as query parameters exactly as given.
 */
package com.obvono.iwar;

import android.content.DialogInterface;

class ResetConfirmListener implements DialogInterface.OnClickListener {
	final WebWrapper_JavaScript javascript;
	private final String mobId;
	private final String userCode;

	ResetConfirmListener(WebWrapper_JavaScript javascript, String mobId, String userCode ) {
		this.javascript = javascript;
		this.mobId = mobId;
		this.userCode = userCode;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.javascript.game.webView.loadUrl(GameConfig.baseUrl + "reset.php?mob_id=" + mobId + "&user_code=" + userCode );
	}
}
