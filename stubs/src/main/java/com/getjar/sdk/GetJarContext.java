// GetJar SDK stand-in: holds the app's Context and the receiver of GetJar's responses.
package com.getjar.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.io.Serializable;

public class GetJarContext {

	final Context context;
	final ResultReceiver receiver;

	GetJarContext(Context context, ResultReceiver receiver) {
		this.context = context;
		this.receiver = receiver;
	}

	// hands a response to the app's receiver in a Bundle
	void send(Serializable response) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("response", response);
		receiver.send(0, bundle);
	}
}
