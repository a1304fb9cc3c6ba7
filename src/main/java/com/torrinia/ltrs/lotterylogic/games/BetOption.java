/*
 * Abstract bet option whose subclasses fill the BetItem list in initOptions during construction.
 */
package com.torrinia.ltrs.lotterylogic.games;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名称： 彩票投注项.
 */
@SuppressWarnings("all")
public abstract class BetOption {
    public final String groupSeparator = "|";
    public final String itemSeparator = ",";
    public final char groupSeparatorChar = '|';
    public final char itemSeparatorChar = ',';

    protected int id;
    public String label;
    protected int color = Color.RED;
    private boolean enabled = false;
    protected List<BetItem> items = new ArrayList<>(0);

    public BetOption() {
        // BetOption's own fields, items included, are already set at this point. Subclass field
        // initializers run only after this call returns and can overwrite what initOptions stored.
        initOptions();
    }

    protected abstract void initOptions();

    public String getLabel() {
        return label;
    }

    public int getId() {
        return id;
    }

    public BetItem getItem(int index) {
        return items.get(index);
    }

    public int getCountForItem(int index) {
        // Takes half the item size, rounded down, and adds one; for example, sizes 11 and 10 both
        // give 6.
        return getItem(index).getSize() / 2 + 1;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
