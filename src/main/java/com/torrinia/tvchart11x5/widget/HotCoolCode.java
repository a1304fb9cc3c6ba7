/*
 * Tallies how often each code appears across recent issues: overall, within the first three
 * positions, and per position.
 */
package com.torrinia.tvchart11x5.widget;

import com.torrinia.lottery.vo.IssueVO;

import java.util.ArrayList;

public class HotCoolCode {
	int[] mCounter;
	ArrayList<int[]> mPosCount;
	int[] m3Counter;
	int mRange;
	public static final int Split = 10;

	/**
	 * Five per-position arrays, so issues may carry at most five codes; each counter has len
	 * slots, indexed by code minus one.
	 */
	public HotCoolCode(int len, int range) {
		mCounter = new int[len];
		m3Counter = new int[len];
		mPosCount = new ArrayList<int[]>();
		mPosCount.add(new int[len]);
		mPosCount.add(new int[len]);
		mPosCount.add(new int[len]);
		mPosCount.add(new int[len]);
		mPosCount.add(new int[len]);
		mRange = range;
	}

	/**
	 * Walks the list from newest (end) to oldest and stops after mRange entries, counting entries
	 * without a PrizeResult too; with mRange 30 it examines the last 30 entries. Counts add to
	 * earlier calls because nothing is reset.
	 */
	public void setIssueList(ArrayList<IssueVO> isslist) {
		int cnt = 0;
		for (int i = isslist.size() - 1; i >= 0; i--) {
			if (isslist.get(i).PrizeResult != null) {
				int ncodes[] = isslist.get(i).getIntCode();
				for (int j = 0; j < ncodes.length; j++) {
					int no = ncodes[j];
					mCounter[no - 1]++;
					if (j < 3) {
						m3Counter[no - 1]++;
					}
					mPosCount.get(j)[no - 1]++;
				}
			}
			if (++cnt > mRange - 1)
				break;
		}
	}

	public int[] getCounter() {
		return mCounter;
	}

	public int[] get3Counter() {
		return m3Counter;
	}

	public ArrayList<int[]> getPosCounter() {
		return mPosCount;
	}
}
