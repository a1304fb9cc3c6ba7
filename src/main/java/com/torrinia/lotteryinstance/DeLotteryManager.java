/*
 * Holds a second, list-based registry of lottery instances together with named integer IDs for
 * main and child games. getInstance creates the single manager on its first call, and the
 * constructor fills lotterylist with a fixed set of instances. getLottery scans that list in
 * insertion order for a matching mLotteryID, so the first match wins and an unknown ID gives null.
 */
package com.torrinia.lotteryinstance;

import java.util.ArrayList;

public class DeLotteryManager {
    private static DeLotteryManager _instance = null;
    public ArrayList<Lottery> lotterylist = new ArrayList<Lottery>();
    // 主彩种
    public static final int 双色球 = 100;
    public static final int 福彩3D = 300;
    public static final int 七乐彩 = 600;
    public static final int 体彩排列3 = 400;
    public static final int 体彩排列5 = 500;
    public static final int 七星彩 = 900;

    public static final int 大乐透 = 200;
    public static final int ZCCode310 = 0;
    public static final int ZCCodeWDL = 1;
    // 子彩种
    public static final int 福彩3D组3 = 301;
    public static final int 体彩排列3组3 = 401;
    public static final int 福彩3D组6 = 302;
    public static final int 体彩排列3组6 = 402;
    public static final int 东方6j1 = 6300;
    public static final int 华东6省15选5 = 5800;
    public static final int 上海天天彩选4 = 5600;
    public static final int 上海天天彩选4组选4 = 5601;
    public static final int 上海天天彩选4组选6 = 5602;
    public static final int 上海天天彩选4组选12 = 5603;
    public static final int 上海天天彩选4组选24 = 5604;
    public static final int 上海时时乐 = 5700;
    public static final int 上海时时乐组3 = 5701;
    public static final int 上海时时乐组6 = 5702;
    public static final int 上海时时乐前一 = 5703;
    public static final int 上海时时乐后一 = 5704;
    public static final int 上海时时乐前二 = 5705;
    public static final int 上海时时乐后二 = 5706;
    /**
     * Starts at ZCCode310; because it is a non-final static, any caller can switch it to ZCCodeWDL
     * for every user of the class.
     */
    public static int ZC310CodeType = ZCCode310;
    public static final int 足彩14场 = 1100;
    public static final int 足彩任选9 = 1200;
    public static final int 足彩4进 = 1300;
    public static final int 足彩6半 = 1400;
    public static final int 竞足胜平负 = 1500;
    public static final int 竞足总进球数 = 1502;
    public static final int 竞足半全场胜平负 = 1503;

    public static final Integer[] LotteryIDs = new Integer[] { 双色球, 福彩3D,
            七乐彩, 东方6j1, 华东6省15选5, 上海时时乐, 大乐透, 体彩排列3, 体彩排列5, 七星彩 };

    public static final Integer[] LotteryChildIDs = new Integer[] { 福彩3D组3,
            体彩排列3组6, 上海时时乐组3, 上海时时乐组6, 上海时时乐前一, 上海时时乐后一, 上海时时乐前二, 上海时时乐后二 };

    public static final Integer[] NotBetLotteryIDs = new Integer[] {
            上海时时乐, 七星彩

    };

    /**
     * Creation is lazy: the first call builds the manager and its list, and every later call
     * returns that same object.
     */
    public static DeLotteryManager getInstance() {
        if (_instance == null)
            _instance = new DeLotteryManager();
        return _instance;
    }

    public Lottery getLottery(int lotteryID) {
        int len = lotterylist.size();
        for (int i = 0; i < len; i++) {
            if (lotterylist.get(i).mLotteryID == lotteryID)
                return lotterylist.get(i);
        }
        return null;
    }

    DeLotteryManager() {
        initLotteryList();
    }

    private void initLotteryList() {
        // This order is the search order getLottery uses and the order seen by callers that
        // iterate lotterylist.
        lotterylist.add(new FC_100_SSQLottery());
        lotterylist.add(new FC_200_3DLottery());
        lotterylist.add(new FC_300_QLCLottery());
        lotterylist.add(new FC_6300_DF6J1Lottery());
        lotterylist.add(new FC_5800_SWXWLottery());
        lotterylist.add(new FC_5700_SHSSLLottery());
        lotterylist.add(new TC_20100_DLT_Lottery());
        lotterylist.add(new TC_20200_P3_Lottery());
        lotterylist.add(new TC_401_P3Group3());
        lotterylist.add(new TC_402_P3Group6());
        lotterylist.add(new TC_20300_P5Lottery());
        lotterylist.add(new TC_20400_QXCLottery());

        lotterylist.add(new TC_1100_14_Lottery());
        lotterylist.add(new TC_1200_RX9_Lottery());
        lotterylist.add(new TC_1300_4j_Lottery());
        lotterylist.add(new TC_1400_6B_Lottery());

        lotterylist.add(new TC_1500_WDL_Lottery());
        lotterylist.add(new TC_1502_JQ_Lottery());
        lotterylist.add(new TC_1503_HWDL_Lottery());
    }

    public int LotteryCount() {
        return lotterylist.size();
    }

    public static String getLotteryName(int LotteryID) {
        // getLottery returns null for an unknown ID, so in that case this line throws
        // NullPointerException.
        return getInstance().getLottery(LotteryID).Name;
    }
}
