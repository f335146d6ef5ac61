// GetJar SDK stand-in: receives the recommended price of each Pricing.
package com.getjar.sdk;

import java.util.Map;

public interface RecommendedPricesCallback {

	void onRecommendedPrices(Map<Pricing, Integer> prices);
}
