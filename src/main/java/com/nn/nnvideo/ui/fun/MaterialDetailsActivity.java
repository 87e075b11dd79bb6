/*
 * Shows one material category's pictures in a three-column grid, with the title and the category
 * id taken from the intent. initView reads the flags and sets up the grid, initData asks the
 * presenter for the category's pictures, and update builds the adapter once the "reqPicDetails"
 * notice arrives. Whether a checked picture closes the screen depends on the ifChange flag read in
 * initView.
 */
package com.nn.nnvideo.ui.fun;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nn.nnvideo.R;
import com.nn.nnvideo.adapter.fun.SystemMaterialDetailsAdapter;
import com.nn.nnvideo.base.BaseActivity;
import com.nn.nnvideo.bean.MaterialPicBean;
import com.nn.nnvideo.model.SourceMaterialModel;
import com.nn.nnvideo.presenter.SourceMaterialPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * A material category's items (extras id, title, ifChange); a tap previews one. With ifChange,
 * checking an item hands it back under "material".
 */
public class MaterialDetailsActivity extends BaseActivity<SourceMaterialPresenter> {
    private RecyclerView rv_details;
    /**
     * Read once in initView; when false, checking a picture never ends the screen.
     */
    private boolean ifChange;

    /** Hears where the compressed video was saved. */
    public interface CompressListener {
        void onCompress(String savePath);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_source_material;
    }

    @Override
    public void initView() {
        ifChange = getIntent().getBooleanExtra("ifChange", false);
        ((TextView) findViewById(R.id.tv_material_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.tv_material_back).setOnClickListener(v -> finish());
        rv_details = findViewById(R.id.rv_material);
        rv_details.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    public void initPresenter() {
        presenter = new SourceMaterialPresenter(this, SourceMaterialModel.class);
    }

    @Override
    public void initData() {
        // The answer comes back later through update, which fills rv_details as set up in
        // initView.
        presenter.reqPicDetails(getIntent().getStringExtra("id"));
    }

    @Override
    public void update(Observable o, Object arg) {
        if ("reqPicDetails".equals(arg)) {
            // This same list is the adapter's data and the source of the returned item, so pos
            // indexes both alike.
            List<MaterialPicBean> list = presenter.model.getPicDetailsBean();
            SystemMaterialDetailsAdapter adapter = new SystemMaterialDetailsAdapter(this, list, new ArrayList<>());
            adapter.setOnItemClickListener((pos, ifCheck) -> {
                // Both must hold: with ifChange false, or when a picture is unchecked, the screen
                // stays open.
                if (ifChange && ifCheck) {
                    setResult(RESULT_OK, new Intent().putExtra("material", list.get(pos)));
                    finish();
                }
            });
            rv_details.setAdapter(adapter);
        }
    }
}
