/*
 * Collects feedback text plus up to three optional images and sends them through SettingPresenter.
 * The image grid has three fixed slots held in list, where an empty string marks a free slot. The
 * adapter posts message 0 with the tapped slot to the handler, which opens an image picker, and
 * onActivityResult writes the chosen path into that slot. Deleting an image blanks its slot again,
 * and each change refreshes the count shown in feedbackPosition. A successful submit comes back
 * through update and closes the screen.
 */
package com.nn.nnvideo.ui.setting;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.test.andlang.util.ToastUtil;
import com.nn.nnvideo.R;
import com.nn.nnvideo.adapter.setting.RewardAdapter;
import com.nn.nnvideo.base.BaseActivity;
import com.nn.nnvideo.model.SettingModel;
import com.nn.nnvideo.presenter.SettingPresenter;
import com.nn.nnvideo.util.BBCUtil;
import com.nn.nnvideo.util.PermissionsUtil;
import com.nn.nnvideo.widget.MultiImage.MultiImageSelector;
import com.nn.nnvideo.widget.ObserveGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class FeedbackActivity extends BaseActivity<SettingPresenter>
        implements RewardAdapter.OnDeleteClickListener {

    @BindView(R.id.feedback_content)
    EditText feedbackContent;
    @BindView(R.id.feedback_position)
    TextView feedbackPosition;
    @BindView(R.id.feedback_image)
    LinearLayout feedbackImage;
    @BindView(R.id.feedback_grid)
    ObserveGridView feedbackGrid;
    @BindView(R.id.feedback_btn)
    LinearLayout feedbackBtn;
    private RewardAdapter adapter;
    /**
     * Request code for the picker; onActivityResult handles only results that carry it.
     */
    private int REQUEST_IMAGE = 3072;
    private int position = 0;
    /**
     * The slot tapped last; the handler sets it before the picker opens, and it is read when the
     * picker's result returns.
     */
    private int clickPosition = 0;
    private ArrayList<String> list = new ArrayList<String>();

    // 添加图片handler

    private Handler addImghandler =
            new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    if (msg.what == 0) {
                        // The slot index arrives as an Integer in msg.obj.
                        clickPosition = (Integer) msg.obj;
                        if (!PermissionsUtil.checkPermision(FeedbackActivity.this, 1003, false))
                            return;
                        // This counts filled slots, not taps, so once three images are set no more
                        // can be added until one is deleted.
                        if (getImgListSize() >= 3) {
                            ToastUtil.show(FeedbackActivity.this, "已到达上限");
                        } else {
                            MultiImageSelector selector =
                                    MultiImageSelector.create().showCamera(false).count(1).multi();
                            selector.start(FeedbackActivity.this, REQUEST_IMAGE);
                        }
                    }

                    super.handleMessage(msg);
                }
            };

    @Override
    public void initView() {
        initTitleBar(true, "问题反馈");
        adapter = new RewardAdapter(this, addImghandler);
        feedbackGrid.setAdapter(adapter);
        adapter.setOnDeleteClickListener(this);
        // Three empty strings make three empty slots; entries are later replaced in place and
        // never added or removed, so slot indices stay stable.
        list.add("");
        list.add("");
        list.add("");
        adapter.setArrayList(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initPresenter() {
        presenter = new SettingPresenter(this, SettingModel.class);
    }

    @Override
    public void initData() {
    }

    @Override
    public void update(Observable observable, Object arg) {
        if ("reqFeedBack".equals(arg)) {
            ToastUtil.show(this, "问题反馈成功");
            finish();
        }
    }

    @OnClick(R.id.feedback_btn)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.feedback_btn) {
            // 提交
            String content = feedbackContent.getText().toString();
            if (BBCUtil.isEmpty(content)) {
                ToastUtil.show(this, "请填写反馈内容");
                return;
            } else if (content.length() < 10) {
                ToastUtil.show(this, "反馈内容不少于10个字");
                return;
            }
            String images = "";
            if (list.size() > 0) {
                // Joins all three slots with commas, empty ones included, so each image keeps its
                // position; a path only in slot 0 gives "path,,".
                for (int i = 0; i < list.size(); i++) {
                    if (i == list.size() - 1) {
                        images = images + list.get(i);
                    } else {
                        images = images + list.get(i) + ",";
                    }
                }
            }
            if (list.size() > 0) {
                presenter.reqFeedBack(content, images);
            } else {
                presenter.reqFeedBack(content, "");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void onDeleteClick(int position) {
        // The slot is blanked rather than removed so the three-slot layout and its indices are
        // kept.
        list.set(position, "");
        this.position = getImgListSize();
        feedbackPosition.setText(this.position + "");
        adapter.notifyDataSetChanged();
    }

    public int getImgListSize() {
        // Before initView creates the adapter there are no slots, so the count is 0.
        if (adapter == null) return 0;
        int count = 0;
        for (int i = 0; i < adapter.getList().size(); i++) {

            if (!BBCUtil.isEmpty(adapter.getList().get(i))) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            List<String> mPaths = data.getStringArrayListExtra("select_result");
            // Only the first returned path is used, which matches the count of 1 set on the
            // selector.
            list.set(clickPosition, mPaths.get(0));

            position = getImgListSize();
            feedbackPosition.setText(position + "");
            adapter.notifyDataSetChanged();
        }
    }
}
