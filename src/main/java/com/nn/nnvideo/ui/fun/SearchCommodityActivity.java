/*
 * Searches goods by keyword and pages through the results in a two-column grid. search starts
 * again from page 1, request records the page asked for, and update clears the list on page 1,
 * appends each page and moves the cursor. The scroll listener asks for the next page only at the
 * bottom and only when the cursor has moved past the last request.
 */
package com.nn.nnvideo.ui.fun;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.test.andlang.util.ToastUtil;
import com.nn.nnvideo.R;
import com.nn.nnvideo.adapter.home.CommodityAdapter;
import com.nn.nnvideo.base.BaseActivity;
import com.nn.nnvideo.bean.CommodityDetailsBean;
import com.nn.nnvideo.bean.GoosdObjBean;
import com.nn.nnvideo.model.MainModel;
import com.nn.nnvideo.presenter.MainPresenter;
import com.nn.nnvideo.util.BBCUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * 搜索商品：goods whose title or shop has the keyword, in the home's two-column grid; scrolling to
 * the bottom loads the next page until the server has no more.
 */
public class SearchCommodityActivity extends BaseActivity<MainPresenter> {
    private EditText et_search;
    private RecyclerView rv_commodity;
    private TextView tv_empty;
    /**
     * The adapter holds this list, which is changed in place and followed by a notify.
     */
    private final List<GoosdObjBean> data = new ArrayList<>();
    private CommodityAdapter adapter;
    private String keyword;
    /** The page asked for last and the next page the server named. */
    private int reqMinId, min_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_commodity;
    }

    @Override
    public void initView() {
        initTitleBar(true, getString(R.string.search_goods_hint));
        et_search = findViewById(R.id.et_search);
        rv_commodity = findViewById(R.id.rv_commodity);
        tv_empty = findViewById(R.id.tv_empty);
        findViewById(R.id.tv_search_btn).setOnClickListener(v -> search());
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        rv_commodity.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new CommodityAdapter(this, data, 2);
        adapter.setThemeType(1);
        rv_commodity.setAdapter(adapter);
        rv_commodity.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Bottom reached with a newer page named. Example: after page 1 the server names
                // min_id 2, so page 2 is requested; reqMinId then becomes 2, and further scrolls
                // ask nothing more until an answer moves min_id past it. An empty page leaves
                // min_id equal to reqMinId, which stops paging.
                if (!recyclerView.canScrollVertically(1) && min_id > reqMinId) {
                    request(min_id);
                }
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new MainPresenter(this, MainModel.class);
    }

    @Override
    public void initData() {
    }

    private void search() {
        keyword = et_search.getText().toString().trim();
        // An empty keyword shows the hint and sends no request.
        if (BBCUtil.isEmpty(keyword)) {
            ToastUtil.show(this, getString(R.string.search_goods_hint));
            return;
        }
        BBCUtil.hideSoftInput(this, et_search);
        showWaitDialog();
        // Resets the cursor so that a leftover page number from the previous keyword cannot
        // trigger the scroll listener.
        min_id = 1;
        request(1);
    }

    private void request(int page) {
        reqMinId = page;
        presenter.reqCommodityDetails("", page, keyword, -1);
    }

    @Override
    public void update(Observable o, Object arg) {
        if ("reqCommodityDetails".equals(arg)) {
            CommodityDetailsBean bean = presenter.model.getCommodityDetailsBean();
            // Page 1 means a new search, so old results go; later pages append.
            if (reqMinId == 1) {
                data.clear();
            }
            // An empty page is the end: the cursor stays on it.
            min_id = bean.getGoodsObjResults() == null || bean.getGoodsObjResults().isEmpty() ? reqMinId : bean.getMin_id();
            if (bean.getGoodsObjResults() != null) {
                data.addAll(bean.getGoodsObjResults());
            }
            adapter.notifyDataSetChanged();
            // The empty label shows only when no results have been collected at all, not merely
            // when the last page is empty.
            tv_empty.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
