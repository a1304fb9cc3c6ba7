/*
 * Builds each chart row for an issue by walking a list of TableSection blocks, each writing its
 * own columns into one String array sized to the headers. FillNO copies drawn numbers, DoCount
 * keeps a per-number counter that carries over between rows, and Analyse hands each cell to
 * formatValue. setRange or setNumbers must run before setSections, because DoCount counters are
 * sized from numbers. Counters change on every buildRow call that has a result, so counts
 * accumulate in the order rows are built.
 */
package com.torrinia.tvchart11x5.widget;

import com.torrinia.lottery.chart.BaseChartTable;
import com.torrinia.lottery.chart.NumberRange;
import com.torrinia.lottery.vo.IssueVO;
import com.torrinia.tvchart11x5.vo.TableSection;

import java.util.ArrayList;
import java.util.List;

public class CompositeTable extends BaseChartTable {

    List<TableSection> sections;

    /**
     * Sized max - min + 1 by setRange; its length sizes each DoCount counter.
     */
    private int[] numbers;
    private int[] lastNumbers;

    public void setSections(List<TableSection> sections) {
        this.sections = sections;
        for (int i = 0; i < this.sections.size(); i++) {
            TableSection s = this.sections.get(i);
            // Points gets a fresh list on every call, so calling setSections again discards
            // collected line positions.
            if (s.DrawLine) {
                s.Points = new ArrayList<Integer>();
            }
            if (s.Mode == TableSection.DoCount) {
                // An existing Counter is kept, so counts already held by a section survive a
                // repeated setSections.
                if (s.Counter == null) {
                    s.Counter = new int[this.numbers.length];
                }
            }
        }
    }

    public void setNumbers(int[] numbers) {
        this.numbers = numbers;
        this.lastNumbers = new int[this.numbers.length];
        // lastNumbers is a separate array, so later writes into numbers do not change it.
        System.arraycopy(this.numbers, 0, this.lastNumbers, 0, this.lastNumbers.length);
    }

    @Override
    public void setRange(NumberRange range) {
        super.setRange(range);
        // Example: range 1..11 gives a zero-filled array of 11 - 1 + 1 = 11 slots.
        this.setNumbers(new int[range.max - range.min + 1]);
    }

    protected String[] fillNumbers(String[] row, TableSection section, int[] data) {
        // Pairs NOIndex[i] with Columns[i]: NOIndex {0,1} and Columns {2,3} write the first drawn
        // number to column 2 and the second to column 3, so Columns must be at least as long as
        // NOIndex.
        for (int i = 0; i < section.NOIndex.length; i++) {
            row[section.Columns[i]] = String.valueOf(data[section.NOIndex[i]]);
        }
        return row;
    }

    // 所有计数加一，本期开出的号码计数归零。
    private void updateCounter(int[] counter, int[] data, int drawnCount) {
        // Only the first `drawnCount` entries of data are reset, not the ones NOIndex picks. Values
        // must lie in min..min+counter.length-1; with min 1, a drawn 5 resets counter[4].
        for (int i = 0; i < counter.length; i++) {
            counter[i]++;
        }
        int min = this.getRange().min;
        for (int i = 0; i < drawnCount; i++) {
            counter[data[i] - min] = 0;
        }
    }

    /**
     * With one selected draw position, the drawn number goes into the column found by its offset
     * from min. Example: min 1 and drawn 7 write "7" into Columns[6] and, with DrawLine, append 6
     * to Points. Otherwise each column shows the counter slot at the same position.
     */
    protected String[] fillCounter(String[] row, TableSection section, int[] data, int[] counter) {
        // 如果只有一个号码，在号码对应的列中显示该号码。
        if (section.NOIndex.length == 1) {
            int min = this.getRange().min;
            for (int i = 0; i < section.NOIndex.length; i++) {
                int num = data[section.NOIndex[i]];
                row[section.Columns[num - min]] = String.valueOf(num);
                if (section.DrawLine) {
                    section.Points.add(num - min);
                }
            }
        } else {
            // Columns[i] reads counter[i], so Columns must not be longer than the counter.
            for (int i = 0; i < section.Columns.length; i++) {
                row[section.Columns[i]] = String.valueOf(counter[i]);
            }
        }
        return row;
    }

    /**
     * Every column of the section gets its text from formatValue with that column's entry of
     * getNumbers(). When NOIndex is set, only the raw and int codes at those positions are passed,
     * in NOIndex order; otherwise all codes are passed.
     */
    protected String[] fillCells(String[] row, TableSection section, IssueVO issue, String[] raw,
                                 int[] nums) {
        // This local shadows the field and comes from getNumbers(), indexed by table column j.
        int[] numbers = this.getNumbers();
        if (section.NOIndex != null) {
            String[] r = new String[section.NOIndex.length];
            int[] n = new int[section.NOIndex.length];
            for (int i = 0; i < r.length; i++) {
                r[i] = raw[section.NOIndex[i]];
                n[i] = nums[section.NOIndex[i]];
            }
            for (int i = 0; i < section.Columns.length; i++) {
                int j = section.Columns[i];
                row[j] = this.formatValue(-1, numbers[j], issue, r, n);
            }
        } else {
            for (int i = 0; i < section.Columns.length; i++) {
                int j = section.Columns[i];
                row[j] = this.formatValue(-1, numbers[j], issue, raw, nums);
            }
        }
        return row;
    }

    /**
     * args[0] must be the IssueVO. Sections run in list order on the same row array, so a later
     * section overwrites any column an earlier one also wrote.
     */
    @Override
    protected String[] buildRow(int mode, Object... args) {
        // 构造数字内容
        String[] row = new String[this.getHeaders().length];
        IssueVO vo = (IssueVO) args[0];
        // 开奖结果为空时只显示期号。
        if (vo.PrizeResult != null && !vo.PrizeResult.isEmpty()) {
            int[] nums = vo.getIntCode();
            String[] ns = vo.getStrCode();
            for (int i = 0; i < this.sections.size(); i++) {
                TableSection s = this.sections.get(i);
                switch (s.Mode) {
                    case TableSection.FillNO:
                        row = this.fillNumbers(row, s, nums);
                        break;
                    case TableSection.DoCount:
                        // The counter advances before filling, so the row shows counts that
                        // include this issue: a number drawn now shows 0.
                        updateCounter(s.Counter, nums, s.NOIndex.length);
                        row = this.fillCounter(row, s, nums, s.Counter);
                        break;
                    case TableSection.Analyse:
                        row = this.fillCells(row, s, vo, ns, nums);
                        break;
                    default:
                        break;
                }
            }
            // Only a non-negative mode stores nums in resultNumbers; a negative mode builds the
            // row without touching it.
            if (mode > -1) {
                this.resultNumbers = nums;
            }
        } else {
            // No section runs here, so DoCount counters do not advance for issues without a
            // result. Column 0 gets the last two characters of IssueKey; a key shorter than two
            // characters throws StringIndexOutOfBoundsException.
            row[0] = vo.IssueKey.substring(vo.IssueKey.length() - 2);
        }
        return row;
    }
}
