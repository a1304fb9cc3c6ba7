/*
 * Converts a dp size to whole pixels using the display density of the given resources.
 */
package com.torrinia.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public final class MetricUtils {
	public static int DIPToPixel(Resources res, int dpSize) {
		// The int cast truncates, so 10 dp at density 1.33 gives 13.3, returned as 13.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dpSize, res.getDisplayMetrics());
	}
}
