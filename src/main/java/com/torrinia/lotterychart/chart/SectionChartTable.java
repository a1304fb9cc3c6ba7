/*
 * Builds chart rows from per-section rules instead of one formula per key. Each ChartSection
 * either copies drawn numbers into its columns, keeps a miss count for each number, or runs
 * BaseChartTable formulas on chosen positions. setSetting sizes the code range and prepares each
 * section's Counter and Points before any row is built. For each drawn issue the sections run in
 * list order over one shared row array, so a later section that writes the same column wins.
 * Counter and Points live on the section objects and carry state from row to row.
 */
package com.torrinia.lotterychart.chart;

import com.torrinia.lotterychart.vo.ChartSection;
import com.torrinia.lotterychart.vo.ChartSetting;
import com.torrinia.lotterychart.vo.IssueVO;

import java.util.ArrayList;
import java.util.List;

public class SectionChartTable extends BaseChartTable{
	private int[] missCounts;
	private int[] missSnapshot;
	List<ChartSection> sections;

	private void bindSections(List<ChartSection> sections) {
		this.sections = sections;
		for (ChartSection section : this.sections) {
			if(section.DrawLine) section.Points=new ArrayList<Integer>();
			if(section.Mode==ChartSection.DoCount && section.Counter==null){
				// Counter has one slot per number from MinCode to MaxCode, which is why setCodes
				// runs before this. An existing Counter is kept as it is.
				section.Counter= new int[missCounts.length];
			}
		}
	}

	public void setCodes(int[] codes) {
		missCounts = codes;
		missSnapshot = new int[codes.length];
		System.arraycopy(missCounts, 0, missSnapshot, 0, missSnapshot.length);
	}

	@Override
	public void setSetting(ChartSetting _setting) {
		super.setSetting(_setting);
		setCodes(new int[_setting.MaxCode - _setting.MinCode + 1]);
		bindSections(_setting.Sections);
	}

	// 直接数字
	protected String[] fillDirectColumns(String[] columns,
			ChartSection section, int[] codes) {
		if (section.NORange == null) {
			for (int j = 0; j < section.NOIndex.length; j++) {
				columns[section.ColumnIndexs[j]] = String
						.valueOf(codes[section.NOIndex[j]]);
			}
		} else {
			// The bounds are inclusive, and a drawn code outside them leaves its column null.
			int min = section.NORange[0], max = section.NORange[1];
			for (int j = 0; j < section.NOIndex.length; j++) {
				if (codes[section.NOIndex[j]] >= min
						&& codes[section.NOIndex[j]] <= max)
					columns[section.ColumnIndexs[j]] = String
							.valueOf(codes[section.NOIndex[j]]);
			}
		}
		return columns;
	}

	// 影响遗漏数值
	private void updateMissCounts(int[] counts,int[] codes,int[] noIndexs,int[] noRange){
		// Every number ages by one draw, then the drawn ones reset. With MinCode 1, counts [2,0,5]
		// and a drawn 3 become [3,1,0].
		for (int i = 0; i < counts.length; i++) {
			counts[i] ++;
		}
		int baseCode=getSetting().MinCode;
		if (noRange == null) {
			for (int j = 0; j < noIndexs.length; j++) {
				counts[codes[noIndexs[j]] - baseCode] = 0;
			}
		} else {
			int min = noRange[0], max = noRange[1];
			for (int j = 0; j < noIndexs.length; j++) {
				if (codes[noIndexs[j]] >= min && codes[noIndexs[j]] <= max)
					counts[codes[noIndexs[j]] - baseCode] = 0;
			}
		}
	}

	// 遗漏数字统计
	protected String[] fillMissColumns(String[] columns,
			ChartSection section, int[] codes, int[] counts) {
		if (section.NORange == null) {
			// 先填入各号码的遗漏次数
			for (int j = 0; j < section.ColumnIndexs.length; j++)
				columns[section.ColumnIndexs[j]] = String.valueOf(counts[j]);
			int baseCode=getSetting().MinCode;
			int noIdx;
			int code;
			for (int j = 0; j < section.NOIndex.length; j++) {
				noIdx = section.NOIndex[j];
				code = codes[noIdx];
				// ColumnIndexs is indexed by code offset, so it needs one entry per number in the
				// range. The drawn number's count is replaced by "@" followed by the code.
				columns[section.ColumnIndexs[code - baseCode]] = "@"
						+ String.valueOf(code);
			}
			// 仅单行定位线
			if (section.NOIndex.length == 1) {
				// Points gets one offset per drawn row, and only for sections that read a single
				// position.
				for (int j = 0; j < section.NOIndex.length; j++) {
					noIdx = section.NOIndex[j];
					code = codes[noIdx];
					if (section.DrawLine)
						section.Points.add(code - baseCode);
				}
			}

		}
		 else {
			int min = section.NORange[0], max = section.NORange[1];
			// Column j shows the count for code min+j. With MinCode 1 and range [10,20], column 0
			// reads counts[9].
			int minCode=getSetting().MinCode;
			// 先填入各号码的遗漏次数
			for (int j = 0; j < section.ColumnIndexs.length; j++)
				columns[section.ColumnIndexs[j]] = String
						.valueOf(counts[j + min - minCode]);
			int code;
			for (int j = 0; j < section.NOIndex.length; j++) {
				if (codes[section.NOIndex[j]] >= min
						&& codes[section.NOIndex[j]] <= max) {
					code = codes[section.NOIndex[j]];
					// Here drawn codes index the columns from min, not from MinCode.
					columns[section.ColumnIndexs[code - min]] = "@"
							+ String.valueOf(code);
				}
			}

		}
		return columns;
	}
	// 公式条目
	protected String[] fillFormulaColumns(String[] columns,
			ChartSection section, IssueVO vo, String[] strCode, int[] intCode) {
		int[] keyIndexes=getKeyIndexes();
		if (section.NOIndex != null) {
			String[] noStrArray= new String[section.NOIndex.length];
			int[] noIntArray= new int[section.NOIndex.length];
			for (int k = 0; k < noStrArray.length; k++) {
				noStrArray[k]=strCode[section.NOIndex[k]];
				noIntArray[k]=intCode[section.NOIndex[k]];
			}
			for (int i = 0; i < section.ColumnIndexs.length; i++) {
				int columnIndex = section.ColumnIndexs[i];
				// Row index -1 keeps these sub-code formulas from replacing lastWinningCode.
				// keyIndexes is indexed by output column, so calcKeys must line up with the
				// columns.
				columns[columnIndex] = formatCell(-1,keyIndexes[columnIndex], vo, noStrArray, noIntArray);
			}
		}
		else{			
			for (int i = 0; i < section.ColumnIndexs.length; i++) {
				int columnIndex = section.ColumnIndexs[i];
				columns[columnIndex] = formatCell(-1,keyIndexes[columnIndex], vo, strCode, intCode);
			}
		}
		return columns;
	}

	@Override
	protected String[] computeRowValues(int rowIndex,Object ...parameters) {
		String[] columns = new String[calcKeys.size()];
		IssueVO issue = (IssueVO) parameters[0];
		// Only drawn issues run the sections, so miss counters don't advance and Points gets
		// nothing for an undrawn issue. An undrawn row holds just the last two characters of the
		// issue key.
		if (issue.WinningNumbers != null && !"".equals(issue.WinningNumbers)) {
			int[] intCode = issue.getIntCode();
			String[] strCode = issue.getStrCode();
			for (int i = 0; i < sections.size(); i++) {
				ChartSection section = sections.get(i);
				switch (section.Mode) {
				case ChartSection.FillNO:
					columns = fillDirectColumns(columns, section, intCode);
					break;
				case ChartSection.DoCount:
					// Counts are updated before the cells are written, so each count already
					// includes this draw.
					updateMissCounts(section.Counter, intCode, section.NOIndex, section.NORange);
					columns = fillMissColumns(columns, section, intCode, section.Counter);
					break;
				case ChartSection.Analyse:
					columns = fillFormulaColumns(columns, section, issue, strCode, intCode);
					break;
				default:
					break;
				}
			}
			if (rowIndex > -1) {
				lastWinningCode = intCode;
			}
		} else {
			// 未开奖时只显示期号
			columns[0] = issue.IssueKey.substring(issue.IssueKey.length() - 2);
		}
		return columns;
	}

}
