/*
 * Holds a sample forecast for one chart and shows or clears it in a DrawChartView on button
 * presses. genCode builds an issue and fills a text array: each drawn code's slot holds its text,
 * and the last five slots hold analysis strings. toggleView switches between that array and an
 * empty one, using the button caption as its state.
 */
package com.torrinia.tvchart11x5.widget;

import android.view.View;
import android.widget.Button;

import com.torrinia.lottery.chart.AnalyseAlgorithm;
import com.torrinia.lottery.vo.IssueVO;
import com.torrinia.lotteryinstance.TestHelper;
import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.utils.SkinManager;

public class ForecastView {
	private int mChartIndex;
	private Button mForecastButton;
	private View mParentView;
	private IssueVO mIssue;
	String[] mTexts;

	/**
	 * Finds the chart view and button in the parent layout before genCode runs, so getText is
	 * ready by the time the listener can fire.
	 */
	public ForecastView(View parentView, int chartIndex) {
		mParentView = parentView;
		mView = mParentView.findViewById(R.id.dv_drawchart3);
		mChartIndex = chartIndex;
		mForecastButton = parentView.findViewById(R.id.btn_yuce);
		genCode();
		mForecastButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleView();
			}
		});
	}

	/**
	 * Writes span, odd count, max count (with 6) and step count into the last four slots and
	 * blanks the fifth from last; the footer length must be at least 5.
	 */
	void UpdateAnalyse(IssueVO issue) {
		int[] ncodes = mIssue.getIntCode();
		mTexts[mTexts.length - 1] = AnalyseAlgorithm.getSpan(ncodes);
		mTexts[mTexts.length - 2] = AnalyseAlgorithm.getOddCount(ncodes);
		mTexts[mTexts.length - 3] = AnalyseAlgorithm.getMaxCount(ncodes, 6);
		mTexts[mTexts.length - 4] = AnalyseAlgorithm.getStepCount(ncodes);
		mTexts[mTexts.length - 5] = "";
	}

	/**
	 * Each code value is used directly as the array index, so a code of 11 needs a footer length
	 * of at least 12.
	 */
	public void genCode() {
		mIssue = TestHelper.genIssueVO(30100);
		mTexts = new String[SkinManager.getSkin().getFooterLen(mChartIndex)];
		int[] ncodes = mIssue.getIntCode();
		String[] scodes = mIssue.getStrCode();
		for (int i = 0; i < ncodes.length; i++) {
			mTexts[ncodes[i]] = scodes[i];
		}
		UpdateAnalyse(mIssue);
	}

	public String[] getText() {
		return mTexts;
	}

	/**
	 * The button caption decides the branch; clearing passes an array of the same length whose
	 * entries are all null.
	 */
	public void toggleView() {
		if (mForecastButton.getText().equals("预测号码")) {
			// draw code.
			mView.setTexts(getText());
			mForecastButton.setText("清空显示");
		} else {
			// clear code.
			mView.setTexts(new String[getText().length]);
			mForecastButton.setText("预测号码");
		}
		mView.invalidate();
	}

	DrawChartView mView;
}
