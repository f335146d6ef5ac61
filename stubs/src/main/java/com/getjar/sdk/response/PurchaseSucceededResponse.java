// GetJar SDK stand-in: a product was bought.
package com.getjar.sdk.response;

import java.io.Serializable;

public class PurchaseSucceededResponse implements Serializable {

	final String productName;
	final int amount;

	public PurchaseSucceededResponse(String productName, int amount) {
		this.productName = productName;
		this.amount = amount;
	}

	public String getProductName() {
		return productName;
	}

	public int getAmount() {
		return amount;
	}
}
