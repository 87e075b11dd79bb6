/*
 * Shows a grid of material pictures for a live room, loaded through the presenter for the id
 * passed in the arguments, and passes the user's pick to an NNLiveRoomI listener. initData reads
 * the arguments and loads at once only when its page matches ClassViewDialogFragment.page. update
 * copies the model's list, builds the adapter and attaches a scroll listener that shows ten more
 * items each time the grid reaches its bottom. The adapter reports picks through the handler,
 * whose msg.what selects sticker (0) or collage (1).
 */
package com.nn.nnvideo.ui.live;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.test.andlang.andlangutil.BaseLangActivity;
import com.example.test.andlang.andlangutil.BaseLangFragment;
import com.pelvovik.activity.SelectMediaActivity;
import com.nn.nnvideo.R;
import com.nn.nnvideo.adapter.live.LiveClassAdapter;
import com.nn.nnvideo.bean.MaterialPicBean;
import com.nn.nnvideo.model.SourceMaterialModel;
import com.nn.nnvideo.myinterface.NNLiveRoomI;
import com.nn.nnvideo.presenter.SourceMaterialPresenter;
import com.nn.nnvideo.widget.dialog.live.ClassViewDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class NNLiveClassFragment extends BaseLangFragment<SourceMaterialPresenter> {

    @BindView(R.id.rv_class_data)
    RecyclerView rv_class_data;

    private String id = "";
    private List<MaterialPicBean> picDetailsBean;
    private LiveClassAdapter liveClassAdapter;
    /**
     * Stays -1 until read from the arguments; initData compares it with
     * ClassViewDialogFragment.page to decide whether to load at once.
     */
    private int page = -1;
    private int classType;
    /**
     * Number of 10-item blocks shown beyond the first; the scroll listener raises it and
     * getClassBeanList reads it.
     */
    private int index = 0;
    /**
     * When true, getClassBeanList leaves out the local entry.
     */
    private boolean isControl;
    private NNLiveRoomI nnLiveRoomI;
    /**
     * Kept so a later load can detach the previous listener before adding a new one.
     */
    private RecyclerView.OnScrollListener scrollListener;

    @Override
    public void initView() {
        // Five columns; the decoration below gives every cell a 5dp margin on each side.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 5);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rv_class_data.setLayoutManager(layoutManager);
        rv_class_data.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.top = (int) activity.getResources().getDimension(R.dimen.design_5dp);
                outRect.bottom = (int) activity.getResources().getDimension(R.dimen.design_5dp);
                outRect.left = (int) activity.getResources().getDimension(R.dimen.design_5dp);
                outRect.right = (int) activity.getResources().getDimension(R.dimen.design_5dp);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nnlive_class;
    }

    @Override
    public void initPresenter() {
        presenter = new SourceMaterialPresenter(this, (BaseLangActivity) activity, SourceMaterialModel.class);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            classType = bundle.getInt("classType");
            // Bundle.getString returns null when the key is absent, replacing the "" default.
            id = bundle.getString("id");
            isControl = bundle.getBoolean("isControl");
            // getInt gives 0 when the key is absent.
            page = bundle.getInt("page");
        }
        // Only the page the dialog currently shows loads here; other pages wait for reqData to be
        // called.
        if (page == ClassViewDialogFragment.page) {
            reqData();
        }
    }

    /**
     * Requests only while nothing is loaded, so calls after a successful load do nothing.
     */
    public void reqData() {
        if (presenter != null) {
            if (picDetailsBean == null || picDetailsBean.size() <= 0) {
                presenter.reqPicDetails(id);
            }
        }
    }


    @Override
    public void update(Observable o, Object arg) {
        // Reacts only to the presenter's "reqPicDetails" notification; any other arg is ignored.
        if ("reqPicDetails".equals(arg)) {
            if (picDetailsBean == null) {
                picDetailsBean = new ArrayList<>();
            }
            // Clearing first makes a repeated notification replace the list instead of appending
            // to it.
            picDetailsBean.clear();
            picDetailsBean.addAll(presenter.model.getPicDetailsBean());

            // The adapter is rebuilt on each load, sized by the current index.
            liveClassAdapter = new LiveClassAdapter(activity, getClassBeanList(), classType, handler);
            rv_class_data.setAdapter(liveClassAdapter);
            // Removing the old listener stops repeated loads from stacking listeners that would
            // each advance index.
            if (scrollListener != null) {
                rv_class_data.removeOnScrollListener(scrollListener);
            }
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Each onScrolled call made while at the bottom raises index by one.
                    if (isSlideToBottom(rv_class_data)) {
                        index++;
                        Log.i("0.0", index + "");
                        // Refreshes only while items remain past index*10; with 25 items, index 2
                        // gives 25 > 20 and the list grows to 25, while index 3 gives 25 > 30, so
                        // nothing changes.
                        if (picDetailsBean.size() > index * 10) {
                            liveClassAdapter.setMaterialPicBeans(getClassBeanList());
                            liveClassAdapter.notifyDataSetChanged();
                        }
                    }
                }
            };
            rv_class_data.addOnScrollListener(scrollListener);

        }
    }

    public void setNnLiveRoomI(NNLiveRoomI nnLiveRoomI) {
        this.nnLiveRoomI = nnLiveRoomI;
    }

    // Shows the loaded items in pages of 10, preceded by a "none" entry and, when not controlled, a "local" entry.
    private List<MaterialPicBean> getClassBeanList() {
        // listSize is the smaller of (index+1)*10 and the loaded count; with 25 items, index 0
        // gives 10 and index 2 gives 25.
        int listSize = 0;
        if ((index + 1) * 10 < picDetailsBean.size()) {
            listSize = (index + 1) * 10;
        } else {
            listSize = picDetailsBean.size();
        }
        List<MaterialPicBean> materialPicBeans = new ArrayList();
        if (isControl) {
            // One leading slot, so data item i-1 fills slot i; listSize 10 yields 11 entries.
            for (int i = 0; i < listSize + 1; i++) {
                MaterialPicBean materialPicBean = new MaterialPicBean();
                if (i == 0) {
                    materialPicBean.setOptionType(MaterialPicBean.CLASSTYPE_BUXUAN);
                    materialPicBean.setVideoName("不选");
                } else {
                    // The loaded bean itself is added, so the adapter and picDetailsBean share the
                    // same objects.
                    materialPicBean = picDetailsBean.get(i - 1);
                }
                materialPicBeans.add(materialPicBean);
            }
        } else {
            // Two leading slots shift data positions by two; listSize 10 yields 12 entries.
            for (int i = 0; i < listSize + 2; i++) {
                MaterialPicBean materialPicBean = new MaterialPicBean();
                if (i == 0) {
                    materialPicBean.setOptionType(MaterialPicBean.CLASSTYPE_BUXUAN);
                    materialPicBean.setVideoName("不选");
                } else if (i == 1) {
                    materialPicBean.setOptionType(MaterialPicBean.CLASSTYPE_BENDI);
                    materialPicBean.setVideoName("本地");
                } else {
                    materialPicBean = picDetailsBean.get(i - 2);
                }
                materialPicBeans.add(materialPicBean);
            }
        }
        return materialPicBeans;
    }

    /**
     * Receives picks from the adapter: msg.obj is the chosen bean and msg.what picks the target, 0
     * for sticker and 1 for collage.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MaterialPicBean materialPicBean = (MaterialPicBean) msg.obj;
            if (materialPicBean == null) {
                return;
            }
            // The leading entry reaches the listener as null.
            if (materialPicBean.getOptionType() == MaterialPicBean.CLASSTYPE_BUXUAN) {
                materialPicBean = null;
            } else if (materialPicBean.getOptionType() == MaterialPicBean.CLASSTYPE_BENDI) {
                // The local entry opens media selection with msg.what instead of calling the
                // listener.
                SelectMediaActivity.addCollage(activity, msg.what);
                return;
            }

            switch (msg.what) {
                case 0:
                    if (nnLiveRoomI != null) {
                        nnLiveRoomI.addSticker(materialPicBean);
                    }

                    break;
                case 1:
                    if (nnLiveRoomI != null) {
                        nnLiveRoomI.addCollage(materialPicBean);
                    }
                    break;
            }
        }
    };

    /**
     * At the bottom when visible extent plus offset reaches the total range; extent 800 and offset
     * 1200 against range 2000 gives 2000 >= 2000.
     */
    private boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange();
    }

}
