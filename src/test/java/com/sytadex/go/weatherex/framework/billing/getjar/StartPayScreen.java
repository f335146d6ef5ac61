/*
 * Opens PayActivity through create, start and resume, as Android would, and waits for it to end.
 * PayFlowTest uses open(). start() prints the PayActivity and GetJarPage log lines, then whether
 * the screen is finishing and its result code.
 */
package com.sytadex.go.weatherex.framework.billing.getjar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sytadex.go.weatherex.framework.billing.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The start: opens the pay screen as Android does and prints what it showed and how it ended.
@RunWith(RobolectricTestRunner.class)
public class StartPayScreen {

	static PayActivity open() throws InterruptedException {
		PayActivity activity = Robolectric.buildActivity(PayActivity.class).setup().get();
		// Runs at most 200 rounds of 100 ms, about 20 seconds. Each round sleeps so work on other
		// threads can progress, then idles the main looper to run what was posted. It stops as
		// soon as the activity finishes; otherwise it returns the activity unfinished.
		for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	@Test
	public void start() throws InterruptedException {
		PayActivity activity = open();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.tag.equals("PayActivity") || item.tag.equals("GetJarPage")) {
				System.out.println(item.tag + ": " + item.msg);
			}
		}
		System.out.println("screen finishing: " + activity.isFinishing() + ", result code: " + shadowOf(activity).getResultCode());
	}
}
