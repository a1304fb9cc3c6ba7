/*
 * Computes the per-draw statistics shown in chart columns, each returned as a display string: sum,
 * span, odd/even and prime/composite ratios, the small/large split, counts of odd, large,
 * consecutive and repeated numbers, and the leading codes joined by commas. Each int constant
 * equals the position of its label in AnalyseType. A header text found there therefore selects a
 * case in BaseChartTable.internalGetCell, and AnalyseNOMin offsets numeric headers above that
 * range. All methods are static and keep no state between calls.
 */
package com.torrinia.lottery.chart;

import android.annotation.SuppressLint;

import com.torrinia.ltrs.appframework.util.StringUtils;

import java.util.Arrays;

@SuppressLint("DefaultLocale")
public class AnalyseAlgorithm {
	// 表头分析项索引，与 AnalyseType 的顺序对应
	public final static int AnalyseShortIssue = 0;
	public final static int AnalysePrizeNO = 1;
	public final static int AnalyseSum = 2;
	public final static int AnalyseSpan = 3;
	public final static int AnalyseRange = 4;
	public final static int AnalyseOddEven = 5;
	public final static int AnalyseFirst = 6;
	public final static int AnalyseSecond = 7;
	public final static int AnalyseThird = 8;
	public final static int AnalyseFirst1 = 9;
	public final static int AnalyseSecond1 = 10;
	public final static int AnalyseThird1 = 11;
	public final static int AnalyseZhiHe = 12;
	public final static int AnalyseMinMax = 13;
	public final static int AnalyseMaxCount = 14;
	public final static int AnalyseOddCount = 15;
	public final static int AnalyseStepCount = 16;// 连号
	public final static int AnalyseRepeatCount = 17;
	/**
	 * A numeric header n becomes index n + 1000, so header "05" maps to 1005. internalGetCell then
	 * subtracts 1001 to read code position 4.
	 */
	public final static int AnalyseNOMin = 1000;
	public final static int AnalyseNOMax = 1099;

	public final static String[] AnalyseType = { "期号", "开奖号码", "和值", "跨度", "区间比", "奇偶", "前一", "前二", "前三", "顺一",
			"顺二", "顺三", "质合比", "大小", "大数", "奇数", "连号", "重号" };

	/**
	 * 质数
	 */
	public final static int[] ZhiShu = { 2, 3, 5, 7, 11, 13, 17, 19, 23, 29, 31,
			37, 41, 43, 47, 53, 59, 61, 67, 71, 73, 79, 83, 89, 97 };

	/**
	 * 算法 求和值
	 */
	public static String getSum(int[] codes) {
		// An empty array gives "0".
		int sum = 0;
		for (int i = 0; i < codes.length; i++) {
			sum += codes[i];
		}
		return String.valueOf(sum);
	}

	/**
	 * 算法 求跨度
	 */
	public static String getSpan(int[] codes) {
		// Any code from 0 to 98 replaces these start values on its first comparison. For {3, 9, 1}
		// the pass leaves cmin 1 and cmax 9, giving "8".
		int cmin = 99;
		int cmax = -1;
		for (int i = 0; i < codes.length; i++) {
			if (cmin > codes[i])
				cmin = codes[i];
			if (cmax < codes[i])
				cmax = codes[i];
		}
		return String.valueOf(Math.abs(cmax - cmin));
	}

	/**
	 * 算法 求奇偶比
	 */
	public static String getOddEven(int[] codes) {
		int odd = 0;
		int even = 0;
		for (int i = 0; i < codes.length; i++) {
			// A code is odd only when the remainder is exactly 1, so {1, 4, 7} gives "2:1".
			if (codes[i] % 2 == 1) {
				odd++;
			} else {
				even++;
			}
		}
		return String.format("%d:%d", odd, even);
	}

	/**
	 * 算法 求奇数个数
	 */
	public static String getOddCount(int[] codes) {
		int odd = 0;
		int even = 0;
		for (int i = 0; i < codes.length; i++) {
			if (codes[i] % 2 == 1) {
				odd++;
			} else {
				even++;
			}
		}
		// Uses the same tally as getOddEven but returns only the odd count, so {1, 4, 7} gives
		// "2".
		return String.format("%d", odd);
	}

	/**
	 * 算法 初始化区间比更新参数
	 */
	public static void getRangeParam(int[] ranges, int[] rangeMin,
			int[] rangeMax) {
		// Turns upper bounds into closed intervals written into the caller's arrays, which must be
		// at least ranges.length long. For example, {11, 22, 33} yields [0,11], [12,22] and
		// [23,33].
		for (int j = 0; j < ranges.length; j++) {
			if (j == 0) {
				rangeMin[j] = 0;
			} else {
				rangeMin[j] = ranges[j - 1] + 1;
			}
			rangeMax[j] = ranges[j];
		}
	}

	/**
	 * 算法 求区间比
	 */
	@SuppressLint("DefaultLocale")
	public static String getRange(int[] rangeMin, int[] rangeMax, int[] codes) {
		// Each code is counted in every interval that contains it. With the intervals above, {5,
		// 12, 30} gives "1:1:1". The format has exactly three slots, so three intervals are
		// needed.
		int[] cellresult = new int[rangeMin.length];

		for (int i = 0; i < codes.length; i++) {
			for (int j = 0; j < rangeMin.length; j++) {
				if (codes[i] >= rangeMin[j] && codes[i] <= rangeMax[j])
					cellresult[j]++;
			}
		}
		// Boxing the counts into Object[] lets the array pass as the varargs of String.format.
		Object[] counts = new Object[cellresult.length];
		for (int j = 0; j < cellresult.length; j++) {
			counts[j] = cellresult[j];
		}
		return String.format("%d:%d:%d", counts);
	}

	/**
	 * 算法 前1、前2、前3、前4、前5
	 */
	public static String getCodes(String[] codes, int count) {
		// Joins the first count codes with commas; count 2 of {"03","07","09"} gives "03,07".
		// count must not exceed codes.length, or arraycopy throws.
		String[] mdata = new String[count];
		System.arraycopy(codes, 0, mdata, 0, count);
		return StringUtils.join(mdata, ',');
	}

	/**
	 * Linear search that returns the first position of n, or -1.
	 */
	private static int indexOf(int[] data, int n) {
		for (int i = 0; i < data.length; i++) {
			if (data[i] == n)
				return i;
		}
		return -1;
	}

	/**
	 * 算法 质合比 质数个数：合数个数
	 */
	public static String getZhiHe(int[] codes) {
		int prime = 0;
		int composite = 0;
		for (int i = 0; i < codes.length; i++) {
			if (indexOf(ZhiShu, codes[i]) > -1) {
				prime++;
			} else {
				composite++;
			}
		}
		return String.format("%d:%d", prime, composite);
	}

	/**
	 * 算法 大小比 小数个数：大数个数
	 */
	public static String getMinMax(int[] codes, int middleCode) {
		int small = 0;
		int large = 0;
		for (int i = 0; i < codes.length; i++) {
			// A code equal to middleCode counts as large. The result reads small:large.
			if (codes[i] < middleCode) {
				small++;
			} else {
				large++;
			}
		}
		return String.format("%d:%d", small, large);
	}

	/**
	 * 算法 大数 大数个数
	 */
	public static String getMaxCount(int[] codes, int middleCode) {
		// Uses the same split as getMinMax but returns only the large count. Codes {2, 6, 9} with
		// middleCode 6 give "2".
		int small = 0;
		int large = 0;
		for (int i = 0; i < codes.length; i++) {
			if (codes[i] < middleCode) {
				small++;
			} else {
				large++;
			}
		}
		return String.format("%d", large);
	}

	/**
	 * 算法 连号 连号个数
	 */
	public static String getStepCount(int[] codes) {
		// Sorts a copy so the caller's array keeps its order. Within a run it counts adjacent
		// differences of 1 and keeps the longest run. {8, 2, 3, 4, 9} sorts to {2, 3, 4, 8, 9},
		// giving runs of 2 and 1 differences, so max is 2 and the result is "3". A duplicate code
		// gives a difference of 0, which ends a run.
		int max = 0;
		int count = 0;
		int[] tempcode = Arrays.copyOf(codes, codes.length);
		Arrays.sort(tempcode);
		for (int i = 1; i < tempcode.length; i++) {
			if (tempcode[i] - tempcode[i - 1] == 1) {
				count++;
			} else {
				if (count > max)
					max = count;
				count = 0;
			}
		}
		// The last run has no break after it, so it is compared here.
		if (count > max)
			max = count;

		// 相邻差为1的次数加一即为连号个数
		if (max > 0)
			max++;

		return String.format("%d", max);
	}

	/**
	 * Searches only the first len entries and returns the first match, or -1.
	 */
	static int searchCode(int[] array, int len, int code) {
		for (int i = 0; i < len; i++) {
			if (array[i] == code)
				return i;
		}
		return -1;
	}

	/**
	 * 算法 重号 重号个数
	 */
	@SuppressLint("NewApi")
	public static String getRepeatCount(int[] ncodes, int[] beforecodes) {
		String result;
		// With no previous draw the cell shows a single space instead of a count.
		if (beforecodes == null) {
			result = " ";
		} else {
			int count = 0;
			for (int i = 0; i < ncodes.length; i++) {
				// Counts the codes of this draw that also appear in the previous one; {1, 5, 9}
				// after {5, 9, 10} gives "2".
				if (searchCode(beforecodes, ncodes.length, ncodes[i]) > -1)
					count++;
			}
			result = String.valueOf(count);
		}
		return result;
	}

}
