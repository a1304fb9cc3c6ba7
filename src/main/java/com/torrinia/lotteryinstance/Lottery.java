/*
 * Defines the base of every play. Its sections describe the number ranges, and subclasses add them
 * in initSections, which the constructor calls. Bets are counted from a BetSlip, either by
 * calcSlip directly or by calcContent after parsing a string. Child plays live in a lazily created
 * SparseArray keyed by lottery ID, and a play's main ID is its ID rounded down to a multiple of
 * 100. Random picks become strings made from the sections' own number labels.
 */
package com.torrinia.lotteryinstance;

import android.graphics.Color;
import android.util.SparseArray;

import com.torrinia.lottery.chart.ChartSetting;
import com.torrinia.lotterycommon.LotteryManager;

import java.util.ArrayList;
import java.util.List;

public abstract class Lottery {

    public String Name;
    protected String SellArea;
    /**
     * Placed between sections in a slip string; NOSplit is placed between numbers within a
     * section.
     */
    public final String SectionSplit = "|";
    public final String NOSplit = ",";
    public final char SectionSplitchar = '|';
    public final char NOSplitchar = ',';
    /**
     * Initialised at declaration so that it exists when the constructor calls initSections.
     */
    protected ArrayList<LotterySection> sections = new ArrayList<LotterySection>(
            0);
    protected String Kind;
    private SparseArray<Lottery> mChildList;
    private ArrayList<ChartSetting> mChartSettings;

    public Lottery() {
        // Runs before subclass field initialisers, so an override may use only sections and
        // constants.
        initSections();
    }

    public abstract long calcSlip(BetSlip Slip);

    public long calcContent(String Content) {
        // The slip is parsed with this play itself, so Content must follow this play's section
        // layout; child plays are not registered by id in LotteryManager.
        BetSlip betslip = new BetSlip(this);
        betslip.setContent(Content);
        return calcSlip(betslip);
    }

    public abstract int getMonomialMoney();

    protected int mLotteryID;

    public int getLotteryID() {
        return mLotteryID;
    }

    protected void setLotteryID(int lotteryID) {
        mLotteryID = lotteryID;
    }

    public LotterySection getSection(int Index) {
        return sections.get(Index);
    }

    public int sectionCount() {
        return sections.size();
    }

    public ArrayList<LotterySection> sectionList() {
        return sections;
    }

    protected abstract void initSections();

    public int[] SectionBallColor() {
        return new int[]{Color.RED};
    }

    /**
     * Multiplies the pick counts of the slip's sections: counts 2, 3 and 1 give 6. An empty
     * section makes the result 0, and a slip with no sections gives 1.
     */
    protected long calcSlipPermutation(BetSlip Slip) {

        int n = Slip.getSectionCount();
        long[] sect = new long[Slip.getSectionCount()];
        long total = 1;
        for (int i = 0; i < n; i++) {
            sect[i] = Slip.getSectionNO(i).size();
        }
        for (int i = 0; i < sect.length; i++) {
            total = total * sect[i];
        }
        return total;
    }

    /**
     * For each section, takes C(picks, minOut of this play's section at the same index), then
     * multiplies the results. The slip's sections must line up with this play's sections.
     */
    protected long calcSlipCombination(BetSlip Slip) {
        int n = Slip.getSectionCount();
        long[] sect = new long[Slip.getSectionCount()];
        long total = 1;
        for (int i = 0; i < n; i++) {
            sect[i] = Combination.Calc(Slip.getSectionNO(i).size(),
                    getSection(i).getMinOut());
        }
        for (int i = 0; i < sect.length; i++) {
            total = total * sect[i];
        }
        return total;
    }

    /**
     * SparseArray keeps its keys sorted, so IDs come in ascending order, and getChildNames follows
     * the same order.
     */
    public int[] getChildLotteryIDs() {
        SparseArray<Lottery> children = getChildList();
        int[] ids = new int[children.size()];
        for (int i = 0; i < children.size(); i++) {
            ids[i] = children.keyAt(i);
        }
        return ids;
    }

    public List<String> getChildNames() {
        List<String> names = new ArrayList<String>();
        SparseArray<Lottery> children = getChildList();
        for (int i = 0; i < children.size(); i++) {
            names.add(children.valueAt(i).Name);
        }
        return names;
    }

    public String[] getChildPlayNames() {
        List<String> names = getChildNames();
        String[] nameArray = new String[names.size()];
        names.toArray(nameArray);
        return nameArray;
    }

    protected SparseArray<Lottery> getChildList() {
        if (mChildList == null) {
            mChildList = new SparseArray<Lottery>();
        }
        return mChildList;
    }

    public void registerChildrens() {

    }


    /**
     * Returns the first registered child whose Name equals name, or null. Name must not be null.
     */
    public Lottery findChildByName(String name) {
        SparseArray<Lottery> children = getChildList();
        for (int i = 0; i < children.size(); i++)
            if (name.equals(children.valueAt(i).Name))
                return children.valueAt(i);
        return null;
    }

    /**
     * Returns the new child count, or -1 when instance is null or a child with the same ID is
     * already present; the first registration is kept.
     */
    public int registerChild(Lottery instance) {
        if (instance == null) {
            return -1;
        }
        SparseArray<Lottery> children = getChildList();
        Lottery lotteryChild = children.get(instance.getLotteryID());
        if (lotteryChild == null) {
            children.put(instance.getLotteryID(), instance);
            return children.size();
        }
        return -1;
    }

    public int getMainLotteryId() {
        // Integer division drops the last two digits: 5703 gives 5700.
        return (mLotteryID / 100) * 100;
    }

    public Lottery getMainLottery() {
        return LotteryManager.getLotteryInstance(getMainLotteryId());
    }

    public boolean isMainLottery() {
        if ((mLotteryID % 100) == 0) {
            return true;
        } else {
            return false;
        }
    }

    protected Object mTag;

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        this.mTag = tag;
    }

    private SparseArray<Object> mKeyedTags;

    public Object getTag(int key) {
        return (mKeyedTags != null) ? mKeyedTags.get(key) : null;
    }

    /**
     * Only keys whose top byte is 2 or more are accepted, for example 0x7f010001.
     */
    public void setTag(int key, Object tag) {
        // If the package id is 0x00 or 0x01, it's either an undefined package
        // or a framework id
        if ((key >>> 24) < 2) {
            throw new IllegalArgumentException(
                    "The key must be an application-specific "
                            + "resource id.");
        }

        setKeyedTag(key, tag);
    }

    public void setTagInternal(int key, Object tag) {
        if ((key >>> 24) != 0x1) {
            throw new IllegalArgumentException("The key must be a framework-specific "
                    + "resource id.");
        }

        setKeyedTag(key, tag);
    }

    private void setKeyedTag(int key, Object tag) {
        if (mKeyedTags == null) {
            mKeyedTags = new SparseArray<Object>();
        }

        mKeyedTags.put(key, tag);
    }

    /**
     * Each section contributes its random picks joined by ',' and followed by '|', and the final
     * '|' is then removed, giving for example "3|7|1". This needs at least one section, and every
     * section needs a minOut of 1 or more.
     */
    public String randomCode() {
        StringBuilder sb = new StringBuilder();
        ArrayList<Integer> code;
        for (int scnt = 0; scnt < this.sectionCount(); scnt += 1) {
            code = this.getSection(scnt).randomList();
            for (int i = 0; i < code.size() - 1; i++) {
                sb.append(this.getSection(scnt).getNO(code.get(i))).append(
                        NOSplitchar);
            }
            sb.append(this.getSection(scnt).getNO(code.get(code.size() - 1)));
            sb.append(SectionSplitchar);
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * Flat list of the picked labels of all sections, with no separators.
     */
    public ArrayList<String> randomCodes() {
        ArrayList<String> nos = new ArrayList<String>(10);
        ArrayList<Integer> code;
        for (int scnt = 0; scnt < this.sectionCount(); scnt++) {
            code = this.getSection(scnt).randomList();
            for (int i = 0; i < code.size(); i++) {
                nos.add(this.getSection(scnt).getNO(code.get(i)));
            }
        }
        return nos;
    }

    /**
     * Only the field is read here. An override of getChartSettingsInternal must assign
     * mChartSettings, not just return a list.
     */
    public ArrayList<ChartSetting> getChartSettings() {
        if (mChartSettings == null)
            getChartSettingsInternal();
        return mChartSettings;
    }

    protected ArrayList<ChartSetting> getChartSettingsInternal() {

        mChartSettings = new ArrayList<ChartSetting>();
        return mChartSettings;
    }

    public int getMiddleCode(int section) {
        // Middle of the upper bound: 9 gives 5 and 15 gives 8.
        return this.getSection(section).getMaxNO() / 2 + 1;
    }
}
