/*
 * Pairs an integer-to-integer statistics map with a list of AnalyseData records.
 */
package com.torrinia.tvchart11x5.vo;

import java.util.ArrayList;
import java.util.HashMap;

public class RespDataSection {

	public HashMap<Integer, Integer> StaticsList;

	public ArrayList<AnalyseData> AnalyseList;
}
