/*
 * Builds the rows of a lottery chart table as string arrays, one row per draw. setHeader and
 * setChartSetting must be called before setPrizeNO. setPrizeNO maps each header text once to an
 * algorithm index and reads the middle code from the first draw's lottery. It then builds rows in
 * list order through getRow, internalGetRow and internalGetCell. The nCodesBefore field is shared
 * across rows: each row with a result updates it, so the repeat-count column compares a draw with
 * the row before it.
 */
package com.torrinia.lottery.chart;

import android.util.Log;

import com.torrinia.lottery.vo.IssueVO;
import com.torrinia.lotterycommon.LotteryManager;
import com.torrinia.utils.StringUtils;

import java.util.ArrayList;

public  abstract class BaseChartTable {

	private static final String TAG = "BaseChartTable";

	/**
	 * Column labels; the length of this array fixes the width of every row.
	 */
	private String[] mHeader;
	
	/**
	 * Integer codes of the last row that had a prize result. The repeat-count column reads them.
	 */
	protected int[] nCodesBefore;
	
	/**
	 * Boundary between small and large codes, taken from the first listed draw's lottery.
	 */
	private int mMiddleCode;

	/**
	 * Computed rows in issue order. This is null after setPrizeNO receives an empty list.
	 */
	private ArrayList<String[]> mDataList=new ArrayList<String[]>();

	private ChartSetting mChartSetting;
	
	private String[] newRow() {
		return new String[mHeader.length];
	}


	public void setPrizeNO(ArrayList<IssueVO> issuelist) {
		// When the list is empty, mDataList stays null, so getRows returns null.
		mDataList=null;
		// The first row has no previous draw, so an earlier list's last draw is dropped.
		nCodesBefore=null;
		if (issuelist.size() == 0)
			return;
		mDataList=new ArrayList<String[]>(issuelist.size());
		// The value is read once for the whole list, so every row is split using the first draw's
		// lottery.
		mMiddleCode= LotteryManager.getInstance()
				.getLottery(issuelist.get(0).LotteryID)
				.getMiddleCode(0);
		long tick = System.currentTimeMillis();
				// Indexes are resolved before the loop because internalGetCell reads them for
				// every cell.
				mAlgorithmIndexs = initAlgorithmIndexs();
		for (int i = 0; i < issuelist.size(); i++) {
			IssueVO item = issuelist.get(i);
			// Rows must be built in list order, because nCodesBefore holds the preceding row's
			// codes.
			String[] row = getRow(i,item);
			mDataList.add(row);
		}
		tick = System.currentTimeMillis() - tick;
		Log.d(TAG, "Calc Data ms: " + String.valueOf(tick));
	}
	
	protected String[] getRow(int rowIndex,Object... values){
		return internalGetRow(rowIndex, values);
	}

	private int[] mAlgorithmIndexs;
	protected int[] getAlgorithmIndexs() {
		return mAlgorithmIndexs;
	}

	/**
	 * Maps each header to its AnalyseType position. A header not found there is parsed as a number
	 * and offset by AnalyseNOMin, so "07" becomes 1007. Any other text gets -1, which reaches the
	 * switch default and yields an empty cell.
	 */
	protected int[] initAlgorithmIndexs() {
		int[] algorithmIndexs = new int[mHeader.length];
		for (int i = 0; i < mHeader.length; i++) {
			int index = StringUtils.indexOf(
					AnalyseAlgorithm.AnalyseType, mHeader[i]);
			if (index == -1) {
				try {
					index = Integer.parseInt(mHeader[i])
							+ AnalyseAlgorithm.AnalyseNOMin;
				} catch (NumberFormatException e) {
					e.printStackTrace();
					index = -1;
				}
			}
			algorithmIndexs[i] = index;
		}
		
		return algorithmIndexs;
	}

	protected String[] internalGetRow(int rowIndex,Object... values){
		String[] row = newRow();
		final IssueVO currentItem = (IssueVO)values[0];
		// A draw without a result gives a row of nulls and leaves nCodesBefore unchanged.
		if(currentItem.PrizeResult==null||"".equals(currentItem.PrizeResult))
			return row;

		// SectionIndex picks which part of the result is analysed. Both the int and string forms
		// are passed on to every cell.
		int[] aryNCodes = currentItem.getIntCode(mChartSetting.SectionIndex);
		String[] aryCodes = currentItem.getStrCode(mChartSetting.SectionIndex);
		for (int column = 0; column < mHeader.length; column++) {
				row[column] = internalGetCell(rowIndex,mAlgorithmIndexs[column], currentItem, aryCodes, aryNCodes);
			
		}
		// The codes are stored only after all cells are filled, so this row's repeat-count cell
		// still sees the previous draw.
		if(rowIndex>-1)
			nCodesBefore=aryNCodes;
		return row;
	}
		

	/**
	 * values must hold the IssueVO, then the string codes, then the int codes, in that order.
	 */
	protected String internalGetCell(int rowIndex,int algorithmIndex, Object... values) {
		String cellresult;
		IssueVO currentItem = (IssueVO) values[0];
		int[] aryNCodes = (int[]) values[2];
		String[] aryCodes = (String[]) values[1];
		if (algorithmIndex < AnalyseAlgorithm.AnalyseNOMin) {
			switch (algorithmIndex) {
			case AnalyseAlgorithm.AnalyseShortIssue:// 0开奖期号
				// Shows the last two characters of the issue key; a key shorter than two
				// characters throws.
				cellresult = currentItem.IssueKey.substring(currentItem.IssueKey.length() - 2);
				break;
			case AnalyseAlgorithm.AnalysePrizeNO:// 1开奖号码
				cellresult = currentItem.getSpacePrizeResult();
				break;
			case AnalyseAlgorithm.AnalyseSum:// 2和值
				cellresult = AnalyseAlgorithm.getSum(aryNCodes);
				break;
			case AnalyseAlgorithm.AnalyseSpan:// 3跨度
				cellresult = AnalyseAlgorithm.getSpan(aryNCodes);
				break;
			case AnalyseAlgorithm.AnalyseRange:// 4区间比
				cellresult = "";
				break;
			case AnalyseAlgorithm.AnalyseOddEven:// 5奇偶
				cellresult = AnalyseAlgorithm.getOddEven(aryNCodes);
				break;
			case AnalyseAlgorithm.AnalyseFirst:// 6前一
				cellresult = AnalyseAlgorithm.getCodes(aryCodes, 1);
				break;
			case AnalyseAlgorithm.AnalyseSecond:// 7前二
				cellresult = AnalyseAlgorithm.getCodes(aryCodes, 2);
				break;
			case AnalyseAlgorithm.AnalyseThird:// 8前三
				cellresult = AnalyseAlgorithm.getCodes(aryCodes, 3);
				break;
			case AnalyseAlgorithm.AnalyseFirst1:// 9顺一
				cellresult = AnalyseAlgorithm.getCodes(aryCodes, 1);
				break;
			case AnalyseAlgorithm.AnalyseSecond1:// 10顺二
				cellresult = AnalyseAlgorithm.getCodes(aryCodes, 2);
				break;
			case AnalyseAlgorithm.AnalyseThird1:// 11顺三
				cellresult = AnalyseAlgorithm.getCodes(aryCodes, 3);
				break;
			case AnalyseAlgorithm.AnalyseZhiHe:// 12质合比
				cellresult = AnalyseAlgorithm.getZhiHe(aryNCodes);
				break;
			case AnalyseAlgorithm.AnalyseMinMax:// 13大小
				cellresult = AnalyseAlgorithm.getMinMax(aryNCodes,
						mMiddleCode);
				break;
			case AnalyseAlgorithm.AnalyseMaxCount:// 14大数个数
				cellresult = AnalyseAlgorithm.getMaxCount(aryNCodes,
						mMiddleCode);
				break;
			case AnalyseAlgorithm.AnalyseOddCount:// 15奇数个数
				cellresult = AnalyseAlgorithm.getOddCount(aryNCodes);
				break;
			case AnalyseAlgorithm.AnalyseStepCount:// 16连号
				cellresult = AnalyseAlgorithm.getStepCount(aryNCodes);
				break;
			case AnalyseAlgorithm.AnalyseRepeatCount:// 17重号
				cellresult = AnalyseAlgorithm.getRepeatCount(aryNCodes,nCodesBefore);
				break;
			default:
				cellresult = "";
				break;
			}
		} else {
			// 表头为数字时取对应位置的号码
			int index = algorithmIndex - AnalyseAlgorithm.AnalyseNOMin - 1;
			if (index < aryCodes.length) {
				cellresult = aryCodes[index];
			} else {
				cellresult = "-1";
			}
		}
		
		return cellresult;
	}
	

	public String[] getHeader() {
		return mHeader;
	}

	public void setHeader(String[] header) {
		mHeader = header;
	}

	public ArrayList<String[]> getRows() {
		return mDataList;
	}
	
	public String[] getRow(int position) {
		return mDataList.get(position);
	}

	public ChartSetting getChartSetting() {
		return mChartSetting;
	}

	public void setChartSetting(ChartSetting chartSetting) {
		this.mChartSetting = chartSetting;
	}
	
	
}
