package com.torrinia.lotteryinstance;

/**
 * Code texts indexed by the number itself: NO[7] is "7", NOFix0[7] is "07".
 */
public class CommonConst {
    public static final String[] NO = new String[100];
    public static final String[] NOFix0 = new String[100];

    static {
        for (int i = 0; i < 100; i++) {
            NO[i] = String.valueOf(i);
            NOFix0[i] = String.format("%02d", i);
        }
    }
}
