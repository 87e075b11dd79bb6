/*
 * Shows a two-column vertical grid of placeholder items. initView builds the grid, gives every
 * cell fixed spacing and hands the adapter the list from getHomeVideoList, which is built locally
 * rather than fetched. initData, update and initPresenter have empty bodies, so this page assigns
 * no presenter, requests nothing and ignores model notifications.
 */
package com.nn.nnvideo.ui.good;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.test.andlang.andlangutil.BaseLangFragment;
import com.nn.nnvideo.R;
import com.nn.nnvideo.adapter.good.HomeGoodAdapter;
import com.nn.nnvideo.bean.home.HomeVideoBean;
import com.nn.nnvideo.presenter.GoodPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class HomeGoodFragment extends BaseLangFragment<GoodPresenter> {
    @BindView(R.id.rv_good_data)
    RecyclerView rv_good_data;

    private HomeGoodAdapter homeGoodAdapter;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_good;
    }

    @Override
    public void initView() {
        // Span count 2 puts items two per row, filling the left cell and then the right before
        // starting the next row.
        GridLayoutManager linearLayoutManager =new GridLayoutManager(getActivity(),2);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_good_data.setLayoutManager(linearLayoutManager);
        // Each item gets 5dp on all four sides, so two neighbouring cells end up 10dp apart (5dp
        // from each) and the outer edges keep 5dp.
        rv_good_data.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = (int)getResources().getDimension(R.dimen.design_5dp);
                outRect.right = (int)getResources().getDimension(R.dimen.design_5dp);
                outRect.top = (int)getResources().getDimension(R.dimen.design_5dp);
                outRect.bottom = (int)getResources().getDimension(R.dimen.design_5dp);
            }
        });
        homeGoodAdapter = new HomeGoodAdapter(activity,getHomeVideoList());
        rv_good_data.setAdapter(homeGoodAdapter);
    }

    /**
     * 获取模拟数据
     */
    public List<HomeVideoBean> getHomeVideoList(){
        // Builds a new list on every call holding ten beans made with the no-argument constructor,
        // so each cell is bound to an empty bean.
        List<HomeVideoBean> videoBeans = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            videoBeans.add(new HomeVideoBean());
        }
        return videoBeans;
    }

    @Override
    public void initData() {

    }

    @Override
    public void update(Observable o, Object arg) {

    }

    @Override
    public void initPresenter() {

    }
}
