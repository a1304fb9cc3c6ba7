/*
 * Exercises BetSlip: bet and money totals, the text form of comma lists per section joined by |,
 * parsing that text back, validation messages and random picks. The slip helper fills one section
 * with entries 1 to count of CommonConst.NOFix0.
 */
package com.torrinia.lotteryinstance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torrinia.lotterycommon.LotteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class BetSlipTest {

    private static BetSlip slip(int lotteryId, int section, int count) {
        BetSlip slip = new BetSlip(lotteryId);
        for (int i = 1; i <= count; i++) {
            slip.addNO(section, CommonConst.NOFix0[i]);
        }
        return slip;
    }

    @Test
    public void countsBetsAndMoney() {
        BetSlip slip = slip(100, 0, 8);
        slip.addNO(1, "01");
        slip.addNO(1, "02");
        assertEquals(56, slip.getTotal());
        // The money is 2 per bet: 56 bets give 112.
        assertEquals(112, slip.getTotalMoney());
        assertEquals("01,02,03,04,05,06,07,08|01,02", slip.getContent());
    }

    @Test
    public void slipTextRoundTripsThroughCalcContent() {
        String content = slip(30100, 0, 6).getContent();
        assertEquals("01,02,03,04,05,06", content);
        assertEquals(6, LotteryManager.getLotteryInstance(30100).calcContent(content));
        assertEquals(content, new BetSlip(30100, content).getContent());
        Lottery anyThree = LotteryManager.getLotteryInstance(30100).findChildByName("任选3");
        // The child found by name counts four numbers as 4 bets, unlike the main lottery's count
        // of 6 for six numbers.
        assertEquals(4, anyThree.calcContent("01,02,03,04"));
    }

    @Test
    public void emptySectionKeepsItsSlot() {
        BetSlip slip = slip(100, 1, 1);
        // The empty section 0 still takes its slot before the |, so parsing returns 01 to section
        // 1 and leaves section 0 empty.
        assertEquals("|01", slip.getContent());
        BetSlip back = new BetSlip(100, slip.getContent());
        assertEquals(0, back.getSectionNO(0).size());
        assertEquals("01", back.getSectionContent(1));
    }

    @Test
    public void checkContentNamesTooFewNumbers() {
        // The message starts with the failing section's index and a | before its text.
        assertEquals("0|号码最少选择5号码", slip(30100, 0, 4).checkContent());
    }

    @Test
    public void randomSelectStaysInSectionRanges() {
        BetSlip slip = new BetSlip(100);
        slip.randomSelect();
        assertNull(slip.checkContent());
        // Each section's highest number; every random pick must lie from 1 up to it, with no
        // repeats within a section.
        int[] max = {33, 16};
        for (int s = 0; s < 2; s++) {
            ArrayList<String> numbers = slip.getSectionNO(s);
            assertEquals(numbers.size(), new HashSet<String>(numbers).size());
            for (String no : numbers) {
                int n = Integer.parseInt(no);
                assertTrue(no, n >= 1 && n <= max[s]);
            }
        }
    }
}
