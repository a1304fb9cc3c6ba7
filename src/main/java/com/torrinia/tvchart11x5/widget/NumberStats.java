/*
 * Counts how often each number was drawn over the latest issues: in total, in the first three
 * positions, and separately for each of five positions. accumulate adds to the arrays made by the
 * constructor and never clears them, so repeated calls keep adding. The getters return those same
 * arrays, not copies.
 */
package com.torrinia.tvchart11x5.widget;

import com.torrinia.lotterychart.vo.IssueVO;

import java.util.ArrayList;
import java.util.List;

public class NumberStats {
    int[] totals;
    ArrayList<int[]> positionCounts;
    int[] frontTotals;

    int recentCount;

    public NumberStats(int numCount, int recentCount) {
        totals = new int[numCount];
        frontTotals = new int[numCount];
        positionCounts = new ArrayList<>();
        positionCounts.add(new int[numCount]);
        positionCounts.add(new int[numCount]);
        positionCounts.add(new int[numCount]);
        positionCounts.add(new int[numCount]);
        positionCounts.add(new int[numCount]);

        this.recentCount = recentCount;
    }

    public void accumulate(List<IssueVO> issues) {
        int count = 0;

        // Walks backwards from the end of the list and stops after recentCount issues. Issues
        // without winning numbers still use up a place. A non-empty list always has at least one
        // issue visited.
        for(int i = issues.size() - 1; i >= 0; i--) {
            if(issues.get(i).WinningNumbers != null) {
                int[] ball11x5 = issues.get(i).getIntCode();

                for(int j = 0; j < ball11x5.length; j++) {
                    int num = ball11x5[j];
                    // Numbers start at 1, so number 4 is counted at index 3. Every number must lie
                    // from 1 to numCount.
                    totals[num - 1]++;

                    if(j < 3) {
                        frontTotals[num - 1]++;
                    }

                    // Position j needs j below 5, because only five position arrays exist.
                    positionCounts.get(j)[num - 1]++;
                }
            }

            count++;

            if(count > recentCount - 1) {
                break;
            }
        }
    }

    public int[] getTotals() {
        return totals;
    }

    public ArrayList<int[]> getPositionCounts() {
        return positionCounts;
    }

    public int[] getFrontTotals() {
        return frontTotals;
    }
}
