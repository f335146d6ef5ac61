/*
 * Looks up resource ids by name and type in the app's own package through getIdentifier.
 * getIdentifier returns 0 when no such resource exists.
 */
package com.sytadex.go.weatherex.util;

import android.content.Context;

public class ResourceHelper {

	public static int getStringId(Context c, String name) {
		return getId(c, name, "string");
	}

	public static int getDrawableId(Context c, String name) {
		return getId(c, name, "drawable");
	}

	public static int getXmlId(Context c, String name) {
		return getId(c, name, "xml");
	}

	private static int getId(Context c, String name, String type) {
		return c.getResources().getIdentifier(name, type, c.getPackageName());
	}
}
