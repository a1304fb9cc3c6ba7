/*
 * Describes one pick area of a play: a range of numbers from minNO to maxNO and the fewest
 * (minOut) and most (maxOut) picks allowed. Callers work with zero-based indexes into the range,
 * and getNO and IndexNO convert between an index and its label. The section also makes random
 * picks and caches its label array and analysis entries on first use.
 */
package com.torrinia.lotteryinstance;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LotterySection {

    private int ID;// 区域ID

    public static final String[] Position = {"个位", "十位", "百位", "千位", "万位",
            "十万", "百万"};
    public static final String Number = "号码";
    private String name;// 区域名称

    private int minNO;

    private int maxNO;
    private int minOut;
    private int maxOut;
    public int[] OptionLink;
    protected String[] mNumbers;

    public LotterySection(int iD, String Name, int MinNO, int maxNO,
                          int MinOut, int MaxOut) {
        setID(iD);
        setName(Name);
        setMinNO(MinNO);
        setMaxNO(maxNO);
        setMinOut(MinOut);
        setMaxOut(MaxOut);
    }

    public int getID() {
        return ID;
    }

    public void setID(int iD) {
        ID = iD;
    }

    public String getName() {
        return name;
    }

    public void setName(String Name) {
        this.name = Name;
    }

    public int getMinNO() {
        return minNO;
    }

    public void setMinNO(int minNO) {
        this.minNO = minNO;
    }

    public int getMinOut() {
        return minOut;
    }

    public void setMinOut(int minOut) {
        this.minOut = minOut;
    }

    public int getMaxOut() {
        return maxOut;
    }

    public void setMaxOut(int maxOut) {
        this.maxOut = maxOut;
    }

    public int getMaxNO() {
        return maxNO;
    }

    public void setMaxNO(int maxNO) {
        this.maxNO = maxNO;
    }

    /**
     * index is an offset from minNO, not the number itself. Non-zero-based ranges read
     * CommonConst.NOFix0 at minNO + index.
     */
    public String getNO(int index) {
        String no;
        if (minNO == 0) {
            no = CommonConst.NO[index];
        } else {
            no = CommonConst.NOFix0[minNO + index];
        }
        return no;
    }

    /**
     * Built once; later changes to minNO or maxNO are not reflected.
     */
    public String[] getNumbers() {
        if (mNumbers == null) {
            mNumbers = new String[getNOCount()];

            for (int i = 0; i < getNOCount(); i++) {
                mNumbers[i] = getNO(i);
            }
        }

        return mNumbers;
    }

    public int getNOCount() {
        return maxNO - minNO + 1;
    }

    /**
     * With minNO 1, "07" gives 6. Text that is not an integer throws NumberFormatException.
     */
    public int IndexNO(String s) {
        return Integer.parseInt(s) - getMinNO();

    }

    /**
     * Returns minOut distinct offsets in random order, which then go through getNO. Loops until it
     * has enough, so minOut must not exceed getNOCount().
     */
    public ArrayList<Integer> randomList() {
        ArrayList<Integer> intlst = new ArrayList<Integer>(minOut);
        Random ra = new Random();
        while (intlst.size() < minOut) {
            int ntemp = ra.nextInt(getNOCount());
            if (intlst.indexOf(ntemp) == -1)
                intlst.add(ntemp);
        }
        return intlst;
    }

    /**
     * A subclass can override this to add more than one entry.
     */
    protected void initSectionAnalyse(List<LotterySectionAnalyse> list) {
        LotterySectionAnalyse item = new LotterySectionAnalyse(name, minNO,
                maxNO);
        list.add(item);
    }

    private List<LotterySectionAnalyse> mAnalyseList;

    public List<LotterySectionAnalyse> getAnalyseList() {
        if (mAnalyseList == null) {
            mAnalyseList = new ArrayList<LotterySectionAnalyse>();
            initSectionAnalyse(mAnalyseList);
        }
        return mAnalyseList;
    }
}
