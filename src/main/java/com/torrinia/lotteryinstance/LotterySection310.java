/*
 * Shows a three-outcome section as either the digits 3, 1 and 0 or the matching words, depending
 * on the global DeLotteryManager.ZC310CodeType. Both arrays share indexes, so index 0 means the
 * same outcome in each form.
 */
package com.torrinia.lotteryinstance;

public class LotterySection310 extends LotterySection {

    public static final String ZCWDL[] = {"胜", "平", "负"};
    public static final String ZC310[] = {"3", "1", "0"};


    public LotterySection310(int iD, String Name, int MinNO, int maxNO,
                             int MinOut, int MaxOut) {
        super(iD, Name, MinNO, maxNO, MinOut, MaxOut);
    }

    /**
     * Mode 0 gives digits and mode 1 gives words. Any other mode returns null.
     */
    @Override
    public String getNO(int index) {
        if (DeLotteryManager.ZC310CodeType == 0) {
            return ZC310[index];
        } else if (DeLotteryManager.ZC310CodeType == 1) {
            return ZCWDL[index];
        } else {
            return null;
        }
    }

    String[] getCodes() {
        if (DeLotteryManager.ZC310CodeType == 0) {
            return ZC310;
        } else if (DeLotteryManager.ZC310CodeType == 1) {
            return ZCWDL;
        } else {
            return null;
        }
    }

    /**
     * Matches only labels of the current mode; for example, "3" is not found in mode 1.
     */
    @Override
    public int IndexNO(String s) {
        String[] codes = this.getCodes();
        for (int i = 0; i < codes.length; i++) {
            if (codes[i].equals(s)) {
                return i;
            }
        }
        return -1;
    }

}
