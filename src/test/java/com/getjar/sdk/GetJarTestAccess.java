/*
 * Placed in com.getjar.sdk so that tests can reach the package-private state of Licensing and
 * UserAuth. PayFlowTest calls reset after every test, so a licence or a declined sign-in does not
 * carry over.
 */
package com.getjar.sdk;

import java.io.Serializable;

// What the tests alone may do to the GetJar stand-in.
public class GetJarTestAccess {

	public static void license(String productId) {
		Licensing.licensedProducts.add(productId);
	}

	public static void declineSignIn() {
		UserAuth.declined = true;
	}

	public static void reset() {
		Licensing.licensedProducts.clear();
		UserAuth.declined = false;
	}

	// GetJar reporting a response to the receiver that the app registered
	public static void report(GetJarContext context, Serializable response) {
		// send wraps the response in a Bundle under "response" and hands it to the registered
		// receiver with code 0.
		context.send(response);
	}
}
