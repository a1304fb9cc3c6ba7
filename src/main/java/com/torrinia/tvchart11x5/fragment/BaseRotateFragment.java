/*
 * Base for dialog fragments whose content is turned to the user's saved screen angle. A subclass
 * supplies a layout that must contain a RotateLayout with the id rotate, calls this onCreateView
 * first, and then looks up its own views in rootView.
 */
package com.torrinia.tvchart11x5.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.app.DataManager;
import com.torrinia.tvchart11x5.widget.RotateLayout;

public abstract class BaseRotateFragment extends DialogFragment {

    protected View rootView;
    protected RotateLayout rotateLayout;

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), null);
        rotateLayout = (RotateLayout) rootView.findViewById(R.id.rotate);
        // The angle is read from the stored user info each time a view is created, so a dialog
        // opened after the angle changes already uses the new value.
        rotateLayout.setAngle(DataManager.getInstance().getUserInfo().Angle);
        return rootView;
    }
}
