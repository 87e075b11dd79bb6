/*
 * Shows the user's invite posters in a ViewPager and saves the poster on screen as a PNG in the
 * public pictures folder. initData asks the presenter for the poster list, and update, on the
 * "reqShareAdList" answer, builds one QR bitmap for the invite URL and hands it, the posters and
 * the stored invite code to the pager's adapter. The adapter's setPrimaryItem override keeps
 * currentPoster pointing at the page in view, and the save button reads that field.
 */
package com.nn.nnvideo.ui.fun;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.example.test.andlang.util.MMKVUtil;
import com.example.test.andlang.util.ToastUtil;
import com.nn.langsocket.QrCodeUtils;
import com.nn.nnvideo.R;
import com.nn.nnvideo.adapter.good.UltraPagerAdapter;
import com.nn.nnvideo.base.BaseActivity;
import com.nn.nnvideo.bean.good.PosterBean;
import com.nn.nnvideo.model.GoodModel;
import com.nn.nnvideo.presenter.GoodPresenter;
import com.nn.nnvideo.util.Constants;
import com.nn.nnvideo.util.PermissionsUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Observable;

/**
 * 邀请海报: the user's invite posters, each with the QR code of the user's invite page and the
 * user's invite code; 保存 puts the poster on screen into the pictures folder.
 */
public class ShareDownActivity extends BaseActivity<GoodPresenter> {
    private ViewPager vp_poster;
    /** The poster page the pager shows now. */
    private View currentPoster;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_down;
    }

    @Override
    public void initView() {
        initTitleBar(true, getString(R.string.poster_title));
        vp_poster = findViewById(R.id.vp_poster);
        findViewById(R.id.tv_save_poster).setOnClickListener(v -> savePoster());
    }

    @Override
    public void initPresenter() {
        presenter = new GoodPresenter(this, GoodModel.class);
    }

    @Override
    public void initData() {
        presenter.reqShareAdList();
    }

    @Override
    public void update(Observable o, Object arg) {
        if ("reqShareAdList".equals(arg)) {
            PosterBean posters = presenter.model.getPosterBean();
            // One pixel size is used for both width and height, so the QR bitmap is square.
            int size = getResources().getDimensionPixelSize(R.dimen.poster_qr_size);
            Bitmap qr = QrCodeUtils.createQRCodeBitmap(posters.getInviteUrl(), size, size, "UTF-8", "H", "1",
                    Color.BLACK, Color.WHITE);
            vp_poster.setAdapter(new UltraPagerAdapter(this, posters.getPosterList(), qr,
                    MMKVUtil.getString(Constants.USER_INVITE_CODE)) {
                @Override
                public void setPrimaryItem(ViewGroup container, int position, Object object) {
                    super.setPrimaryItem(container, position, object);
                    // The ViewPager calls setPrimaryItem whenever the page in view changes. The
                    // object is whatever the adapter's instantiateItem returned, and the cast
                    // needs that to be the page's View.
                    currentPoster = (View) object;
                }
            });
        }
    }

    private void savePoster() {
        // The method does nothing when no page has become primary yet, or when the permission
        // check with request code 1004 fails.
        if (currentPoster == null || !PermissionsUtil.checkPermision(this, 1004, true)) {
            return;
        }
        // The page must already be laid out, because createBitmap rejects a width or height of 0.
        // Drawing it onto a canvas copies what is on screen.
        Bitmap poster = Bitmap.createBitmap(currentPoster.getWidth(), currentPoster.getHeight(), Bitmap.Config.ARGB_8888);
        currentPoster.draw(new Canvas(poster));
        // A false result from mkdirs is not checked. A missing folder shows up later as the
        // IOException from the FileOutputStream.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The millisecond timestamp gives every save a new file name.
        File file = new File(dir, "nn_poster_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // compress reports failure by returning false, so that case is turned into an
            // IOException and the one catch handles both.
            if (!poster.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Could not write the poster to " + file);
            }
        } catch (IOException e) {
            ToastUtil.show(this, R.string.poster_save_failed);
            return;
        }
        // The file is handed to the media scanner only after a successful write, so gallery apps
        // can list it.
        MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null, null);
        ToastUtil.show(this, R.string.poster_saved);
    }
}
