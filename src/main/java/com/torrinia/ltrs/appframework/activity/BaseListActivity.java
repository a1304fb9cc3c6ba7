/*
 * Base window for list screens, giving each subclass its own paging state object.
 */
package com.torrinia.ltrs.appframework.activity;

import com.torrinia.ltrs.appframework.vo.PageInfo;
import com.torrinia.ltrs.appframework.window.MainWindow;

public abstract class BaseListActivity<T> extends MainWindow {

    protected PageInfo pageInfo = new PageInfo();
}
