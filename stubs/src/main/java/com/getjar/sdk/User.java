// GetJar SDK stand-in: a user signed in on this device.
package com.getjar.sdk;

public class User {
}
