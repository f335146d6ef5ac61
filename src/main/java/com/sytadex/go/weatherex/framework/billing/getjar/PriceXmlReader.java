/*
 * Reads country settings from XML resources with a pull parser, walking every event to the end of
 * the document and acting only on start tags. readPriceMap and readPayTypeMap key each country
 * element by its language attribute, with a price or a pay type as the value. readAttribute
 * returns one attribute of the first element with a given name. Parse errors are logged, and
 * whatever map was built up to that point is returned.
 */
package com.sytadex.go.weatherex.framework.billing.getjar;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.sytadex.go.weatherex.util.ResourceHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PriceXmlReader {

	public static Map readPriceMap(Context c, int resId) {
		HashMap map = null;
		// Resources.getXml throws for an unknown resource id instead of returning null.
		XmlResourceParser xp = c.getResources().getXml(resId);
		if (xp != null) {
			map = new HashMap();
			try {
				int e = xp.getEventType();
				while (e != XmlPullParser.END_DOCUMENT) {
					String name = null;
					switch (e) {
					case XmlPullParser.START_TAG:
						name = xp.getName();
						if (name != null && name.equals("country")) {
							String language = xp.getAttributeValue(null,
									"language");
							// A country element without a price attribute gets 90, the same
							// fallback PayFlowTask uses.
							int price = xp.getAttributeIntValue(null, "price",
									90);
							// The language attribute is the key and is null when absent; a
							// repeated language keeps the value from the last element.
							map.put(language, price);
						}
						break;
					}

					e = xp.next();
				}
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return map;
	}

	public static Map readPayTypeMap(Context c) {
		HashMap map = null;
		XmlResourceParser xp = c.getResources().getXml(
				ResourceHelper.getXmlId(
						c,
						"countries_paytype"));

		if (xp != null) {
			map = new HashMap();
			int e;
			try {
				for (e = xp.getEventType(); e != XmlPullParser.END_DOCUMENT; e = xp.next())
					if (e == XmlPullParser.START_TAG) {
						String name = xp.getName();
						if (name != null && name.equals("country")) {
							String language = xp.getAttributeValue(null,
									"language");
							String payType = xp.getAttributeValue(null,
									"paytype");
							// Uses the same keying as readPriceMap, with the raw paytype string as
							// the value, which is null when absent.
							map.put(language, payType);
						}
					}
			} catch (XmlPullParserException ex) {
				ex.printStackTrace();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}

		return map;
	}

	public static String readAttribute(Context c, int resId, String nodeName,
			String attr) {
		XmlResourceParser xp = c.getResources().getXml(resId);
		if (xp != null) {
			int e;
			try {
				for (e = xp.getEventType(); e != XmlPullParser.END_DOCUMENT; e = xp.next()) {
					switch (e) {
					case XmlPullParser.START_TAG:
						String name = xp.getName();
						if (name != null && name.equals(nodeName)) {
							// Returns from inside the loop at the first matching element, so later
							// elements with that name are ignored; the method yields null if
							// nothing matches or parsing fails.
							return xp.getAttributeValue(null, attr);
						}
						break;
					}
				}
			} catch (XmlPullParserException ex) {
				ex.printStackTrace();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return null;
	}

}
