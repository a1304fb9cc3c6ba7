/*
 * Counts bets as the product of each position's choice count, so {2,3,1} gives 6, and an empty
 * array gives 1.
 */
package com.torrinia.lotteryinstance;

//排列
public class Permutation {

    public static long Calc(int[] cntNumbers) {
        long total = 1;
        for (int i = 0, n = cntNumbers.length; i < n; i++) {
            total *= cntNumbers[i];
        }
        return total;
    }

}
