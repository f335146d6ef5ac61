// GetJar SDK stand-in: the context that the other calls share.
package com.getjar.sdk;

import android.content.Context;
import android.os.ResultReceiver;

public class GetJarManager {

	public static GetJarContext createContext(String appToken, String publicKey, Context context, ResultReceiver receiver) {
		return new GetJarContext(context, receiver);
	}
}
