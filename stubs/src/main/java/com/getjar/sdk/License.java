// GetJar SDK stand-in: the scope of a licence.
package com.getjar.sdk;

public class License {

	public enum LicenseScope {
		USER
	}
}
