/*
 * Info dialog that shows the saved user name, the date one day before now as the expiry text, and
 * the fixed remaining-days text "0天". These values are read once when the view is created and are
 * not updated afterward.
 */
package com.torrinia.tvchart11x5.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrinia.tvchart11x5.R;
import com.torrinia.tvchart11x5.app.DataManager;
import com.torrinia.tvchart11x5.util.CommonUtils;

import java.util.Date;

public class PriceQRCodedlg extends BaseRotateFragment {
    private static PriceQRCodedlg instance;

    @Override
    protected int getLayoutId() {
        return R.layout.dlg_price;
    }

    private TextView usernameView;
    private TextView expireDateView;
    private TextView remainingDaysView;

    /**
     * Each call creates a new dialog and shows it under the tag "prizeQR". The static field keeps
     * the newest one.
     */
    public static void show(FragmentManager fragmentManager){
        instance = new PriceQRCodedlg();
        instance.show(fragmentManager, "prizeQR");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        usernameView = (TextView) rootView.findViewById(R.id.tv_username);
        expireDateView = (TextView) rootView.findViewById(R.id.tv_expertdate);
        remainingDaysView = (TextView) rootView.findViewById(R.id.tv_remainingdays);

        usernameView.setText(DataManager.getInstance().getUserInfo().UserName);
        Date date = new Date(System.currentTimeMillis());
        // formatYesterday steps back one calendar day, so the text is yesterday's date in
        // yyyy-MM-dd form.
        expireDateView.setText(CommonUtils.formatYesterday(date));
        remainingDaysView.setText("0天");
        return rootView;
    }
}
