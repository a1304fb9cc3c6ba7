package com.torrinia.ltrs.lotterylogic.games;

import android.util.SparseArray;

/**
 * 类名称： 彩票游戏 基类.
 */
@SuppressWarnings("all")
public abstract class LotteryGame {
    protected int id;
    protected String name;
    private SparseArray<BetOption> options;
    /**
     * Created lazily, so this never returns null.
     */
    public SparseArray<BetOption> getOptions() {
        if (options == null) {
            options = new SparseArray<>();
        }
        return options;
    }

    /**
     * Returns -1 for null or a duplicate id. Otherwise returns the option count after insertion.
     */
    public int addOption(BetOption betOption) {
        int ret = -1;
        if (betOption != null) {
            SparseArray<BetOption> optionSparseArray = getOptions();
            if (optionSparseArray.get(betOption.getId()) == null) {
                optionSparseArray.put(betOption.getId(), betOption);
                ret = optionSparseArray.size();
            }
        }
        return ret;
    }

    public int getGroupId() {
        // Truncates to the hundred, e.g. 20117 gives 20100.
        return (id / 100) * 100;
    }

    public BetOption getFirstOption() {
        // SparseArray keeps keys sorted, so this is the lowest option id, not the first one added.
        return getOptions().valueAt(0);
    }

    public String getName() {
        return name;
    }

    /**
     * getMinCode(i) is the big/small threshold of item i of the first option, the least code that
     * counts as big: maxCode / 2 + 1 as in Lottery.getMiddleCode, e.g. 6 for 1..11, 5 for 0..9.
     */
    public CodeRule getCodeRule() {
        return index -> getFirstOption().getItem(index).getMaxCode() / 2 + 1;
    }
}
