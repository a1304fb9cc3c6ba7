package com.torrinia.ltrs.lotterylogic.games;

@SuppressWarnings("all")
public class CountOption extends BetItem {
    /**
     * Four fixed choices; the last one covers three or more.
     */
    static final String[] CHOICES = {
            "0", "1", "2", "3+"
    };

    public CountOption(int id, String label, int selected, int min, int max, int backgroundColor) {
        super(id, label, selected, min, max, backgroundColor);
    }
}
