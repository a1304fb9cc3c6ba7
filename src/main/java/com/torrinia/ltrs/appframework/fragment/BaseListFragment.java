/*
 * Builds a list screen in code: a FrameLayout holding a full-size RecyclerView with a
 * LoadingLayout stacked above it. onCreateView runs initView first, then setupListView, which sets
 * a vertical LinearLayoutManager and the adapter from createAdapter. onViewCreated then calls
 * initData, initRefresh and initListeners, in that order. Subclasses supply initView, initRefresh
 * and createAdapter.
 */
package com.torrinia.ltrs.appframework.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrinia.ltrs.appframework.widget.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A list screen: a RecyclerView over dataList, covered by a loading layout until set up.
 * setupListView creates the adapter, so header and footer views can be added right after it;
 * initData, initRefresh and initListeners run once the view exists.
 */
public abstract class BaseListFragment<T> extends Fragment {

    /**
     * Starts as an empty list, never null, so subclasses can add to it before any data arrives.
     */
    protected List<T> dataList = new ArrayList<>();
    /**
     * Stays null until setupListView runs; initView sees it null.
     */
    protected BaseQuickAdapter<T, ? extends BaseViewHolder> adapter;
    protected RecyclerView recyclerView;
    protected LoadingLayout loadingLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The loading layout is added after the RecyclerView, so it draws on top and hides the
        // list until it is set to HIDE_LAYOUT.
        FrameLayout view = new FrameLayout(getActivity());
        recyclerView = new RecyclerView(getActivity());
        view.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingLayout = new LoadingLayout(getActivity());
        loadingLayout.setErrorType(LoadingLayout.LOADING);
        view.addView(loadingLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // initView runs before setupListView, so fields it sets are ready when createAdapter is
        // called, but addHeaderView or addFooterView called here would dereference a null adapter.
        initView(view, savedInstanceState);
        setupListView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initRefresh();
        initListeners();
    }

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected void setupListView(View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
    }

    protected void initData() {
    }

    protected abstract void initRefresh();

    protected void initListeners() {
    }

    protected abstract BaseQuickAdapter<T, ? extends BaseViewHolder> createAdapter();

    /**
     * Needs setupListView to have run; before that, adapter is null.
     */
    protected void addHeaderView(View view) {
        adapter.addHeaderView(view);
    }

    protected void addFooterView(View view) {
        adapter.addFooterView(view);
    }
}
