/*
 * Holds a fixed list of ids and a range test that accepts ids from 32001 through 33600 inclusive.
 */
package com.torrinia.ltrs.lotterylogic.ids;

/**
 * 类名称： 游戏ID范围定义.
 */
@SuppressWarnings("all")
public abstract class GameIdRange {

    public static int[] ids = {
            33100, 33200, 33300, 33400, 33500
    };

    public static boolean isValidId(int gameId) {
        return ((gameId > 32000) && (gameId < 33601));
    }
}
