/*
 * Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), which no registry
 * here serves.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Navigator made of the adapter's titles in a row, inside a horizontal scroll view, with the
 * adapter's indicator drawn under them. In adjust mode the titles share the width evenly;
 * otherwise they keep their natural width and the row scrolls to keep the selected title in view.
 * Taps are left to the titles' own click listeners.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private final HorizontalScrollView scrollView;
    private final FrameLayout content;
    private final LinearLayout titleContainer;
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private final List<PositionData> positions = new ArrayList<>();
    private boolean adjustMode;
    private int currentIndex;
    private float lastScroll = -1;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        scrollView.setFillViewport(true);
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        content = new FrameLayout(context);
        scrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * True: the titles share the width evenly; false: natural widths and a scrolling row.
     */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        if (adapter != null) {
            build();
        }
    }

    /**
     * Takes the titles and the indicator from the adapter and builds the row at once.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        build();
    }

    private void build() {
        content.removeAllViews();
        titleContainer.removeAllViews();
        positions.clear();
        indicator = null;
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        int count = adapter.getCount();
        if (currentIndex >= count) {
            currentIndex = 0;
        }
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            if (title == null) {
                continue;
            }
            LinearLayout.LayoutParams params = adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            titleContainer.addView((View) title, params);
        }
        indicator = adapter.getIndicator(context);
        if (indicator != null) {
            content.addView((View) indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        content.addView(titleContainer, new LayoutParams(adjustMode
                ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        applySelection();
        if (indicator != null) {
            indicator.onPageSelected(currentIndex);
        }
    }

    /**
     * Gives the indicator the titles' bounds after each layout and keeps the selection in view.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View child = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.left = titleContainer.getLeft() + child.getLeft();
            data.right = titleContainer.getLeft() + child.getRight();
            data.contentLeft = data.left;
            data.contentRight = data.right;
            if (child instanceof TextView) {
                TextView text = (TextView) child;
                int textWidth = (int) text.getPaint().measureText(text.getText().toString());
                int space = child.getWidth() - child.getPaddingLeft() - child.getPaddingRight();
                if (textWidth < space) {
                    data.contentLeft = data.left + child.getPaddingLeft() + (space - textWidth) / 2;
                    data.contentRight = data.contentLeft + textWidth;
                }
            }
            positions.add(data);
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(new ArrayList<>(positions));
        }
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            scrollToTitle(currentIndex, 0, false);
        }
    }

    /**
     * Scrolls the row so the point between title position and the next one (by offset) is centred.
     */
    private void scrollToTitle(int position, float offset, boolean smooth) {
        if (adjustMode || positions.isEmpty()) {
            return;
        }
        int last = positions.size() - 1;
        PositionData current = positions.get(Math.max(0, Math.min(position, last)));
        PositionData next = positions.get(Math.max(0, Math.min(position + 1, last)));
        float center = current.centerX() + (next.centerX() - current.centerX()) * offset;
        int x = (int) (center - scrollView.getWidth() / 2f);
        if (smooth) {
            scrollView.smoothScrollTo(x, 0);
        } else {
            scrollView.scrollTo(x, 0);
        }
    }

    /**
     * Selected state on the current title, deselected on the others.
     */
    private void applySelection() {
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == currentIndex) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
    }

    /**
     * The title at position leaves by positionOffset, the next one enters by it, and the others
     * are left entirely.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = titleContainer.getChildCount();
        float scroll = position + positionOffset;
        boolean leftToRight = lastScroll <= scroll;
        lastScroll = scroll;
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == position) {
                title.onLeave(i, count, positionOffset, leftToRight);
            } else if (i == position + 1) {
                title.onEnter(i, count, positionOffset, leftToRight);
            } else {
                title.onLeave(i, count, 1f, leftToRight);
            }
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        if (scrollState != ViewPager.SCROLL_STATE_IDLE) {
            scrollToTitle(position, positionOffset, false);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        applySelection();
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            scrollToTitle(position, 0, true);
        }
    }

    /**
     * When the pager comes to rest the titles get their final selected and deselected states.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            applySelection();
        }
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
