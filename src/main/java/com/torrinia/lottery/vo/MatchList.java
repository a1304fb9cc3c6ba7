/*
 * Wraps a list of MatchItem objects, offering lookup by position or by NO and filtering by league
 * name. Lottery and mIssueVO are carried alongside and are not used by these methods.
 */
package com.torrinia.lottery.vo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MatchList {

    private List<MatchItem> mMatchList;
    public IssueVO mIssueVO;
    public int Lottery;

    public MatchList(){
        mMatchList = new ArrayList<MatchItem>();
    }

    /**
     * Returns the backing list itself, so additions or removals by the caller change this
     * MatchList.
     */
    public List<MatchItem> getMatchItems(){
        return mMatchList;
    }

    public MatchItem getMatchItem(int pos){
        return mMatchList.get(pos);
    }

    /**
     * A linear scan that returns the first item whose NO matches, or null when none does.
     */
    public MatchItem getMatchItemByNO(int no){
        MatchItem item = null;
        for (MatchItem i : mMatchList){
            if (i.NO == no) {
                item = i;
                break;
            }
        }
        return item;
    }

    /**
     * With a null or empty league list, the backing list itself comes back unfiltered; otherwise a
     * new list holds the items whose League equals one of the names.
     */
    public List<MatchItem> FilterMatchItems(List<String> leagues){
        List<MatchItem> filterMatchList = new ArrayList<MatchItem>();
        if (leagues != null && leagues.size() != 0) {
            for (MatchItem item : mMatchList) {
                if (leagues.indexOf(item.League) > -1)
                    filterMatchList.add(item);
            }
        }
        else
            filterMatchList = mMatchList;

        return filterMatchList;
    }

    public List<MatchItem> FilterMatchItems(String leagues){
        // Splits on commas, so "A,B" keeps leagues A and B; a null argument throws
        // NullPointerException.
        return FilterMatchItems(Arrays.asList(leagues.split("\\,")));
    }
}
