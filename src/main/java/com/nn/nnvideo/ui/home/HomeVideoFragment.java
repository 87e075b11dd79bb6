/*
 * Shows goods videos in a grid filtered by the fragment's arguments. initView reads the column
 * count, theme and filters, and copies only non-empty filters into paramsMap. onViewCreated sets
 * up the grid, and initData asks the presenter for the first page with that map. update creates
 * the adapter on the first "queryGoodVideosByParam" answer and only notifies it after that. The
 * adapter gets the load-more handler and paramsMap, so later pages and the videos opened from the
 * grid use the same filters.
 */
package com.nn.nnvideo.ui.home;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.test.andlang.andlangutil.BaseLangActivity;
import com.example.test.andlang.andlangutil.BaseLangFragment;
import com.nn.nnvideo.R;
import com.nn.nnvideo.adapter.home.HomeVideoAdapter;
import com.nn.nnvideo.bean.home.HomeVideoBean;
import com.nn.nnvideo.model.GoodModel;
import com.nn.nnvideo.presenter.GoodPresenter;
import com.nn.nnvideo.util.BBCUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Observable;

/**
 * Grid of goods videos for the filters in the arguments: searchKey (sent as "name"), topCategory
 * and threeCategory; spanCount columns, themeType for the card text colour. The next page is
 * asked for when the adapter sends its load-more message. The grid is set up once the view
 * exists; the first page arrives after that.
 */
public class HomeVideoFragment extends BaseLangFragment<GoodPresenter> {
    /**
     * The same message code goes to the presenter's handler and to the adapter, so the two must
     * agree.
     */
    private static final int LOAD_MORE = 0;

    private RecyclerView rv_video_content;

    private int spanCount = 2;
    /**
     * This is 0 when the argument is absent.
     */
    private int themeType;
    /** The filters as given (each request gets a copy); the feed a video opens gets them too. */
    private final HashMap<String, Object> paramsMap = new HashMap<>();
    private HomeVideoAdapter homeVideoAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_video;
    }

    @Override
    public void initView() {
        Bundle args = getArguments();
        if (args != null) {
            spanCount = args.getInt("spanCount", 2);
            themeType = args.getInt("themeType");
            // The search key is stored under "name", the key the query sends.
            putFilter("name", args.getString("searchKey"));
            putFilter("topCategory", args.getString("topCategory"));
            putFilter("threeCategory", args.getString("threeCategory"));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rv_video_content = view.findViewById(R.id.rv_video_content);
        rv_video_content.setLayoutManager(new GridLayoutManager(activity, spanCount));
        rv_video_content.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                // Every item gets 5dp on each side, so neighbours are 10dp apart and the grid's
                // edges 5dp in.
                outRect.left = (int) getResources().getDimension(R.dimen.design_5dp);
                outRect.right = (int) getResources().getDimension(R.dimen.design_5dp);
                outRect.top = (int) getResources().getDimension(R.dimen.design_5dp);
                outRect.bottom = (int) getResources().getDimension(R.dimen.design_5dp);
            }
        });
    }

    private void putFilter(String key, String value) {
        // Null or empty values are skipped, so the query leaves out that key instead of sending an
        // empty value.
        if (!BBCUtil.isEmpty(value)) {
            paramsMap.put(key, value);
        }
    }

    @Override
    public void initPresenter() {
        // The host activity must be a BaseLangActivity, or this cast throws.
        presenter = new GoodPresenter(this, (BaseLangActivity) activity, GoodModel.class);
    }

    @Override
    public void initData() {
        presenter.queryGoodVideos(paramsMap, false);
    }

    @Override
    public void update(Observable o, Object arg) {
        if ("queryGoodVideosByParam".equals(arg)) {
            List<HomeVideoBean> videoBeans = presenter.model.getHomeVideoBeanList();
            // The adapter keeps the list from the first answer. Later pages show only if the model
            // updates that same list object, since after the first answer the adapter is only
            // notified.
            if (homeVideoAdapter == null) {
                homeVideoAdapter = new HomeVideoAdapter(activity, videoBeans, spanCount,
                        presenter.loadMoreHandler(paramsMap, LOAD_MORE), LOAD_MORE, paramsMap);
                homeVideoAdapter.setThemeType(themeType);
                rv_video_content.setAdapter(homeVideoAdapter);
            } else {
                homeVideoAdapter.notifyDataSetChanged();
            }
        }
    }
}
