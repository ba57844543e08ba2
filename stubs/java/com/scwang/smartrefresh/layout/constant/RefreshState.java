// Stand-in for SmartRefreshLayout (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.constant;

/** What the refresh layout is doing: idle, refreshing (pulled down) or loading more (pulled up). */
public enum RefreshState {
    None, Refreshing, Loading
}
