/*
 * BetItem subclass that also carries choice strings supplied by the caller.
 */
package com.torrinia.ltrs.lotterylogic.games;

/**
 * 类名称： 自定义游戏组.
 */
@SuppressWarnings("all")
public class CustomOption extends BetItem {
    private String[] choices;

    public CustomOption(int id, String label, int minCode, int maxCode, int minSelect, int maxSelect, String[] choices) {
        super(id, label, minCode, maxCode, minSelect, maxSelect);
        // Keeps the caller's array itself, so later changes to that array are seen here; null is
        // accepted.
        this.choices = choices;
    }
}
