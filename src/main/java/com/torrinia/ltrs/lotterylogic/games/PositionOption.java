/*
 * BetItem subclass that only forwards its range and selection limits to BetItem and carries a
 * fixed list of three choice strings.
 */
package com.torrinia.ltrs.lotterylogic.games;

@SuppressWarnings("all")
public class PositionOption extends BetItem {
    static final String[] CHOICES = {
            "3", "1", "0"
    };

    public PositionOption(int id, String label, int minCode, int maxCode, int minSelect, int maxSelect) {
        super(id, label, minCode, maxCode, minSelect, maxSelect);
    }
}
