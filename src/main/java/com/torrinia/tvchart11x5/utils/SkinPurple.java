/*
 * Purple skin. It calls the base loadValues and then replaces the header colours, chart
 * background, button drawable and text colour, default text, cell border and chart text colours
 * with purple resources. Fields not assigned here keep their base values. SkinManager picks this
 * class for the name "purple".
 */
package com.torrinia.tvchart11x5.utils;

import android.support.v4.content.res.ResourcesCompat;

import com.torrinia.tvchart11x5.R;

public class SkinPurple extends BaseSkin {
	@Override
	protected void loadValues() {
		// Keeps the base values for everything not reassigned below; it must run first so that it
		// does not overwrite the purple colours.
		super.loadValues();
		mHead_BG= ResourcesCompat.getColor(mRes, R.color.purple_head_bg, null);
		mHead_TC= ResourcesCompat.getColor(mRes, R.color.purple_head_tc, null);
		mHead_BC= ResourcesCompat.getColor(mRes, R.color.purple_head_bc, null);
		mActivity_BG= ResourcesCompat.getColor(mRes, R.color.purple_activity_chart_bg, null);
		mButtonRes= R.drawable.button_purple;
		mButtonTC= ResourcesCompat.getColor(mRes, R.color.purple_button_tc, null);

		mDefTextColor= ResourcesCompat.getColor(mRes, R.color.purple_def_tc, null);
		CellBorderColor= ResourcesCompat.getColor(mRes, R.color.purple_cell_border, null);

		mQSZ_TC= ResourcesCompat.getColor(mRes, R.color.purple_qsz_tc, null);
		mALL_TC= ResourcesCompat.getColor(mRes, R.color.purple_all_tc, null);
		mBall_TC= ResourcesCompat.getColor(mRes, R.color.purple_ball_tc, null);
		mC2_S3_TC= ResourcesCompat.getColor(mRes, R.color.purple_c2_s3_tc, null);
	}
}
