/*
 * Declares one lookup, getMinCode, which maps an index to an int code for implementers to supply.
 */
package com.torrinia.ltrs.lotterylogic.games;

/**
 * 类名称： 号码规则.
 */
public interface CodeRule {
    int getMinCode(int index);
}
