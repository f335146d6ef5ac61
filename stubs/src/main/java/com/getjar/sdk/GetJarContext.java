// GetJar SDK stand-in: holds the app's Context and the receiver of GetJar's responses.
package com.getjar.sdk;

import android.content.Context;
import android.os.ResultReceiver;

public class GetJarContext {

	final Context context;
	final ResultReceiver receiver;

	GetJarContext(Context context, ResultReceiver receiver) {
		this.context = context;
		this.receiver = receiver;
	}
}
