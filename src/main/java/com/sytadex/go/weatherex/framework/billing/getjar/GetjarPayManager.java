/*
 * Runs a GetJar purchase for this app's product. The constructor builds a GetJar context whose
 * RewardsReceiver handles purchase and close events, and start() launches a PayFlowTask unless one
 * is already running. The task calls back into ensureUser and checkLicensed, which block on SDK
 * futures, and it reads and writes the price fields and pricing list held here. Tips reach the
 * activity on the UI thread, and a purchase is recorded through BillingHelper before the activity
 * is told.
 */
package com.sytadex.go.weatherex.framework.billing.getjar;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.util.Log;

import com.sytadex.go.weatherex.framework.billing.BillingHelper;
import com.sytadex.go.weatherex.framework.billing.PayActivity;
import com.sytadex.go.weatherex.util.ResourceHelper;
import com.getjar.sdk.GetJarContext;
import com.getjar.sdk.GetJarManager;
import com.getjar.sdk.LicensableProduct;
import com.getjar.sdk.License;
import com.getjar.sdk.Licensing;
import com.getjar.sdk.Pricing;
import com.getjar.sdk.User;
import com.getjar.sdk.UserAuth;
import com.getjar.sdk.response.CloseResponse;
import com.getjar.sdk.response.PurchaseSucceededResponse;
import com.getjar.sdk.utilities.StringUtility;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Future;

public class GetjarPayManager {

	Context context;
	PayActivity activity;
	GetJarContext getJarContext;
	Handler handler;
	/**
	 * PayFlowTask sets this true before its background work and false at the end of handleResult,
	 * so start() ignores calls made while a flow is running.
	 */
	boolean isBusy = false;
	/**
	 * Both prices start at 90, the same fallback PayFlowTask uses when no price map matches the
	 * country; chosenPrice is the amount actually offered.
	 */
	int price = 90;
	int chosenPrice = 90;
	Pricing pricing = null; 
	/**
	 * Pricing entries sent when asking for recommended prices; each relative-price flow appends
	 * one entry.
	 */
	ArrayList<Pricing> pricingList = new ArrayList<Pricing>();
	/**
	 * PayFlowTask loads these country-keyed maps on its background thread and reads them on the UI
	 * thread in handleResult; volatile makes the loaded map visible there.
	 */
	volatile Map solidPrices;
	volatile Map relativePrices;

	public GetjarPayManager(PayActivity activity, Context context) throws InterruptedException {
		this.context = context.getApplicationContext();
		this.activity = activity;
		// The receiver's handler is null, so ResultReceiver runs onReceiveResult on whatever
		// thread sends the result instead of posting it.
		getJarContext = GetJarManager.createContext("YOUR_GETJAR_APP_TOKEN", "YOUR_GETJAR_PUBLIC_KEY", this.context, new RewardsReceiver(null));
		// Binds to the looper of the thread running the constructor, so the manager must be built
		// on a thread with a looper; PurchaseRunnable is posted here.
		handler = new Handler();
	}

	public void start() {
		if (!isBusy) {
			PayFlowTask task = new PayFlowTask(this);
			task.execute();
		}
	}

	final boolean checkLicensed() {
		boolean r = false;
		try {
			showTip(context.getString(ResourceHelper.getStringId(context, "get_jar_tip_check_for_purchases")));
			Licensing licensing = new Licensing(getJarContext);
			// Asks whether the unmanaged product is licensed, using the product id that
			// BillingHelper derives from this package name.
			Future<Boolean> aliasResponse = licensing.isUnmanagedProductLicensedAsync(BillingHelper.getProductId(context.getPackageName()));
			Boolean isLicensed = null;
			// Poll the license check for up to 60 seconds
			for (int i = 0; i < 60; i++) {
				Thread.sleep(1000);
				isLicensed = aliasResponse.get();
				if (isLicensed != null) {
					r = isLicensed;
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	/**
	 * Builds the product shown on the GetJar page from the package's product id, the app_name and
	 * theme_name strings, the given price and the icon drawable, with a license scoped to the
	 * user.
	 */
	LicensableProduct createProduct(int price) {
		return new LicensableProduct(BillingHelper.getProductId(context.getPackageName()),
				context.getString(ResourceHelper.getStringId(context, "app_name")),
				context.getString(ResourceHelper.getStringId(context, "theme_name")), price, ResourceHelper.getDrawableId(context, "icon"),
				License.LicenseScope.USER);
	}

	final void showTip(String tip) {
		if (activity != null && !activity.isFinishing()) {
			// PayFlowTask calls this from its background thread, and the activity may only be
			// touched on the main thread, so the tip is posted there.
			if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
				activity.runOnUiThread(new TipRunnable(this, activity, tip));
			} else {
				activity.showTip(tip);
			}

		}
	}

	User ensureUser(String title) {
		// Rejects a null or empty title before any SDK call.
		if (StringUtility.isNullOrEmpty(title)) {
			throw new IllegalArgumentException("theTitle cannot be null");
		}
		User r = null;
		try {
			UserAuth userAuth = new UserAuth(getJarContext);
			Future<User> response = userAuth.ensureUserAsync(title);
			// Wait up to 60 seconds for the user to sign in
			for (int i = 0; i < 60; i++) {
				Thread.sleep(1000);
				r = response.get();
				if (r != null) {
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return r;
	}

	/**
	 * Receives SDK results through the GetJar context and scans each result bundle for a purchase
	 * success or a close response.
	 */
	public class RewardsReceiver extends ResultReceiver {
		boolean mIsPuchased = false;

		public RewardsReceiver(Handler handler) {
			super(handler);
		}

		@Override
		protected void onReceiveResult(int resultCode, Bundle resultData) {
			for (String key : resultData.keySet()) {
				Object object = resultData.get(key);
				if (object instanceof PurchaseSucceededResponse) {
					PurchaseSucceededResponse response = (PurchaseSucceededResponse) object;
					Log.d("GetjarPayManager", "productName:" + response.getProductName() + " , amount:" + response.getAmount());
					// The purchase is saved before the activity check, so it is kept even when the
					// activity is already finishing.
					BillingHelper.setPurchased(context.getPackageName(), true, context);
					if (activity != null && !activity.isFinishing()) {
						activity.onPurchaseSucceeded();
						// PurchaseRunnable runs later on the handler's thread, after
						// onPurchaseSucceeded has returned.
						handler.post(new PurchaseRunnable(this, activity));
					}
				} else if (object instanceof CloseResponse) {
					Log.d("GetjarPayManager", "CloseResponse..");
					if (!mIsPuchased) {
						if (activity != null && !activity.isFinishing()) {
							activity.finish();
						}						
					}
					break;
				}
			}
		}
	}
}
