/*
 * Green skin. The base skin loads every value first; this class then replaces the header, chart
 * background, button, default text, cell border and chart text colours and the button drawable
 * with green resources. Anything left unassigned stays as the base skin set it. SkinManager picks
 * this class for the name "green".
 */
package com.torrinia.tvchart11x5.utils;

import android.support.v4.content.res.ResourcesCompat;

import com.torrinia.tvchart11x5.R;

public class SkinGreen extends BaseSkin {

	@Override
	protected void loadValues() {
		// Must come before the assignments below, or the base defaults would overwrite the green
		// colours.
		super.loadValues();
		mHead_BG= ResourcesCompat.getColor(mRes, R.color.green_head_bg, null);
		mHead_TC= ResourcesCompat.getColor(mRes, R.color.green_head_tc, null);
		mHead_BC= ResourcesCompat.getColor(mRes, R.color.green_head_bc, null);
		mActivity_BG= ResourcesCompat.getColor(mRes, R.color.green_activity_chart_bg, null);
		mButtonRes= R.drawable.button_green;
		mButtonTC= ResourcesCompat.getColor(mRes, R.color.green_button_tc, null);

		mDefTextColor= ResourcesCompat.getColor(mRes, R.color.green_def_tc, null);
		CellBorderColor= ResourcesCompat.getColor(mRes, R.color.green_cell_border, null);

		mQSZ_TC= ResourcesCompat.getColor(mRes, R.color.green_qsz_tc, null);
		mALL_TC= ResourcesCompat.getColor(mRes, R.color.green_all_tc, null);
		mBall_TC= ResourcesCompat.getColor(mRes, R.color.green_ball_tc, null);
		mC2_S3_TC= ResourcesCompat.getColor(mRes, R.color.green_c2_s3_tc, null);
	}
}
