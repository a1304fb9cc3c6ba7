/*
 * Builds chart rows that count, for each number in a range, how many rows have passed since that
 * number last appeared. setRange sizes the counters to the range, and each counter starts at 0.
 * buildRow is then called once per issue, so each row depends on every earlier call. With position
 * -1, every number in the range's code group counts as a hit; otherwise only the number at that
 * index does.
 */
package com.torrinia.lottery.chart;

import com.torrinia.lottery.vo.IssueVO;

/**
 * 序号和当前期号不展示的基础走势图
 */
public class RangeChartTable extends BaseChartTable {

    private int[] numbers;
    private int[] omissions;
    public int position = -1;

    private void incrementAll(int[] array) {
        for (int i = 0; i < array.length; i++) {
            array[i]++;
        }
    }

    @Override
    protected String[] buildRow(int count, Object... args) {
        String[] cols = new String[getHeaders().length];
        // Counters are bumped before hits are zeroed, so a number drawn in this issue shows 0 and
        // one drawn in the previous issue shows 1.
        incrementAll(omissions);
        IssueVO issue = (IssueVO) args[0];
        int[] nums = issue.getIntCode(getRange().codeIndex);
        if (position == -1) {
            for (int j = 0; j < nums.length; j++) {
                // Numbers outside [minNumber, maxNumber] are ignored; with minNumber 1, the number
                // 7 zeroes omissions[6].
                if (nums[j] < getRange().minNumber || nums[j] > getRange().maxNumber) continue;
                int pos = nums[j] - getRange().minNumber;
                omissions[pos] = 0;
            }
        } else {
            if (nums[position] >= getRange().minNumber && nums[position] <= getRange().maxNumber) {
                int pos = nums[position] - getRange().minNumber;
                omissions[pos] = 0;
            }
        }
        // When the header count equals the counter count, every column is a counter. Otherwise one
        // extra leading column holds the last three characters of the issue key, and the counters
        // shift right by one.
        if (cols.length == omissions.length) {
            for (int j = 0; j < cols.length; j++) {
                cols[j] = String.valueOf(omissions[j]);
            }
        } else {
            // 首列显示期号后三位
            cols[0] = issue.IssueKey.substring(issue.IssueKey.length() - 3);
            for (int j = 1; j < cols.length; j++) {
                cols[j] = String.valueOf(omissions[j - 1]);
            }
        }

        return cols;
    }

    @Override
    public void setRange(NumberRange range) {
        super.setRange(range);
        // A range of 1 to 33 gives 33 counters, all 0.
        setNumbers(new int[range.maxNumber - range.minNumber + 1]);
    }

    public void setNumbers(int[] ary) {
        numbers = ary;
        omissions = new int[numbers.length];
        // Counters start from the values of ary, so any non-zero entries act as initial omission
        // counts.
        System.arraycopy(numbers, 0, omissions, 0, omissions.length);
    }
}
