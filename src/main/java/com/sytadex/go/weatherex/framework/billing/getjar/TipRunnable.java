/*
 * Shows one tip on the pay activity when run. The GetjarPayManager argument is ignored.
 */
package com.sytadex.go.weatherex.framework.billing.getjar;

import com.sytadex.go.weatherex.framework.billing.PayActivity;

class TipRunnable implements Runnable {

	TipRunnable(GetjarPayManager g, PayActivity a, String t) {
		activity = a;
		tip = t;
	}

	final PayActivity activity;
	final String tip;

	@Override
	public void run() {
		activity.showTip(tip);
	}
}
