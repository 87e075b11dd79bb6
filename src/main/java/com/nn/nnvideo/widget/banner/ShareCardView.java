/*
 * Builds a self-running picture banner. setCardData turns each ActivityBean into one padded
 * ImageView and one dot, then hands the pages list to a fresh adapter. A single main-looper
 * handler posts the autoPlay runnable, which turns the page and posts itself again;
 * scheduleAutoPlay is the one place that arms it, and only while attached and with two or more
 * pages. Page-change callbacks recolour the dots, pause or resume paging around drags, and forward
 * every event to the optional BannerScrollStateI.
 */
package com.nn.nnvideo.widget.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.test.andlang.util.imageload.ImageLoadUtils;
import com.nn.nnvideo.bean.ActivityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner: a pager of pictures, one per ActivityBean, with a row of dots marking the current page
 * and a progress bar until the caller hides it. With more than one picture it moves on by itself
 * every few seconds while attached, except while the user drags it. Built in code, so it can
 * stand in a layout.
 */
public class ShareCardView extends RelativeLayout {
    /**
     * Wait before each automatic page turn, counted again after attach, after setCardData and
     * after a drag settles.
     */
    private static final long AUTO_PLAY_DELAY_MS = 4000;
    private static final int DOT_SELECTED_COLOR = 0xFFFFFFFF;
    /**
     * ARGB values: opaque white for the current dot, white at about half alpha for the others.
     */
    private static final int DOT_NORMAL_COLOR = 0x80FFFFFF;

    private final ViewPager viewPager;
    private final LinearLayout group;
    private final ProgressBar progressBar;
    /**
     * Bound to the main looper, so autoPlay runs on the UI thread and removeCallbacks on this same
     * handler can cancel it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Owned by this view and read live by CardAdapter; index i is the page for entry i.
     */
    private final List<ImageView> pages = new ArrayList<>();
    private OnItemClickL onItemClickL;
    private BannerScrollStateI bannerScrollStateI;
    private int leftRightMargin;
    /**
     * Set by the attach and detach callbacks; while false scheduleAutoPlay arms nothing, so a
     * detached banner turns no pages.
     */
    private boolean attached;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            // Checked on each run because setCardData may have cut the list to one page or none
            // since the post.
            if (pages.size() > 1) {
                // Wraps round: with 3 pages and page 2 current, (2 + 1) % 3 = 0 goes back to the
                // first, animated.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size(), true);
            }
            // Posts itself again, so paging goes on until detach, a drag or new data cancels it.
            scheduleAutoPlay();
        }
    };

    /**
     * Tap on a page: o is that page's ActivityBean.
     */
    public interface OnItemClickL {
        void onItemClick(Object o, int position);
    }

    /**
     * The pager's events: changeView on page selection, the other two as the pager reports them.
     */
    public interface BannerScrollStateI {
        void changeView(int position);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int i);
    }

    public ShareCardView(Context context) {
        this(context, null);
    }

    public ShareCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set before any page exists so createPage pads with it; 15dp is 30px on a density-2
        // screen.
        leftRightMargin = dp(15);

        viewPager = new ViewPager(context);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Children are added pager, dots, progress bar, so the dots and the spinner draw over the
        // pictures.
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        group = new LinearLayout(context);
        group.setOrientation(LinearLayout.HORIZONTAL);
        group.setGravity(Gravity.CENTER);
        LayoutParams groupParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        groupParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        groupParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        groupParams.bottomMargin = dp(8);
        addView(group, groupParams);

        progressBar = new ProgressBar(context);
        LayoutParams progressParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(progressBar, progressParams);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (bannerScrollStateI != null) {
                    bannerScrollStateI.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The dots follow every selection, automatic or dragged.
                selectDot(position);
                if (bannerScrollStateI != null) {
                    bannerScrollStateI.changeView(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A drag holds the automatic paging; it starts again when the pager settles.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    handler.removeCallbacks(autoPlay);
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    scheduleAutoPlay();
                }
                if (bannerScrollStateI != null) {
                    bannerScrollStateI.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * Builds one page and one dot per entry and shows the first page. The dots are shown only
     * for more than one entry.
     */
    public void setCardData(ShareCardItem item) {
        // A null holder or null list becomes an empty list, which leaves no pages, no dots and no
        // autoplay.
        List<ActivityBean> dataList = item == null || item.getDataList() == null
                ? new ArrayList<ActivityBean>() : item.getDataList();
        // Old pages and dots go first, so calling this again replaces the banner rather than
        // adding to it.
        pages.clear();
        group.removeAllViews();
        for (int i = 0; i < dataList.size(); i++) {
            pages.add(createPage(dataList.get(i), i));
            View dot = new View(getContext());
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dp(6), dp(6));
            dotParams.leftMargin = dp(3);
            dotParams.rightMargin = dp(3);
            group.addView(dot, dotParams);
        }
        group.setVisibility(dataList.size() > 1 ? View.VISIBLE : View.GONE);
        // A new adapter makes the pager drop its old views and ask for every page again.
        viewPager.setAdapter(new CardAdapter());
        viewPager.setCurrentItem(0, false);
        // Colours the first dot directly instead of relying on a page-change callback for page 0.
        selectDot(0);
        // Restarts the delay from now; with 0 or 1 page it only cancels any pending turn.
        scheduleAutoPlay();
    }

    private ImageView createPage(final ActivityBean bean, final int position) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // With cropToPadding the centre-cropped picture stays inside the padding, leaving the side
        // margins empty.
        imageView.setCropToPadding(true);
        imageView.setPadding(leftRightMargin, 0, leftRightMargin, 0);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickL != null) {
                    // position is the entry's index, fixed when the page is built.
                    onItemClickL.onItemClick(bean, position);
                }
            }
        });
        ImageLoadUtils.doLoadImageUrlCenterCrop(imageView, bean.getImgUrl());
        return imageView;
    }

    private void selectDot(int position) {
        // Builds a new oval for each dot; a position with no matching dot, such as 0 with no
        // entries, marks none.
        for (int i = 0; i < group.getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == position ? DOT_SELECTED_COLOR : DOT_NORMAL_COLOR);
            group.getChildAt(i).setBackground(drawable);
        }
    }

    private void scheduleAutoPlay() {
        // Cancelling first keeps at most one pending autoPlay, so repeated calls restart the delay
        // instead of stacking turns.
        handler.removeCallbacks(autoPlay);
        if (attached && pages.size() > 1) {
            handler.postDelayed(autoPlay, AUTO_PLAY_DELAY_MS);
        }
    }

    public void setOnItemClickL(OnItemClickL onItemClickL) {
        this.onItemClickL = onItemClickL;
    }

    public void setBannerScrollStateI(BannerScrollStateI bannerScrollStateI) {
        this.bannerScrollStateI = bannerScrollStateI;
    }

    public void hiddeProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Hides the dots, for a single entry.
     */
    public void setGroupVisabel() {
        group.setVisibility(View.GONE);
    }

    /**
     * Space in px left free on each side of every picture (15dp unless set).
     */
    public void setLeftRightMagin(int margin) {
        // Stored for pages built later and applied now to the pages already built.
        leftRightMargin = margin;
        for (ImageView page : pages) {
            page.setPadding(margin, 0, margin, 0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        scheduleAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops autoplay; a later attach arms it again through scheduleAutoPlay.
        attached = false;
        handler.removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    /**
     * Converts dp to whole pixels by the screen density, rounded: 6dp on a density-2.5 screen is
     * 15px.
     */
    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    /**
     * Shows the built pictures in order.
     */
    private class CardAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reads pages live, so the count is whatever setCardData filled before installing this
            // adapter.
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The object returned for each position is the page view itself, so identity is the
            // match.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Reuses the built view; it can be added again because destroyItem took it out of the
            // container.
            ImageView page = pages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
