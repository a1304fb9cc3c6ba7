/*
 * Defines a four-digit draw game whose straight play takes digits 0 to 9 for each position from
 * thousands to units. Its group plays are inner classes, which makes each one need an enclosing
 * instance to be created. The outer class lists its plays through fixed parallel arrays from
 * getChildLotteryIDs and getChildNames instead of registered children. Every play prices a bet at
 * 2 and counts bets in calcSlip from the digits chosen in its sections.
 */
package com.torrinia.lotteryinstance;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class FC_5600_SHTTCX4Lottery extends Lottery {

    public FC_5600_SHTTCX4Lottery() {
        Name = "天天彩选4";
        mLotteryID = 5600;
    }

    @Override
    protected void initSections() {
        sections.add(new LotterySection(0, "千位", 0, 9, 1, 10));
        sections.add(new LotterySection(1, "百位", 0, 9, 1, 10));
        sections.add(new LotterySection(2, "十位", 0, 9, 1, 10));
        sections.add(new LotterySection(3, "个位", 0, 9, 1, 10));
    }

    @Override
    public long calcSlip(BetSlip Slip) {
        // One bet per way of taking one chosen digit from each position: picks of 2, 1, 1 and 3
        // digits give 2*1*1*3 = 6 bets.
        return calcSlipPermutation(Slip);
    }

    @Override
    public int getMonomialMoney() {
        return 2;
    }

    @Override
    public int[] SectionBallColor() {
        return new int[]{Color.RED, Color.RED, Color.RED,
                Color.RED};
    }

    @Override
    public int[] getChildLotteryIDs() {
        // One ID per name of getChildNames, in the same order. Group play IDs rise with the group
        // number, as in the play classes below: 组4 5601, 组6 5602, 组12 5603, then 组24 5604.
        int[] ids = new int[] {5600, 5604, 5603, 5602, 5601};
        return ids;
    }
    
    @Override
    public List<String> getChildNames() {
         List<String> names = new ArrayList<String>();
        names.add("直选");
        names.add("组24");
        names.add("组12");
        names.add("组6");
        names.add("组4");
        return names;
    }

    public class FC_5601_SHTTCX4Lottery extends Lottery {

        public FC_5601_SHTTCX4Lottery() {
            Name = "上海天天彩选4组选6";
            mLotteryID = 5602;
        }

        @Override
        protected void initSections() {
            sections.add(new LotterySection(0, "号码", 0, 9, 2, 10));
        }

        @Override
        public long calcSlip(BetSlip Slip) {
            // Each unordered pair of distinct chosen digits is one bet: 4 digits give 4*3/2 = 6,
            // and fewer than 2 digits give 0.
            return Slip.getSectionNO(0).size()
                    * (Slip.getSectionNO(0).size() - 1) / 2;
        }

        @Override
        public int getMonomialMoney() {
            return 2;
        }

        @Override
        public int[] SectionBallColor() {
            return new int[]{Color.RED};
        }
    }

    public class FC_5602_SHTTCX4Lottery extends Lottery {

        public FC_5602_SHTTCX4Lottery() {
            Name = "上海天天彩选4组选4";
            mLotteryID = 5601;
        }

        @Override
        protected void initSections() {
            sections.add(new LotterySection(0, "号码", 0, 9, 4, 10));
        }

        @Override
        public long calcSlip(BetSlip Slip) {
            // Each ordered pair of distinct chosen digits is one bet: 3 digits give 3*2 = 6.
            return Slip.getSectionNO(0).size()
                    * (Slip.getSectionNO(0).size() - 1);
        }

        @Override
        public int getMonomialMoney() {
            return 2;
        }

        @Override
        public int[] SectionBallColor() {
            return new int[] { Color.RED, Color.RED,
                    Color.RED };
        }
    }

    public class FC_5603_SHTTCX4Lottery extends Lottery {

        public FC_5603_SHTTCX4Lottery() {
            Name = "上海天天彩选4组选12";
            mLotteryID = 5603;
        }

        @Override
        protected void initSections() {
            sections.add(new LotterySection(0, "号码", 0, 9, 3, 10));
        }

        @Override
        public long calcSlip(BetSlip Slip) {
            // A pair digit times two other digits: 5 numbers give 5 * (4*3/2) = 30.
            return Slip.getSectionNO(0).size()
                    * (Slip.getSectionNO(0).size() - 1)
                    * (Slip.getSectionNO(0).size() - 2) / 2;
        }

        @Override
        public int getMonomialMoney() {
            return 2;
        }

        @Override
        public int[] SectionBallColor() {
            return new int[]{Color.RED};
        }
    }
}
