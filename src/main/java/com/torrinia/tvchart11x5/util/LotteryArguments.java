/*
 * Turns a fragment argument bundle into a LotteryGame by reading the int stored under LotteryID
 * and looking it up in GameRegistry.
 */
package com.torrinia.tvchart11x5.util;

import android.os.Bundle;

import com.torrinia.ltrs.lotterylogic.games.GameRegistry;
import com.torrinia.ltrs.lotterylogic.games.LotteryGame;

public class LotteryArguments {
    public static final String LOTTERY_KEY = "LotteryID";

    public static LotteryGame fromBundle(Bundle args) {
        LotteryGame lottery = null;
        // The bundle must be non-null. Without the key the result is null and the registry is
        // never consulted.
        if (args.containsKey(LOTTERY_KEY)) {
            int lotteryId = args.getInt(LOTTERY_KEY);
            // 确保注册表已初始化
            GameRegistry.getInstance();
            lottery = GameRegistry.getGameForId(lotteryId);
        }
        return lottery;
    }
}
