package com.torrinia.ltrs.appframework.vo;

import android.os.Bundle;

/**
 * One page of a SimplePagerAdapter: its title, its fragment class and the fragment's arguments.
 */
public class ViewPageInfo extends BaseVO {

    private CharSequence title;
    private Class<?> fragmentClass;
    private Bundle bundle;

    public ViewPageInfo(CharSequence title, Class<?> fragmentClass, Bundle bundle) {
        this.title = title;
        this.fragmentClass = fragmentClass;
        this.bundle = bundle;
    }

    public CharSequence getTitle() {
        return title;
    }

    public Class<?> getFragmentClass() {
        return fragmentClass;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
