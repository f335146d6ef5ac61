// GetJar SDK stand-in: logs the product it would show, then acts as a user who
// leaves without paying: it sends a CloseResponse to the context's receiver.
package com.getjar.sdk;

import android.util.Log;

import com.getjar.sdk.response.CloseResponse;

public class GetJarPage {

	final GetJarContext context;
	LicensableProduct product;

	public GetJarPage(GetJarContext context) {
		this.context = context;
	}

	public void setProduct(LicensableProduct product) {
		this.product = product;
	}

	public void showPage() {
		Log.i("GetJarPage", "show " + product.id + " \"" + product.name + "\" (" + product.description + ") icon " + product.iconResId + " at " + product.price);
		context.send(new CloseResponse());
	}
}
