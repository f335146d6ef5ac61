// GetJar SDK stand-in: a price to ask a recommendation for.
package com.getjar.sdk;

public class Pricing {

	final int price;

	public Pricing(int price) {
		this.price = price;
	}
}
