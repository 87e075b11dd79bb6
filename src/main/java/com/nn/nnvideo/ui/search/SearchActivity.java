/*
 * Shows a search screen with a text box, chips for stored past searches, chips for hot keywords
 * from the server, and a three-column grid of videos that loads more pages when the adapter asks.
 * Requests go out through GoodPresenter. Their results come back to update, keyed by the request
 * name, and update reads the data from the presenter's model. Typing a term or tapping any chip
 * goes through keySearch, which stores the term, redraws the history chips and opens
 * AutoChooiceActivity with it. The handler field is how the video adapter asks for the next page.
 */
package com.nn.nnvideo.ui.search;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.test.andlang.util.ActivityUtil;
import com.example.test.andlang.util.ToastUtil;
import com.nn.nnvideo.R;
import com.nn.nnvideo.adapter.home.HomeVideoAdapter;
import com.nn.nnvideo.base.BaseActivity;
import com.nn.nnvideo.bean.ParCodeBean;
import com.nn.nnvideo.bean.home.HomeVideoBean;
import com.nn.nnvideo.model.GoodModel;
import com.nn.nnvideo.presenter.GoodPresenter;
import com.nn.nnvideo.ui.good.AutoChooiceActivity;
import com.nn.nnvideo.util.BBCUtil;
import com.nn.nnvideo.widget.PredicateLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

public class SearchActivity extends BaseActivity<GoodPresenter> {

    @BindView(R.id.pl_history_search)
    PredicateLayout pl_history_search;
    @BindView(R.id.pl_hot_search)
    PredicateLayout pl_hot_search;
    @BindView(R.id.rv_video_content)
    RecyclerView rv_video_content;
    @BindView(R.id.ll_history_layout)
    LinearLayout ll_history_layout;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ll_hot_layout)
    LinearLayout ll_hot_layout;
    private HomeVideoAdapter homeVideoAdapter;

    @Override
    public void initView() {
        initTitleBar(true, "搜索");
        // Three columns laid out top to bottom; the decoration below spaces each cell.
        GridLayoutManager llm = new GridLayoutManager(this, 3);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rv_video_content.setLayoutManager(llm);
        rv_video_content.addItemDecoration(
            new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(
                    @NonNull Rect outRect,
                    @NonNull View view,
                    @NonNull RecyclerView parent,
                    @NonNull RecyclerView.State state) {
                    // These offsets apply to every cell, so neighbouring offsets add up: two cells
                    // side by side are separated by twice design_5dp, and rows by twice
                    // design_10dp.
                    outRect.left = (int) (getResources().getDimension(R.dimen.design_5dp));
                    outRect.right = (int) (getResources().getDimension(R.dimen.design_5dp));
                    outRect.top = (int) (getResources().getDimension(R.dimen.design_10dp));
                    outRect.bottom = (int) (getResources().getDimension(R.dimen.design_10dp));
                }
            });
    }

    @Override
    public void initPresenter() {
        presenter = new GoodPresenter(this, GoodModel.class);
    }

    @Override
    public void initData() {
        initHistory();
        // The hot-keyword request is sent with the argument 2, and its answer arrives in update as
        // "reqHotSearch".
        this.presenter.reqHotSearch(2);
        // Loads the first page of videos with no filter parameters; later pages come through the
        // handler with moreData set to true.
        loadData(false);
    }

    /** 监听回调 */
    @Override
    public void update(Observable observable, Object arg) {
        // The argument is the name of the presenter call that finished, and each name is routed to
        // the view it feeds.
        if ("queryGoodVideosByParam".equals(arg)) {
            // 视频数据
            List<HomeVideoBean> homeVideoBeanList =
                presenter.model.getHomeVideoBeanList();
            // The adapter is built once, on the first response, around the model's list; later
            // responses only notify it, so new items show only if the model fills that same list.
            if (homeVideoAdapter == null) {
                // The handler is passed to the adapter so it can post message 0 when more videos
                // are wanted.
                homeVideoAdapter =
                    new HomeVideoAdapter(this, homeVideoBeanList, 3, handler, 0, null);
                rv_video_content.setAdapter(homeVideoAdapter);
            } else {
                homeVideoAdapter.notifyDataSetChanged();
            }
        } else if ("reqHotSearch".equals(arg)) {
            initHotKey(presenter.model.getHotSearchList());
        }
    }

    @OnClick(R.id.tv_search_btn)
    public void clickSearchBtn() {
        // The text is trimmed so input of only spaces counts as empty and shows a toast instead of
        // starting a search.
        String keySearch = et_search.getText().toString().trim();
        if (BBCUtil.isEmpty(keySearch)) {
            ToastUtil.show(this, "请输入关键词");
            return;
        }

        keySearch(keySearch);
        // The box is cleared only after a search has actually started.
        et_search.setText("");
    }

    private void keySearch(String keySearch) {
        // The term is stored before the history is redrawn, so it is among the chips when the user
        // comes back.
        BBCUtil.addSearchRecord(this, keySearch);
        initHistory();
        Intent intent = new Intent();
        intent.putExtra("searchKey", keySearch);
        intent.setClass(this, AutoChooiceActivity.class);
        ActivityUtil.getInstance().start(this, intent);
    }

    private void loadData(boolean moreData) {
        HashMap<String, Object> params = new HashMap<>();
        presenter.queryGoodVideosByParam(params, moreData);
    }

    private Handler handler =
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Message 0 comes from the adapter; a new page is requested only while the
                // presenter reports haveMore, so scrolling past the last page sends no request.
                if (msg.what == 0) { // 加载更多数据
                    if (presenter.haveMore) loadData(true);
                }

                super.handleMessage(msg);
            }
        };

    public void initHistory() {

        List<String> datas = BBCUtil.getSearchHistory(this);

        // The list is reversed so the entry stored last is shown first.
        Collections.reverse(datas);
        if (datas.size() > 0) {
            ll_history_layout.setVisibility(View.VISIBLE);
        } else {
            ll_history_layout.setVisibility(View.GONE);
        }
        if ((datas != null) && (datas.size() > 0)) {
            // Old chips are removed first because this runs again after every search; without
            // this, each call would append a second copy of the history.
            pl_history_search.removeAllViews();
            // 设置tag样式
            int addPadding =
                (int)
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 8.0F, getResources().getDisplayMetrics());
            int sidePadding =
                (int)
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 15.0F, getResources().getDisplayMetrics());

            for (int i = 0; i < datas.size(); i++) {
                String s = datas.get(i);
                TextView label = new TextView(this);
                label.setBackgroundColor(getResources().getColor(R.color.colorMainBlack2));
                label.setText(s);
                label.setClickable(true);
                // BBCUtil.sp2px returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid
                // scaling it a second time.
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, BBCUtil.sp2px(this, 12));
                label.setPadding(sidePadding, addPadding, sidePadding, addPadding);
                label.setTextColor(Color.parseColor("#FFFFFF"));
                label.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The term is kept in the tag so the click listener can read back which chip was
                // tapped.
                label.setTag(s);
                label.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 点击直接搜索
                            keySearch(view.getTag().toString());
                        }
                    });
                pl_history_search.addView(label);
            }
        }
    }

    /**
     * Turns the hot-search beans into chips built the same way as the history chips; a null or
     * empty list hides the whole hot section.
     */
    public void initHotKey(List<ParCodeBean> parlist) {

        List<String> datas = new ArrayList<>();
        if (parlist != null && parlist.size() > 0) {
            for (ParCodeBean bean : parlist) {
                // Only each bean's value is shown and searched.
                datas.add(bean.getValue());
            }
        }

        if (datas.size() > 0) {
            ll_hot_layout.setVisibility(View.VISIBLE);
            pl_hot_search.removeAllViews();
            // 设置tag样式
            int addPadding =
                (int)
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 8.0F, getResources().getDisplayMetrics());
            int sidePadding =
                (int)
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 15.0F, getResources().getDisplayMetrics());

            for (int i = 0; i < datas.size(); i++) {
                String s = datas.get(i);
                TextView label = new TextView(this);
                label.setBackgroundColor(getResources().getColor(R.color.colorMainBlack2));
                label.setText(s);
                label.setClickable(true);
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, BBCUtil.sp2px(this, 12));
                label.setPadding(sidePadding, addPadding, sidePadding, addPadding);
                label.setTextColor(Color.parseColor("#FFFFFF"));
                label.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                label.setTag(s);
                label.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 点击直接搜索
                            keySearch(view.getTag().toString());
                        }
                    });
                pl_hot_search.addView(label);
            }
        } else {
            ll_hot_layout.setVisibility(View.GONE);
        }
    }

    private List<String> getHistoryList() {
        List<String> mlist = new ArrayList<>();
        for (int i = 0; i < 10; i++) {

            if (i % 4 == 0) mlist.add("搜索搜索搜索"); else mlist.add("搜索搜索");
        }
        return mlist;
    }

    public List<HomeVideoBean> getHomeVideoList() {
        List<HomeVideoBean> mlist = new ArrayList<>();
        for (int i = 0; i < 10; i++) {

            mlist.add(new HomeVideoBean());
        }
        return mlist;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }
}
