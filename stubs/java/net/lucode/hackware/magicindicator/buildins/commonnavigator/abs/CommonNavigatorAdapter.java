/*
 * Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), which no registry
 * here serves.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Supplies a CommonNavigator with its titles and its indicator.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /**
     * The title of page index; the returned object must be a View.
     */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * The indicator drawn under the titles (a View), or null for none.
     */
    public abstract IPagerIndicator getIndicator(Context context);
}
