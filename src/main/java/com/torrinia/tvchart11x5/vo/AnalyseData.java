/*
 * Holds one analysed record: lottery id, issue key and its data string.
 */
package com.torrinia.tvchart11x5.vo;

public class AnalyseData {

	public int LotteryID;

	public String IssueKey;

	public String Data;
}
