/*
 * Static state the tests reset per run; mActivity ends up as the live binding activity after
 * recreation.
 */
package com.mellara.chartboostbinding;

import android.content.Intent;

// What the static entry points of ChartBoostBinding share.
public class globalChartBoost {
	public static ChartBoostBinding mActivity;
	public static int isCreated = 0;
	public static Intent chartIntent;
}
