/*
 * Loads the tag list from the presenter, shows it in a three-column grid and sends the selected
 * ids when saving. initData sends reqLikeTag. update then gets the presenter's "reqLikeTag"
 * notice, refills the shared tags list the adapter was built on, and may preselect a tag named by
 * the extra. The adapter reports selection changes back through handler, which turns the save
 * button on or off. The "reqTagSave" notice picks the exit path from isSetting.
 */
package com.nn.nnvideo.ui.setting;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.test.andlang.util.ToastUtil;
import com.nn.nnvideo.R;
import com.nn.nnvideo.adapter.login.LikeTag2Adapter;
import com.nn.nnvideo.base.BaseActivity;
import com.nn.nnvideo.bean.EventBusBean;
import com.nn.nnvideo.bean.setting.LikeTagBean;
import com.nn.nnvideo.model.SettingModel;
import com.nn.nnvideo.presenter.SettingPresenter;
import com.nn.nnvideo.ui.login.NewLoginActivity;
import com.nn.nnvideo.util.BBCUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.greenrobot.eventbus.EventBus;

/**
 * 兴趣标签：pick one tag and save it. From registration (no extras) saving ends the sign-in; from
 * Settings (isSetting, groupUserName preselected) it posts EventBusBean(7) and goes back.
 */
public class LikeTagActivity extends BaseActivity<SettingPresenter> {
    /**
     * The same list object is handed to the adapter, so update clears and refills it in place
     * rather than replacing it.
     */
    private final List<LikeTagBean> tags = new ArrayList<>();
    private LikeTag2Adapter adapter;
    private TextView tv_save;
    private boolean isSetting;

    /**
     * The adapter gets this handler; any message, whatever its what, recomputes whether saving is
     * allowed from the selection count, on the main thread that owns the view.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            tv_save.setEnabled(adapter.getSelCount() > 0);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_like_tag;
    }

    @Override
    public void initView() {
        initLoading();
        initTitleBar(true, "兴趣标签");
        RecyclerView rv_tag = findViewById(R.id.rv_tag);
        rv_tag.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new LikeTag2Adapter(this, tags, handler);
        rv_tag.setAdapter(adapter);
        tv_save = findViewById(R.id.tv_save);
        // Stays off until the handler's first message reports at least one selection.
        tv_save.setEnabled(false);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the count again at click time; with nothing selected it only shows a
                // toast and sends no request.
                if (adapter.getSelCount() == 0) {
                    ToastUtil.show(LikeTagActivity.this, "请选择一个标签");
                    return;
                }
                showWaitDialog();
                presenter.reqTagSave(adapter.getSelIds());
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new SettingPresenter(this, SettingModel.class);
    }

    @Override
    public void initData() {
        // Defaults to false, so a launch without extras takes the registration path on save.
        isSetting = getIntent().getBooleanExtra("isSetting", false);
        showWaitDialog();
        presenter.reqLikeTag();
    }

    @Override
    public void update(Observable o, Object arg) {
        if ("reqLikeTag".equals(arg)) {
            tags.clear();
            // A null list from the model leaves tags empty, and the grid shows no tags.
            if (presenter.model.getLikeTagBeanList() != null) {
                tags.addAll(presenter.model.getLikeTagBeanList());
            }
            adapter.notifyDataSetChanged();
            // Preselection runs after the adapter has been told about the new rows; a null or
            // empty name skips it.
            String groupUserName = getIntent().getStringExtra("groupUserName");
            if (!BBCUtil.isEmpty(groupUserName)) {
                adapter.selectClassName(groupUserName);
            }
        } else if ("reqTagSave".equals(arg)) {
            if (isSetting) {
                EventBus.getDefault().post(new EventBusBean(7));
                finish();
            } else {
                NewLoginActivity.loginDone(this);
            }
        }
    }
}
