/*
 * Brown skin. It lets the base skin fill every value first, then overwrites the header, page
 * background, button and text colours and the button drawable with brown resources. Any field not
 * assigned here keeps the base value. SkinManager picks this class for the name "brown".
 */
package com.torrinia.tvchart11x5.utils;

import android.support.v4.content.res.ResourcesCompat;

import com.torrinia.tvchart11x5.R;

public class SkinBrown extends BaseSkin {

	@Override
	protected void loadValues() {
		// Runs first so the brown values overwrite the base ones; with the order reversed, the
		// base values would replace them.
		super.loadValues();
		mHead_BG= ResourcesCompat.getColor(mRes, R.color.brown_head_bg, null);
		mHead_TC= ResourcesCompat.getColor(mRes, R.color.brown_head_tc, null);
		mHead_BC= ResourcesCompat.getColor(mRes, R.color.brown_head_bc, null);
		mActivity_BG= ResourcesCompat.getColor(mRes, R.color.brown_activity_chart_bg, null);
		mButtonRes= R.drawable.button_brown;
		mButtonTC= ResourcesCompat.getColor(mRes, R.color.brown_button_tc, null);

		mDefTextColor= ResourcesCompat.getColor(mRes, R.color.brown_def_tc, null);
		CellBorderColor= ResourcesCompat.getColor(mRes, R.color.brown_cell_border, null);

		mQSZ_TC= ResourcesCompat.getColor(mRes, R.color.brown_qsz_tc, null);
		mALL_TC= ResourcesCompat.getColor(mRes, R.color.brown_all_tc, null);
		mBall_TC= ResourcesCompat.getColor(mRes, R.color.brown_ball_tc, null);
		mC2_S3_TC= ResourcesCompat.getColor(mRes, R.color.brown_c2_s3_tc, null);
	}
}
