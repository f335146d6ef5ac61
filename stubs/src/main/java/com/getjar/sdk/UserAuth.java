// GetJar SDK stand-in: signs in a local User at once, unless a test has the user decline.
package com.getjar.sdk;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class UserAuth {

	static volatile boolean declined;

	public UserAuth(GetJarContext context) {
	}

	public Future<User> ensureUserAsync(String title) {
		CompletableFuture<User> user = new CompletableFuture<User>();
		if (declined) {
			user.completeExceptionally(new IllegalStateException("the user declined to sign in: " + title));
		} else {
			user.complete(new User());
		}
		return user;
	}
}
