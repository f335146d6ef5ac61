/*
 * Marks the receiver as purchased and then finishes the pay activity. Because of that order, the
 * flag is already true when the screen closes.
 */
package com.sytadex.go.weatherex.framework.billing.getjar;

import com.sytadex.go.weatherex.framework.billing.PayActivity;

class PurchaseRunnable implements Runnable {

	PurchaseRunnable(GetjarPayManager.RewardsReceiver r, PayActivity a) {
		receiver = r;
		activity = a;
	}

	final GetjarPayManager.RewardsReceiver receiver;
	final PayActivity activity;

	@Override
	public void run() {
		receiver.mIsPuchased = true;
		activity.finishPurchase();
	}
}
