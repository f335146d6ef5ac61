/*
 * Screen that hosts a GetJar purchase. onCreate shows a bare TextView and starts a
 * GetjarPayManager bound to this activity. The public methods below are what the getjar package's
 * runnables call back. The result is RESULT_OK only if onPurchaseSucceeded runs before finish.
 * Otherwise Android's default RESULT_CANCELED stands.
 */
package com.sytadex.go.weatherex.framework.billing;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.sytadex.go.weatherex.framework.billing.getjar.GetjarPayManager;
import com.sytadex.go.weatherex.util.ResourceHelper;

public class PayActivity extends Activity {

	TextView tipView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tipView = new TextView(this);
		setContentView(tipView);
		try {
			new GetjarPayManager(this, this).start();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public void showTip(String tip) {
		Log.i("PayActivity", tip);
		// tipView is created in onCreate, so showTip needs onCreate to have run first.
		tipView.setText(tip);
	}

	public void onPurchaseSucceeded() {
		// This only sets the result. Closing the screen is left to finishPurchase.
		setResult(RESULT_OK);
	}

	public void finishPurchase() {
		finish();
	}

	public void onSignInFailed() {
		// The tip is logged and shown, but finish() follows at once.
		showTip(getString(ResourceHelper.getStringId(this, "get_jar_sign_in_failed")));
		finish();
	}
}
