// GetJar SDK stand-in: answers unpaid; only the tests can license a product.
package com.getjar.sdk;

import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

public class Licensing {

	static final Set<String> licensedProducts = ConcurrentHashMap.newKeySet();

	public Licensing(GetJarContext context) {
	}

	public Future<Boolean> isUnmanagedProductLicensedAsync(String productId) {
		return CompletableFuture.completedFuture(licensedProducts.contains(productId));
	}
}
