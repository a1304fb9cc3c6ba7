/*
 * Builds API requests that carry the current user's name and passport from DataManager plus the
 * terminal ID from AppHelper. One request asks for the lottery list; the others ask for chart data
 * of the app's lottery for a given date.
 */
package com.torrinia.tvchart11x5.util;

import com.torrinia.ltrs.appframework.vo.StringApiRequest;
import com.torrinia.tvchart11x5.app.AppHelper;
import com.torrinia.tvchart11x5.app.DataManager;

public class RequestFactory {

  public static StringApiRequest createLotteryListRequest() {
    StringApiRequest request = new StringApiRequest();
    request.UserName = DataManager.getInstance().getUserInfo().UserName;
    request.Passport = DataManager.getInstance().getUserInfo().Passport;
    request.addData("TerminalID", AppHelper.terminalId);
    // The lottery ID list is a fixed comma-separated text, sent as given.
    request.addData("LotteryIDList", "20102,20104");
    return request;
  }

  public static StringApiRequest createChartRequest(String dateToQuery, boolean latest) {
    StringApiRequest chartRequest = StringApiRequest.newRequest(
        0, DataManager.getInstance().getUserInfo().UserName,
        AppHelper.appVersion,
        DataManager.APP_ID,
        DataManager.getInstance().getUserInfo().Passport);
    chartRequest.addData("TerminalID", AppHelper.terminalId);
    chartRequest.addData("LotteryID", DataManager.LOTTERY_ID);
    // latest decides which key carries the date: CurrentDate when true, SaleDate otherwise. The
    // date text itself is the same either way.
    if (latest) {
      chartRequest.addData("CurrentDate", dateToQuery);
    } else {
      chartRequest.addData("SaleDate", dateToQuery);
    }
    return chartRequest;
  }

  public static StringApiRequest createTodayChartRequest(boolean needCurrent) {
    StringApiRequest chartRequest;
    // Both branches format the same date, falling back to today when AppHelper.date is null.
    // needCurrent only selects the CurrentDate or SaleDate key.
    if (needCurrent) {
      chartRequest = createChartRequest(CommonUtils.formatDateOrNow(AppHelper.date), true);
    } else {
      chartRequest = createChartRequest(CommonUtils.formatDateOrNow(AppHelper.date), false);
    }
    return chartRequest;
  }
}
