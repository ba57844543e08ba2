/*
 * Lets a pager treat each tab as a view and tell it when it becomes visible.
 */
package com.evdalix.play.playlist;

import android.view.View;

/**
 * @功能描述 <h1>各TAB的父类，需要统一setUserVisibleHint()方法</h1>
 */

public interface PagerItem {

    View getView();

    void setUserVisibleHint(boolean isVisibleToUser);
}
