/*
 * Robolectric tests that drive PayActivity through GetjarPayManager. They check what the screen
 * logs, what the GetJar page shows, how the activity ends and whether the purchase flag reaches
 * shared preferences. Most tests open the screen with StartPayScreen.open, which pumps the main
 * looper until the activity finishes. The com.getjar.sdk classes answer at once, and
 * GetJarTestAccess changes their answers for a single test.
 */
package com.sytadex.go.weatherex.framework.billing.getjar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.getjar.sdk.GetJarTestAccess;
import com.getjar.sdk.response.PurchaseSucceededResponse;
import com.sytadex.go.weatherex.framework.billing.PayActivity;
import com.sytadex.go.weatherex.util.ResourceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PayFlowTest {

	final Context context = RuntimeEnvironment.getApplication();
	/**
	 * The package name serves both as the product id, since getProductId returns it unchanged, and
	 * as the preference key that setPurchased writes.
	 */
	final String app = context.getPackageName();

	@After
	public void resetStandIn() {
		GetJarTestAccess.reset();
	}

	List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	String string(String name) {
		return context.getString(ResourceHelper.getStringId(context, name));
	}

	boolean purchased() {
		// Gives false when the key was never written, so a purchase that was never recorded reads
		// as not purchased.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(app, false);
	}

	/**
	 * Expects exactly one page. For price 100 that is: show <package> "<app_name>" (<theme_name>)
	 * icon <icon id> at 100, in GetJarPage.showPage's format.
	 */
	void assertPageShownAt(int price) {
		assertEquals(Arrays.asList("show " + app + " \"" + string("app_name") + "\" (" + string("theme_name") + ") icon "
				+ ResourceHelper.getDrawableId(context, "icon") + " at " + price), logs("GetJarPage"));
	}

	@Test
	public void solidPriceCountryIsShownThePageAtItsPriceAndClosesUnpaid() throws Exception {
		// With the default locale and nothing licensed, the test expects the sign-in and
		// purchase-check tips, a page at 100, and a finished screen still holding RESULT_CANCELED.
		PayActivity activity = StartPayScreen.open();
		assertEquals(Arrays.asList(string("get_jar_tip_singin"), string("get_jar_tip_check_for_purchases")), logs("PayActivity"));
		assertPageShownAt(100);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertFalse(purchased());
	}

	@Test
	public void otherCountriesAreShownTheRecommendedRelativePrice() throws Exception {
		// Qualifiers set the configuration locale, here with region IN. The test then expects the
		// deals tip and price 30.
		RuntimeEnvironment.setQualifiers("en-rIN");
		StartPayScreen.open();
		assertTrue(logs("PayActivity").contains(string("get_jar_tip_check_deals")));
		assertPageShownAt(30);
		// Clearing the log keeps the first page out of the next assertPageShownAt, which requires
		// exactly one entry. France is then expected at 60.
		ShadowLog.clear();
		RuntimeEnvironment.setQualifiers("fr-rFR");
		StartPayScreen.open();
		assertPageShownAt(60);
	}

	@Test
	public void licensedUserIsRecordedAsPurchased() throws Exception {
		// Adds the package name to the set that Licensing checks, so the licence check answers
		// true. The test then expects RESULT_OK, the flag set and no page.
		GetJarTestAccess.license(app);
		PayActivity activity = StartPayScreen.open();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(purchased());
		assertTrue(logs("GetJarPage").isEmpty());
	}

	@Test
	public void failedSignInClosesTheScreen() throws Exception {
		// The next ensureUserAsync future completes with an IllegalStateException instead of a
		// User.
		GetJarTestAccess.declineSignIn();
		PayActivity activity = StartPayScreen.open();
		assertTrue(activity.isFinishing());
		assertTrue(logs("PayActivity").contains(string("get_jar_sign_in_failed")));
		assertTrue(logs("GetJarPage").isEmpty());
		// A fresh manager on the finished activity is used only to expect that an empty title is
		// rejected with IllegalArgumentException.
		GetjarPayManager manager = new GetjarPayManager(activity, activity);
		assertThrows(IllegalArgumentException.class, () -> manager.ensureUser(""));
	}

	@Test
	public void reportedPurchaseIsRecordedAndClosesTheScreen() throws Exception {
		// Built but not set up, so onCreate never runs and no flow starts. Only the reported
		// response drives the outcome.
		PayActivity activity = Robolectric.buildActivity(PayActivity.class).get();
		GetjarPayManager manager = new GetjarPayManager(activity, activity);
		GetJarTestAccess.report(manager.getJarContext, new PurchaseSucceededResponse(string("app_name"), 100));
		// Idling runs any work posted to the main looper before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(purchased());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void priceXmlReaderReadsTheShippedFiles() {
		Map solid = PriceXmlReader.readPriceMap(context, ResourceHelper.getXmlId(context, "getjar_solid_prices"));
		// solid is a raw Map, so this passes only if the stored value is an Integer equal to the
		// boxed 100.
		assertEquals(100, solid.get("US"));
		assertEquals("getjar", PriceXmlReader.readPayTypeMap(context).get("IN"));
		assertEquals("IN", PriceXmlReader.readAttribute(context, ResourceHelper.getXmlId(context, "getjar_relatived_prices"), "country", "language"));
	}
}
