/*
 * A section whose choices are a fixed list of code strings instead of a numeric range; getNO,
 * getNOCount and IndexNO all read the array given to the second constructor.
 */
package com.torrinia.lotteryinstance;

public class LotterySectionCustomCode extends LotterySection {
    private String[] mCodes;

    public LotterySectionCustomCode(int id, String name, int minno, int maxno, int minout, int maxout) {
        super(id, name, minno, maxno, minout, maxout);
    }

    public LotterySectionCustomCode(int id, String name, int minno, int maxno, int minout, int maxout, String[] Codes) {
        super(id, name, minno, maxno, minout, maxout);
        mCodes = Codes;
    }

    @Override
    public String getNO(int index) {
        return mCodes[index];
    }

    @Override
    public int getNOCount() {
        return mCodes.length;
    }

    /**
     * Linear equals search returning the first matching index, or -1 when nothing matches; with
     * codes {"0","1","2","3+"}, "3+" gives 3.
     */
    @Override
    public int IndexNO(String NO) {
        for (int i = 0; i < mCodes.length; i++) {
            if (mCodes[i].equals(NO))
                return i;
        }
        return -1;
    }
}
