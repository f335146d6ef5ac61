/*
 * Receives the recommended prices and keeps the one for the manager's pricing in the manager's
 * chosenPrice. It then opens a GetJar page selling the product built at that price.
 */
package com.sytadex.go.weatherex.framework.billing.getjar;

import com.getjar.sdk.GetJarPage;
import com.getjar.sdk.Pricing;
import com.getjar.sdk.RecommendedPricesCallback;

import java.util.Map;

class PriceCallback implements RecommendedPricesCallback {

	PriceCallback(GetjarPayManager g) {
		manager = g;
	}

	final GetjarPayManager manager;

	@Override
	public void onRecommendedPrices(Map<Pricing, Integer> prices) {
		// This writes to the manager's shared field, so chosenPrice holds a recommended value only
		// after this callback has run.
		manager.chosenPrice = prices.get(manager.pricing);
		GetJarPage page = new GetJarPage(manager.getJarContext);
		page.setProduct(manager.createProduct(manager.chosenPrice));
		page.showPage();
	}
}
