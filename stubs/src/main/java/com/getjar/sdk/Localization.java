// GetJar SDK stand-in: makes no regional change, so each Pricing's recommended price is its own.
package com.getjar.sdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Localization {

	public Localization(GetJarContext context) {
	}

	public void getRecommendedPricesAsync(List<Pricing> pricings, RecommendedPricesCallback callback) {
		Map<Pricing, Integer> prices = new HashMap<Pricing, Integer>();
		for (Pricing pricing : pricings) {
			prices.put(pricing, pricing.price);
		}
		callback.onRecommendedPrices(prices);
	}
}
