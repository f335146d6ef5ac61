/*
 * Runs one GetJar pay flow as an AsyncTask. onPreExecute marks the manager busy, the background
 * step signs the user in, checks the license and loads the price maps, and onPostExecute acts on
 * the resulting code on the UI thread. Code 1 means no user, 2 already licensed and 3 purchase
 * needed. Code 3 either opens the GetJar page at a fixed price or first asks for recommended
 * prices. The busy flag is cleared at the end of handleResult.
 */
package com.sytadex.go.weatherex.framework.billing.getjar;

import android.os.AsyncTask;

import com.sytadex.go.weatherex.framework.billing.BillingHelper;
import com.sytadex.go.weatherex.util.ResourceHelper;
import com.getjar.sdk.GetJarPage;
import com.getjar.sdk.LicensableProduct;
import com.getjar.sdk.Localization;
import com.getjar.sdk.Pricing;
import com.getjar.sdk.User;

class PayFlowTask extends AsyncTask<Void, Integer, Integer> {

	PayFlowTask(GetjarPayManager g) {
		manager = g;
	}

	final GetjarPayManager manager;
	
	@Override
	protected void onPreExecute() {
		// Runs on the UI thread before doInBackground, so a second start() call already sees the
		// flag set.
		manager.isBusy = true;
	}
	
	@Override
	protected Integer doInBackground(Void... params) {
		return checkAccount(params);
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		handleResult(result);
	}
	
	// 1: no user signed in, 2: already licensed, 3: purchase needed
	protected Integer checkAccount(Void... params) {
		// This runs off the UI thread, so showTip posts the message to the activity.
		manager.showTip(manager.context.getString(ResourceHelper.getStringId(manager.context, "get_jar_tip_singin")));
		int r = 1;
		User user = manager.ensureUser(manager.context.getString(ResourceHelper.getStringId(manager.context,
				"account_needed_user_auth_title")));
		if (user != null) {
			if (manager.checkLicensed()) {
				r = 2;
			} else {
				r = 3;
				// The maps are loaded once and cached on the manager for later flows, and only
				// when a purchase is needed.
				if (manager.solidPrices == null) {
					manager.solidPrices = PriceXmlReader.readPriceMap(manager.context, ResourceHelper.getXmlId(manager.context, "getjar_solid_prices"));
				}
				if (manager.relativePrices == null) {
					manager.relativePrices = PriceXmlReader.readPriceMap(manager.context, ResourceHelper.getXmlId(manager.context, "getjar_relatived_prices"));
				}
			}
		}
		
		return r;
	}

	protected void handleResult(Integer v) {
		switch (v) {
		case 1:
			manager.activity.onSignInFailed();
			break;
		case 2:
			BillingHelper.setPurchased(manager.context.getPackageName(), true, manager.context);
			if (manager.activity != null && !manager.activity.isFinishing()) {
				manager.activity.onPurchaseSucceeded();
				manager.activity.finishPurchase();
			}
			break;
		case 3:
			try {
				boolean solid = true;
				// Lookup order is the solid map for the country, then the relative map for the
				// country, then the relative map's "others" entry, then 90. For example, a code
				// found only in the relative map takes that price and leaves solid false.
				final String countryCode = BillingHelper.getCountryCode(manager.context);
				if (manager.solidPrices != null && manager.solidPrices.containsKey(countryCode)) {
					manager.price = ((Integer) manager.solidPrices.get(countryCode));
				} else if (manager.relativePrices != null && manager.relativePrices.containsKey(countryCode)) {
					manager.price = ((Integer) manager.relativePrices.get(countryCode));
					solid = false;
				} else if (manager.relativePrices != null && manager.relativePrices.containsKey("others")) {
					manager.price = ((Integer) manager.relativePrices.get("others"));
					solid = false;
				} else {
					manager.price = 90;
					solid = false;
				}
				
				// Relative prices go to the SDK for a recommended price, and PriceCallback
				// receives the reply asynchronously, after the busy flag below has already been
				// reset.
				if (solid == false) {
					manager.chosenPrice = manager.price;
					manager.pricing = new Pricing(manager.chosenPrice);
					manager.pricingList.add(manager.pricing);

					manager.showTip(manager.context.getString(ResourceHelper.getStringId(manager.context, "get_jar_tip_check_deals")));
					Localization localization = new Localization(manager.getJarContext);
					localization.getRecommendedPricesAsync(manager.pricingList, new PriceCallback(manager));
				} else {
					// A solid price is used as it stands, and the GetJar page opens at once with
					// that product.
					manager.chosenPrice = manager.price;
					LicensableProduct product = manager.createProduct(manager.chosenPrice);
					GetJarPage page = new GetJarPage(manager.getJarContext);
					page.setProduct(product);
					page.showPage();
				}
		    } catch (Exception ex) {
		    	ex.printStackTrace();
		    }
			break;
		default:
			break;
		}
		manager.isBusy = false;
	}

}
