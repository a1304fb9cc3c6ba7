/*
 * BetItem subclass that only forwards its range and selection limits to BetItem and carries a
 * fixed list of four choice strings.
 */
package com.torrinia.ltrs.lotterylogic.games;

@SuppressWarnings("all")
public class CountOption extends BetItem {
    static final String[] CHOICES = {
            "0", "1", "2", "3+"
    };

    public CountOption(int id, String label, int minCode, int maxCode, int minSelect, int maxSelect) {
        super(id, label, minCode, maxCode, minSelect, maxSelect);
    }
}
