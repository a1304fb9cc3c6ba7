/*
 * Feeds a view pager from a list of page descriptions. Each page's fragment is created the first
 * time it is requested and reused after that.
 */
package com.torrinia.ltrs.appframework.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torrinia.ltrs.appframework.vo.ViewPageInfo;

import java.util.List;

public class SimplePagerAdapter extends FragmentPagerAdapter {
    private List<ViewPageInfo> pages;
    private Context context;
    private Fragment[] fragments;

    protected SimplePagerAdapter(FragmentManager fm, Context context, List<ViewPageInfo> pages) {
        super(fm);
        this.context = context;
        this.pages = pages;
        // One cache slot per page, sized once from the list passed in here.
        this.fragments = new Fragment[pages.size()];
    }


    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }

    @Override
    public Fragment getItem(int position) {
        ViewPageInfo pageInfo = pages.get(position);
        String fragmentClassName = pageInfo.getFragmentClass().getName();
        // A cached fragment is returned as it is, so its arguments are set only once, at creation.
        if (fragments[position] != null) {
            return fragments[position];
        }
        // The fragment is created by class name, so each page class needs a public no-argument
        // constructor.
        Fragment fragment = Fragment.instantiate(context, fragmentClassName);
        fragment.setArguments(pageInfo.getBundle());
        fragments[position] = fragment;
        return fragments[position];
    }
}
