/*
 * Wraps the IssueItem list of a response's data section.
 */
package com.torrinia.tvchart11x5.vo.data;

import com.torrinia.tvchart11x5.vo.IssueItem;

import java.util.ArrayList;

public class DataIssueList {

	public ArrayList<IssueItem> IssueList;
}
