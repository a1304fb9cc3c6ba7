/*
 * Holds one match's fixture, timing, scores, results and payout data as public mutable fields,
 * with int state codes 0 to 4 declared as shared static values.
 */
package com.torrinia.lottery.vo;

import android.text.format.Time;

public class MatchItem {

    public static int msSchedule = 0, msPlaying = 1, msOver = 2, msPrize = 3, msReturn = 4;

    public int MatchID;
    public int NO;
    public String League;
    public String Home;
    public String Away;
    /**
     * Both Time fields start as new Time objects, so they are non-null before any data is
     * assigned.
     */
    public Time PlayingTime = new Time();
    public Time EndSellTime = new Time();
    public String HalfTimeScore;
    public String FullTimeScore;
    public String FinalScore;
    public int State;
    public String PrizeResult;
    public int HalfTimeResult;
    public int FullTimeResult;
    public int FinalResult;
    public String PrizeSP;
    public int ConcedPoint;
}
