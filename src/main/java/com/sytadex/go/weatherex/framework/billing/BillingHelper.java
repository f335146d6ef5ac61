/*
 * Small static billing helpers. The product id is the package name itself. The purchase flag is
 * saved under that same name in the default shared preferences. The country is the region of the
 * configuration's locale.
 */
package com.sytadex.go.weatherex.framework.billing;

import android.content.Context;
import android.preference.PreferenceManager;

public class BillingHelper {

	// an app's product id is its package name
	public static String getProductId(String packageName) {
		return packageName;
	}

	public static void setPurchased(String packageName, boolean purchased, Context context) {
		// commit() writes to storage before it returns. A read that follows therefore sees the new
		// flag.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(packageName, purchased).commit();
	}

	public static String getCountryCode(Context context) {
		return context.getResources().getConfiguration().locale.getCountry();
	}
}
