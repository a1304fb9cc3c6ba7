/*
 * Turns a list of draw issues into string rows, one per issue, with one cell per configured
 * calculation key. setSetting supplies the keys and must run first. buildRows then maps each key
 * to a column type and passes every issue through computeRow, computeRowValues and formatCell. The
 * previous drawn code is kept between rows so the overlap column can compare each draw with the
 * one before it. Subclasses replace computeRowValues to lay out their cells another way.
 */
package com.torrinia.lotterychart.chart;

import android.util.Log;

import com.torrinia.lotterychart.vo.ChartSetting;
import com.torrinia.lotterychart.vo.IssueVO;
import com.torrinia.ltrs.appframework.util.StringArrayUtil;
import com.torrinia.ltrs.lotterylogic.games.GameRegistry;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseChartTable {
	private ArrayList<String[]> rows = new ArrayList<String[]>();
	protected List<String> calcKeys;
	/**
	 * Integer code of the latest drawn issue that was built with a non-negative row index. It is
	 * null before the first such row, which makes the overlap cell a single space.
	 */
	protected int[] lastWinningCode;
	
	/**
	 * Threshold for the big/small columns, read from the game of the first issue at each build.
	 */
	private int minCode;
	
	private ChartSetting setting;
	protected int[] getKeyIndexes() {
		return keyIndexes;
	}
	/**
	 * One column type per calcKeys entry, in the same order. buildRows fills it, so no cell can be
	 * computed before that call.
	 */
	private int[] keyIndexes;
	// 已知键映射为列类型，数字键映射为 1000 + 数字
	protected int[] resolveKeyIndexes(){
		int[] keyIndexes=new int[calcKeys.size()];
		for (int i = 0; i < calcKeys.size(); i++) {
			int keyIndex=StringArrayUtil.indexOf(ChartStats.columnKeys, calcKeys.get(i));
			// A key that is neither in ChartStats.columnKeys nor numeric stays -1 and formats as
			// an empty cell. For example, "hezhi" gives 2 and "3" gives 1003.
			if(keyIndex==-1){
				try {
					keyIndex = Integer.parseInt(calcKeys.get(i)) + 1000;
				} catch (NumberFormatException e) {
					e.printStackTrace();
					keyIndex=-1;
				}
			}
			keyIndexes[i]=keyIndex;
		}
		return keyIndexes;
	}
	public void buildRows(List<IssueVO> datas) {
		final String TAG="BaseChartTable";
		rows = null;
		rows = new ArrayList<String[]>(datas.size());
		// The first row has no previous draw, so an earlier build's last draw is dropped.
		lastWinningCode = null;
		// With no issues, rows stays empty while minCode and keyIndexes keep their old values.
		if (datas.size() == 0) return;
		minCode= GameRegistry.getInstance().getGameForId(datas.get(0).LotteryID)
				.getCodeRule().getMinCode(0);
		long start=System.currentTimeMillis();
		keyIndexes=resolveKeyIndexes();
		for (int i = 0; i < datas.size(); i++) {
			rows.add(computeRow(i,datas.get(i)));
		}
		Log.d(TAG, "Calc Data ms: "
				+ String.valueOf(System.currentTimeMillis() - start));
	}
	protected String[] computeRow(int rowIndex,Object ...parameters) {
		return computeRowValues(rowIndex,parameters);
	}
	protected String[] computeRowValues(int rowIndex,Object ...parameters){
		String[] formated = new String[calcKeys.size()];
		IssueVO issue = (IssueVO) parameters[0];
		// An undrawn issue yields a row of nulls and leaves lastWinningCode unchanged, so the next
		// overlap is measured against the last drawn issue.
		if (issue.WinningNumbers == null || "".equals(issue.WinningNumbers))
			return formated;
		int[] intCode = issue.getIntCode();
		String[] strCode = issue.getStrCode();
		int[] keyIndexes=getKeyIndexes();
		for (int i = 0; i < calcKeys.size(); i++) {
			formated[i] = formatCell(rowIndex,keyIndexes[i],issue,strCode,intCode);
		}
		// Callers pass -1 to format cells for a partial code without touching the previous-draw
		// state.
		if (rowIndex > -1) {
			lastWinningCode = intCode;
		}
		return formated;
	}
	protected String formatCell(int rowIndex,int column,Object ...parameters) {
		IssueVO issue=(IssueVO)parameters[0];
		// Parameters are positional: the issue, then the string code, then the integer code.
		int[] intArray = (int[]) parameters[2];
		String cell;
		String[] strArray;
		switch (column) {
		case 0:
			// Takes the last two characters of the issue key, so "12345" gives "45".
			cell = issue.IssueKey.substring(issue.IssueKey.length() - 2);
			break;
		case 1:
			cell = issue.getSpacePrizeResult();
			break;
		case 2:
			cell = ChartStats.sum(intArray);
			break;
		case 3:
			cell = ChartStats.span(intArray);
			break;
		case 4:
			cell = "";
			break;
		case 5:
			cell = ChartStats.oddEvenRatio(intArray);
			break;
		case 6:
			strArray = (String[]) parameters[1];
			cell = ChartStats.joinPrefix(strArray, 1);
			break;
		case 7:
			strArray =(String[]) parameters[1];
			cell = ChartStats.joinPrefix(strArray, 2);
			break;
		case 8:
			strArray =(String[]) parameters[1];
			cell = ChartStats.joinPrefix(strArray, 3);
			break;
		case 9:
			strArray = (String[])parameters[1];
			cell = ChartStats.joinPrefix(strArray, 1);
			break;
		case 10:
			strArray =(String[]) parameters[1];
			cell = ChartStats.joinPrefix(strArray, 2);
			break;
		case 11:
			strArray = (String[])parameters[1];
			cell = ChartStats.joinPrefix(strArray, 3);
			break;
		case 12:
			cell = ChartStats.primeRatio(intArray);
			break;
		case 13:
			cell = ChartStats.thresholdRatio(intArray, minCode);
			break;
		case 14:
			cell = ChartStats.thresholdCount(intArray, minCode);
			break;
		case 15:
			cell = ChartStats.oddCount(intArray);
			break;
		case 16:
			cell = ChartStats.maxRunLength(intArray);
			break;
		case 17:
			cell = ChartStats.countOverlap(intArray, lastWinningCode);
			break;
		case 18:
			cell = ChartStats.primeCount(intArray);
			break;
		default:
			if (column < 1000) {
				cell = "";
			} else {
				// 数字键：取该位置的号码
				int index=column-1000-1;
				strArray = (String[])parameters[1];
				// Numeric keys are 1-based: key 3 arrives as 1003 and reads strArray[2]. A
				// position past the end of the code gives "-1".
				if(index<strArray.length){
					cell = strArray[index];
				} else {
					cell = "-1";
				}
			}
		}
		return cell;
	}
	public List<String[]> getRows() {
		return rows;
	}
	public ChartSetting getSetting() {
		return setting;
	}
	public void setSetting(ChartSetting _setting) {
		setting = _setting;
		calcKeys =setting.getCalcKeys();
	}
}
