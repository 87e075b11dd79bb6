/*
 * Shows a paged three-column grid of videos for a platform and lets the user delete one after
 * confirming. loadData stores the platform and asks GoodPresenter for videos, and scrolling to the
 * bottom asks again with true. The reqPlatformVideo response either starts a fresh list or appends
 * to it. A confirmed delete records the clicked position in pos and requests deletion, and the
 * reqDeleteVideo response removes the entry at pos, so pos links each delete request to its
 * response.
 */
package com.nn.nnvideo.ui.home;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.test.andlang.andlangutil.BaseLangActivity;
import com.example.test.andlang.andlangutil.BaseLangFragment;
import com.nn.nnvideo.R;
import com.nn.nnvideo.adapter.home.PlatformVideoAdapter;
import com.nn.nnvideo.bean.PlatformVideoBean;
import com.nn.nnvideo.model.GoodModel;
import com.nn.nnvideo.myinterface.ConfirmOKI;
import com.nn.nnvideo.presenter.GoodPresenter;
import com.nn.nnvideo.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class PlatformWorksFragment extends BaseLangFragment<GoodPresenter> {

    @BindView(R.id.rv_video_content)
    RecyclerView rv_video_content;

    private PlatformVideoAdapter adapter;
    /**
     * Last platform passed to loadData; initData and bottom-scroll loads reuse it.
     */
    private String platform;
    /**
     * The same list is shared by the adapter and update, so changes show after
     * notifyDataSetChanged.
     */
    List<PlatformVideoBean> platformVideoBeans;

    private int pos = 0;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_platform_works;
    }

    @Override
    public void initView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),3);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rv_video_content.setLayoutManager(layoutManager);
        rv_video_content.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Each cell gets 5dp left and right and 10dp top and bottom, so neighbouring cells are
            // 10dp apart across and 20dp apart down.
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                //outRect 跟当前这个 child 的偏移量
                outRect.left = (int) getResources().getDimension(R.dimen.design_5dp);
                outRect.right = (int)getResources().getDimension(R.dimen.design_5dp);
                outRect.top = (int)getResources().getDimension(R.dimen.design_10dp);
                outRect.bottom = (int)getResources().getDimension(R.dimen.design_10dp);
            }


        });
        platformVideoBeans = new ArrayList<>();
        adapter = new PlatformVideoAdapter(activity,platformVideoBeans,3);
        adapter.setData(platformVideoBeans);
        rv_video_content.setAdapter(adapter);
        adapter.setOnItemClickListener(new PlatformVideoAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, boolean isJumpYouZan) {
                // Only clicks that pass true for isJumpYouZan open the delete confirmation; other
                // clicks are ignored here.
                if (isJumpYouZan){
                    ConfirmDialog confirmDialog = new ConfirmDialog(activity, "是否删除视频", "确定", "取消",
                            new ConfirmOKI() {
                                @Override
                                public void executeOk() {
                                    // The delete response removes the item at pos, so pos is set
                                    // only for a confirmed delete.
                                    pos = position;
                                    presenter.reqDeleteVideo(platformVideoBeans.get(position).getId());
                                }

                                @Override
                                public void executeCancel() {

                                }
                            });
                    confirmDialog.showDialog();
                }
            }
        });
        rv_video_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each scroll step that ends at the bottom requests more videos.
                if (isSlideToBottom(rv_video_content)){
                    loadData(platform,true);
                }
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new GoodPresenter(this,(BaseLangActivity) activity, GoodModel.class);
    }

    @Override
    public void initData() {
        loadData(platform, false);
    }

    public void loadData(String platform,boolean isCreate){
        this.platform = platform;
        // Before initPresenter runs, only the platform is stored.
        if (presenter != null){
            presenter.reqPlatformVideo(this.platform,isCreate);
        }
    }

    private boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // The grid counts as at the bottom when visible height plus scrolled distance reaches the
        // content height, so extent 1000, offset 2000 and range 3000 gives true; content shorter
        // than the view also counts.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    @Override
    public void update(Observable observable, Object arg) {
        if ("reqPlatformVideo".equals(arg)){
            // When pageIndex is 2, the list is cleared before adding, so that response replaces
            // the shown videos; any other value appends.
            if (presenter.pageIndex-1 == 1){
                platformVideoBeans.clear();
            }
            platformVideoBeans.addAll(presenter.model.getPlatformVideoBeans());
            adapter.setData(platformVideoBeans);
            adapter.notifyDataSetChanged();
        }else if ("reqDeleteVideo".equals(arg)){
            // Removes the entry whose delete was confirmed, using the index stored in executeOk.
            platformVideoBeans.remove(pos);
            adapter.notifyDataSetChanged();
        }
    }

}
