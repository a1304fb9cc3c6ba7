/*
 * Counts of numbers 01 to 11 over two issues: with a window of 30 both issues count, and with a
 * window of 1 only the later one does.
 */
package com.torrinia.tvchart11x5.widget;

import static org.junit.Assert.assertEquals;

import com.torrinia.lotterychart.vo.IssueVO;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class NumberStatsTest {

    /** The chart footer's hot/cold counts: the latest recentCount issues, the first one of a short list included. */
    @Test
    public void countsTheLatestIssuesOfTheList() {
        List<IssueVO> issues = Arrays.asList(new IssueVO(20100, "2026121801", "01,02,03,04,05"),
                new IssueVO(20100, "2026121802", "01,06,07,08,09"));
        NumberStats all = new NumberStats(11, 30);
        all.accumulate(issues);
        assertEquals(2, all.getTotals()[0]);
        assertEquals(1, all.getTotals()[1]);
        assertEquals(2, all.getPositionCounts().get(0)[0]);

        NumberStats latest = new NumberStats(11, 1);
        latest.accumulate(issues);
        // Only "01,06,07,08,09" counts, so 02 (index 1) gets 0 and 06 (index 5) gets 1.
        assertEquals(0, latest.getTotals()[1]);
        assertEquals(1, latest.getTotals()[5]);
    }
}
