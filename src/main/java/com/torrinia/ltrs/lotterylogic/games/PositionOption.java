package com.torrinia.ltrs.lotterylogic.games;

@SuppressWarnings("all")
public class PositionOption extends BetItem {
    /**
     * Fixed choice order 3, 1, 0, descending rather than ascending.
     */
    static final String[] CHOICES = {
            "3", "1", "0"
    };

    public PositionOption(int id, String label, int selected, int min, int max, int backgroundColor) {
        super(id, label, selected, min, max, backgroundColor);
    }
}
