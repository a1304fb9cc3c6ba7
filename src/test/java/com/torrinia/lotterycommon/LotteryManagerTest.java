/*
 * Checks LotteryManager registration of child plays: a child created from a main lottery's
 * instance registers with a positive result and is then found under that lottery by name, while a
 * child with no main lottery makes registration throw NullPointerException.
 */
package com.torrinia.lotterycommon;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.torrinia.lotteryinstance.FC_10100_CQSSCLottery;
import com.torrinia.lotteryinstance.Lottery;
import com.torrinia.lotteryinstance.TC_401_P3Group3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LotteryManagerTest {

    @Test
    public void childPlayRegistersUnderItsMainLottery() {
        FC_10100_CQSSCLottery main = (FC_10100_CQSSCLottery) LotteryManager.getLotteryInstance(10100);
        // The inner-class creation binds the child to this main instance.
        Lottery child = main.new FC_10100_CQSSC_2XGroup();
        assertTrue(LotteryManager.getInstance().RegisterLottery(child) > 0);
        assertSame(child, main.findChildByName("二星组选"));
    }

    @Test
    public void childWithoutMainLotteryThrows() {
        assertThrows(NullPointerException.class,
                () -> LotteryManager.getInstance().RegisterLottery(new TC_401_P3Group3()));
    }
}
