/*
 * Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh.library) in the fork the
 * app uses (its OnRefreshListener2 has onPullUpStart); the library is served only as source.
 */
package com.handmark.pulltorefresh.library;

/**
 * The texts of a pull's indicator: while pulling, once far enough to let go, and while refreshing.
 */
public interface ILoadingLayout {
    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
