/*
 * Checks how lotteries relate to their child plays: lottery 200 lists its own ID and two child
 * IDs, and a child found by name points back to it; a four-digit game's child IDs line up with its
 * child names; and lottery 1400's first section lists three codes.
 */
package com.torrinia.lotteryinstance;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.torrinia.lotterycommon.LotteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LotteryTest {

    @Test
    public void threeDGroupPlaysBelongTo3D() {
        Lottery threeD = LotteryManager.getLotteryInstance(200);
        // The main lottery's own ID comes first in its child ID list.
        assertArrayEquals(new int[]{200, 201, 202}, threeD.getChildLotteryIDs());
        assertEquals("福彩3D", threeD.findChildByName("3D组选3").getMainLottery().Name);
    }

    @Test
    public void fourDigitGroup12PlayHasItsIdAndBetCount() {
        FC_5600_SHTTCX4Lottery pick4 = new FC_5600_SHTTCX4Lottery();
        Lottery group12 = pick4.new FC_5603_SHTTCX4Lottery();
        int[] ids = pick4.getChildLotteryIDs();
        assertEquals(pick4.getChildNames().size(), ids.length);
        // IDs and names share positions, so a name's index gives that play's ID.
        assertEquals(group12.getLotteryID(), ids[pick4.getChildNames().indexOf("组12")]);
        BetSlip slip = new BetSlip(group12);
        for (int i = 0; i < 5; i++) {
            slip.addNO(0, String.valueOf(i));
        }
        assertEquals(30, slip.getTotal());
    }

    @Test
    public void halfFullSectionListsItsThreeCodes() {
        Lottery sixB = DeLotteryManager.getInstance().getLottery(1400);
        assertArrayEquals(new String[]{"3", "1", "0"}, sixB.getSection(0).getNumbers());
    }
}
