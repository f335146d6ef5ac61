// GetJar SDK stand-in: a product as the GetJar page would show it.
package com.getjar.sdk;

public class LicensableProduct {

	final String id, name, description;
	final int price, iconResId;
	final License.LicenseScope scope;

	public LicensableProduct(String id, String name, String description, int price, int iconResId, License.LicenseScope scope) {
		this.id = id;
		this.name = name;
		this.description = description;
		this.price = price;
		this.iconResId = iconResId;
		this.scope = scope;
	}
}
