// Stand-in for SmartRefreshLayout 1.1.x RefreshState (only the states the stand-in enters).
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, Refreshing, Loading
}
