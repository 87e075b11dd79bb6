/*
 * Shows the products of one category as a paged two-column grid. loadData(false) restarts at
 * min_id 1. loadData(true), triggered by scrolling to the bottom, asks for the page named by the
 * current min_id. update takes the next min_id from each response and appends the goods.
 * requestedMinId keeps the same page from being requested twice, loadPending holds back a load
 * asked for before the presenter exists until initData runs, and an EventBus event of type 6
 * reloads from the start.
 */
package com.nn.nnvideo.ui.home;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.test.andlang.andlangutil.BaseLangActivity;
import com.example.test.andlang.andlangutil.BaseLangFragment;
import com.nn.nnvideo.R;
import com.nn.nnvideo.adapter.home.CommodityAdapter;
import com.nn.nnvideo.bean.CommodityDetailsBean;
import com.nn.nnvideo.bean.EventBusBean;
import com.nn.nnvideo.bean.GoosdObjBean;
import com.nn.nnvideo.model.MainModel;
import com.nn.nnvideo.presenter.MainPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommodityFragment extends BaseLangFragment<MainPresenter> {
    @BindView(R.id.recy_commodity)
    RecyclerView recy_commodity;
    @BindView(R.id.iv_back_to_top)
    ImageView iv_back_to_top;


    private List<GoosdObjBean> data;
    private CommodityAdapter adapter;
    /**
     * Paging cursor: 1 means the first page, and after each response it holds the value the server
     * returned.
     */
    private int min_id = 1;
    private String cate_id;

    private int themeType = 0;
    /** A load asked for before the page had its presenter; initData runs it. */
    private boolean loadPending;
    /** The min_id of the last request sent; a load-more waits until a response changes min_id. */
    private int requestedMinId = -1;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_commodity;
    }

    @Override
    public void initData() {
        if (loadPending) {
            loadData(false);
        }
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroyView; EventBus rejects registering the same
        // subscriber twice, so each initView needs a matching onDestroyView.
        EventBus.getDefault().register(this);
        Bundle b=getArguments();
        if(b!=null){
            cate_id=b.getString("category_id");
        }

        data=new ArrayList<>();
        GridLayoutManager manager=new GridLayoutManager(getActivity(),2);
        manager.setOrientation(RecyclerView.VERTICAL);
        recy_commodity.setLayoutManager(manager);
        recy_commodity.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = (int)getResources().getDimension(R.dimen.design_5dp);
                outRect.right =(int)getResources().getDimension(R.dimen.design_5dp);
                outRect.top = (int)getResources().getDimension(R.dimen.design_10dp);
                outRect.bottom = (int)getResources().getDimension(R.dimen.design_10dp);
            }
        });
        // The adapter holds the same data list, so update changes it in place and then notifies
        // the adapter.
        adapter=new CommodityAdapter(getActivity(),data,2);
        adapter.setData(data);
        adapter.setThemeType(themeType);
        recy_commodity.setAdapter(adapter);
        // Kept hidden until the first response makes it visible.
        recy_commodity.setVisibility(View.GONE);
        recy_commodity.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: a request for min_id 1 sets requestedMinId to 1, so further scrolling
                // sends nothing until a response changes min_id, say to 2; the next scroll to the
                // bottom then asks for 2. If the server returns an unchanged min_id, no more pages
                // load.
                if (isSlideToBottom(recy_commodity) && min_id != requestedMinId) {
                    loadData(true);
                }
            }
        });

    }

    @Override
    public void initPresenter() {
        presenter=new MainPresenter(this,(BaseLangActivity)activity, MainModel.class);
    }

    @Override
    public void update(Observable o, Object arg) {
        if("reqCommodityDetails".equals(arg)){
            recy_commodity.setVisibility(View.VISIBLE);
            CommodityDetailsBean detailsBean=presenter.model.getCommodityDetailsBean();
            min_id =detailsBean.getMin_id();
            // A returned min_id of 2 marks the answer to a first-page request, so old items are
            // cleared and a reload replaces the grid instead of adding to it.
            if ((min_id -1)==1){
                data.clear();
            }
            data.addAll(detailsBean.getGoodsObjResults());
            adapter.notifyDataSetChanged();
        }
    }


    @OnClick(R.id.iv_back_to_top)
    public void onClickTop(){
        if (data.size()>0){
            recy_commodity.scrollToPosition(0);
        }
    }

    public void loadData(boolean loadmore){
        // A full reload resets the cursor so the request is for page 1.
        if (!loadmore){
            min_id=1;
        }
        if (presenter != null) {
            if (min_id==1){
                // The grid is hidden during a first-page load and shown again by update.
                recy_commodity.setVisibility(View.GONE);
            }
            presenter.reqCommodityDetails(cate_id, min_id,"",-1);
            // Recorded after sending, so the scroll check waits for a response that brings a
            // different min_id.
            requestedMinId = min_id;
        } else {
            // Nothing is sent yet; initData sees this flag and runs loadData(false) once the
            // presenter exists.
            loadPending = true;
        }
    }

    public void notifyData(){
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    private boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // Bottom means visible height plus scroll offset reaches the total height: a range of 3000
        // with extent 1000 and offset 2000 counts. A grid shorter than the view also counts, with
        // offset 0.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**订阅方法，主线程执行，事件类型为6时重新加载数据*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHome(EventBusBean bean){
        // Other event types are ignored.
        if (bean.getType()==6){
            loadData(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
