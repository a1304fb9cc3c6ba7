/*
 * Describes one selectable number range: its codes run from minCode to maxCode, and a pick holds
 * from minSelect to maxSelect of them. The static arrays hold the option texts of the match bets.
 */
package com.torrinia.ltrs.lotterylogic.games;

/**
 * 类名称： 投注项. One number area of a bet option: codes minCode..maxCode, minSelect..maxSelect
 * picks.
 */
@SuppressWarnings("all")
public class BetItem {
    /**
     * Three result codes; each HALF_FULL entry joins two of them, which gives 3 × 3 = 9 entries.
     */
    public static final String[] RESULT = {
            "3", "1", "0"
    };
    /**
     * 31 entries: 13 before and after "平其他", then 5 draws, ending with "平其他".
     */
    public static final String[] SCORE = {
            "1:0", "2:0", "2:1", "3:0", "3:1", "3:2", "4:0", "4:1", "4:2", "5:0", "5:1", "5:2", "胜其他",
            "0:0", "1:1", "2:2", "3:3", "平其他",
            "0:1", "0:2", "1:2", "0:3", "1:3", "2:3", "0:4", "1:4", "2:4", "0:5", "1:5", "2:5", "负其他"
    };
    /**
     * Eight totals; the last one, "7+", stands for every higher total.
     */
    public static final String[] TOTAL = {
            "0", "1", "2", "3", "4", "5", "6", "7+"
    };
    public static final String[] HALF_FULL = {
            "33", "31", "30", "13", "11", "10", "03", "01", "00"
    };

    protected int id;
    protected String label;
    protected int minCode;
    protected int maxCode;
    protected int minSelect;
    protected int maxSelect;
    /**
     * Starts disabled until setEnabled(true) is called.
     */
    private boolean enabled = false;
    // 1 = 胆码, 2 = 拖码
    private int groupType;
    /**
     * -1 means that no link has been set; setNextIndex and setPrevIndex replace it.
     */
    private int nextIndex = -1;
    private int prevIndex = -1;

    public BetItem(int id, String label, int minCode, int maxCode, int minSelect, int maxSelect) {
        this.id = id;
        this.label = label;
        this.minCode = minCode;
        this.maxCode = maxCode;
        this.minSelect = minSelect;
        this.maxSelect = maxSelect;
    }

    /**
     * The code range counts both ends: minCode 1 and maxCode 11 give 11 codes.
     */
    public int getSize() {
        return maxCode - minCode + 1;
    }

    public int getMaxCode() {
        return maxCode;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setNextIndex(int nextIndex) {
        this.nextIndex = nextIndex;
    }

    public void setPrevIndex(int prevIndex) {
        this.prevIndex = prevIndex;
    }
}
