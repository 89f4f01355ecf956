// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh, not served): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * The layout as the refresh and load-more listeners receive it.
 */
public interface RefreshLayout {
}
