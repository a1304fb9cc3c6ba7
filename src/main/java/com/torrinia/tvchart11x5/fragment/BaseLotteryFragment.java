/*
 * Base for fragments tied to one lottery game. onCreate resolves the game from the fragment's
 * arguments into lottery. onCreateView inflates the subclass's layout and keeps the root view and
 * the inflater for subclasses to use.
 */
package com.torrinia.tvchart11x5.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrinia.ltrs.lotterylogic.games.LotteryGame;
import com.torrinia.tvchart11x5.util.LotteryArguments;

public abstract class BaseLotteryFragment extends Fragment {
    protected LotteryGame lottery;

    protected View rootView;
    protected LayoutInflater layoutInflater;

    protected abstract int getLayoutId();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Arguments must be set before the fragment is created, because fromBundle reads the
        // bundle directly and a null bundle would fail there. lottery stays null when the bundle
        // lacks the lottery ID key.
        lottery = LotteryArguments.fromBundle(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        layoutInflater = inflater;
        return rootView;
    }
}
