/*
 * Shows the device's pictures in a grid and returns the chosen paths to the caller. initView reads
 * the count and mode from the intent and wires the grid and the done button. initData loads the
 * pictures at once if reading them is allowed, or asks first and loads in
 * onRequestPermissionsResult. pick keeps selected, the done label and the ticks in step, and
 * finishWith ends the screen with RESULT_OK.
 */
package com.nn.nnvideo.widget.MultiImage;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.example.test.andlang.andlangutil.BaseLangActivity;
import com.example.test.andlang.util.ToastUtil;
import com.example.test.andlang.util.imageload.ImageLoadUtils;
import com.nn.nnvideo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Observable;

/**
 * The picture picker of MultiImageSelector: the device's pictures (the media store's, newest
 * first) in a grid, after the permission to read them.
 */
public class MultiImageSelectorActivity extends BaseLangActivity {
    static final String EXTRA_COUNT = "max_select_count";
    static final String EXTRA_MULTI = "select_count_mode";

    /**
     * API 33 and later use the images-only media permission; older versions need the storage read
     * permission.
     */
    private static final String READ_IMAGES = Build.VERSION.SDK_INT >= 33
            ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;

    /**
     * images holds the grid's paths in display order; selected holds the ticked paths in the order
     * they were ticked, which is the order they are returned in.
     */
    private final ArrayList<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private int count;
    private boolean multi;
    private GridView grid;
    private TextView commit;
    private ImageAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_multi_image;
    }

    @Override
    public void initView() {
        // 9 is used when the intent carries no count, the same as MultiImageSelector's default.
        count = getIntent().getIntExtra(EXTRA_COUNT, 9);
        multi = getIntent().getBooleanExtra(EXTRA_MULTI, false);
        initTitleBar(true, getString(R.string.multi_image_title));
        commit = findViewById(R.id.lang_tv_right);
        // The done button shows only in multi mode, and pressing it with nothing ticked does
        // nothing.
        commit.setVisibility(multi ? View.VISIBLE : View.GONE);
        commit.setOnClickListener(v -> {
            if (!selected.isEmpty()) {
                finishWith(selected);
            }
        });
        grid = findViewById(R.id.gv_images);
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        // The grid position indexes images directly, so images may only change together with a
        // notifyDataSetChanged.
        grid.setOnItemClickListener((parent, view, position, id) -> pick(images.get(position)));
        showCount();
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initData() {
        if (ActivityCompat.checkSelfPermission(this, READ_IMAGES) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            // Request code 1; the result handler doesn't check it, only whether the first grant
            // succeeded. If refused, nothing is loaded and the grid stays empty.
            ActivityCompat.requestPermissions(this, new String[]{READ_IMAGES}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        }
    }

    /**
     * Uses adapter and the views, so it relies on initView having run first.
     */
    private void loadImages() {
        images.clear();
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).isFile()) {
                    images.add(path);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // The empty message shows only after a load has found no pictures.
        findViewById(R.id.tv_images_empty).setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Single mode returns the tapped picture at once. In multi mode a tap toggles the tick; with
     * count 9, a tenth new pick only shows the limit message and changes nothing.
     */
    private void pick(String path) {
        if (!multi) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            finishWith(one);
        } else if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= count) {
            ToastUtil.show(this, getString(R.string.multi_image_max, count));
        } else {
            selected.add(path);
        }
        showCount();
        adapter.notifyDataSetChanged();
    }

    private void showCount() {
        commit.setText(getString(R.string.multi_image_done, selected.size(), count));
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, paths));
        finish();
    }

    @Override
    public void update(Observable o, Object arg) {
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView : View.inflate(MultiImageSelectorActivity.this, R.layout.grid_multi_image_item, null);
            // Each cell is as tall as a column is wide, so the cells are square.
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, grid.getColumnWidth()));
            ImageLoadUtils.doLoadImageUrlCenterCrop((ImageView) view.findViewById(R.id.iv_image), images.get(position));
            // Set on every bind, since a recycled view still shows the tick of the picture it held
            // before.
            view.findViewById(R.id.tv_check).setVisibility(selected.contains(images.get(position)) ? View.VISIBLE : View.GONE);
            return view;
        }
    }
}
