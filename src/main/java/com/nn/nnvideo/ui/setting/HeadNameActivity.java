/*
 * Edits the avatar and nickname, starting from the extras read in initData. A tap on the avatar
 * row opens a picker. onActivityResult turns the returned Uri into a File and uploads it, and
 * update then replaces headUrl with the uploaded address. clickSave sends the trimmed nickname
 * together with whatever headUrl holds at that moment, so a save before the upload is reported
 * sends the old address. When update gets "reqUserInfoUpdate", the screen returns RESULT_OK and
 * closes.
 */
package com.nn.nnvideo.ui.setting;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.test.andlang.util.ActivityUtil;
import com.example.test.andlang.util.FileUtil;
import com.example.test.andlang.util.ToastUtil;
import com.example.test.andlang.util.imageload.ImageLoadUtils;
import com.nn.nnvideo.R;
import com.nn.nnvideo.base.BaseActivity;
import com.nn.nnvideo.model.SettingModel;
import com.nn.nnvideo.presenter.SettingPresenter;
import com.nn.nnvideo.util.BBCUtil;
import com.nn.nnvideo.widget.CircleImageView;

import java.io.File;
import java.util.Observable;

/**
 * 头像和昵称 (extras headImg, nickName): a picked picture is uploaded at once; 保存 stores the
 * nickname with the picture's address and returns RESULT_OK.
 */
public class HeadNameActivity extends BaseActivity<SettingPresenter> {
    /**
     * Matches the picker's result in onActivityResult; results with any other request code are
     * ignored.
     */
    private static final int PICK_IMAGE = 71;

    private CircleImageView iv_head;
    private EditText et_nickname;
    /**
     * Starts as the headImg extra, which may be null or empty, and is replaced after each reported
     * upload; this is the address that is saved.
     */
    private String headUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_head_name;
    }

    @Override
    public void initView() {
        initLoading();
        initTitleBar(true, "编辑资料");
        iv_head = findViewById(R.id.iv_head);
        et_nickname = findViewById(R.id.et_nickname);
        TextView lang_tv_right = findViewById(R.id.lang_tv_right);
        lang_tv_right.setVisibility(View.VISIBLE);
        lang_tv_right.setText("保存");
        lang_tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSave();
            }
        });
        findViewById(R.id.rl_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                ActivityUtil.getInstance().startResult(HeadNameActivity.this, intent, PICK_IMAGE);
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new SettingPresenter(this, SettingModel.class);
    }

    @Override
    public void initData() {
        headUrl = getIntent().getStringExtra("headImg");
        et_nickname.setText(getIntent().getStringExtra("nickName"));
        // With no headImg extra, no image is loaded and the layout's own picture stays.
        if (!BBCUtil.isEmpty(headUrl)) {
            ImageLoadUtils.doLoadCircleImageUrl(iv_head, headUrl);
        }
    }

    private void clickSave() {
        String nickName = et_nickname.getText().toString().trim();
        // Only the nickname is required; a null headUrl is still sent.
        if (BBCUtil.isEmpty(nickName)) {
            ToastUtil.show(this, "请输入昵称");
            return;
        }
        showWaitDialog();
        presenter.reqUserInfoUpdate(nickName, headUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a Uri, returns silently without a toast.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        File file = FileUtil.getFileFromUri(this, data.getData());
        // The Uri may not resolve to a readable file, and the upload is then never started.
        if (file == null || !file.exists()) {
            ToastUtil.show(this, "图片读取失败");
            return;
        }
        showWaitDialog();
        presenter.upHeadImg(file);
    }

    @Override
    public void update(Observable o, Object arg) {
        if ("upHeadImg".equals(arg)) {
            // Reads the address from the presenter's model, so the model must hold it before
            // update is called.
            headUrl = presenter.model.getUpImgUrl();
            ImageLoadUtils.doLoadCircleImageUrl(iv_head, headUrl);
        } else if ("reqUserInfoUpdate".equals(arg)) {
            // The caller gets RESULT_OK only after the update is reported; leaving by back keeps
            // the default RESULT_CANCELED.
            setResult(RESULT_OK);
            finish();
        }
    }
}
