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
        assertArrayEquals(new int[]{200, 201, 202}, threeD.getChildLotteryIDs());
        assertEquals("福彩3D", threeD.findChildByName("3D组选3").getMainLottery().Name);
    }

    @Test
    public void halfFullSectionListsItsThreeCodes() {
        Lottery sixB = DeLotteryManager.getInstance().getLottery(1400);
        assertArrayEquals(new String[]{"3", "1", "0"}, sixB.getSection(0).getNumbers());
    }
}
