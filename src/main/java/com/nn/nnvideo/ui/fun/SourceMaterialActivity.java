/*
 * Shows the material categories in a three-column grid, but only after a membership check.
 * initData asks reqIsVip. When the model holds a VIP bean, update shows the privilege dialog and
 * stops there. Otherwise it requests the categories, and their answer fills the adapter. Tapping a
 * category opens MaterialDetailsActivity for a result. A successful result with data is passed
 * unchanged back to this screen's caller, and the screen closes.
 */
package com.nn.nnvideo.ui.fun;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.test.andlang.util.ActivityUtil;
import com.nn.nnvideo.R;
import com.nn.nnvideo.adapter.fun.SourceMaterialAdapter;
import com.nn.nnvideo.base.BaseActivity;
import com.nn.nnvideo.bean.LiveTabSourceMaterialBean;
import com.nn.nnvideo.model.SourceMaterialModel;
import com.nn.nnvideo.presenter.SourceMaterialPresenter;
import com.nn.nnvideo.widget.dialog.PrivilegeDialog;

import java.util.List;
import java.util.Observable;

/**
 * The material library: behind the membership check, the background categories; a category opens
 * MaterialDetailsActivity, and with ifChange the material chosen there is handed back to the caller.
 */
public class SourceMaterialActivity extends BaseActivity<SourceMaterialPresenter> {
    /**
     * This is the request code for MaterialDetailsActivity, and onActivityResult matches on it.
     */
    public static final int REQ_DETAILS = 81;

    private RecyclerView rv_material;
    private boolean ifChange;

    @Override
    public int getLayoutId() {
        return R.layout.activity_source_material;
    }

    @Override
    public void initView() {
        // The extra is false when absent. Its value goes to the adapter, which decides the flag
        // forwarded to each details screen.
        ifChange = getIntent().getBooleanExtra("ifChange", false);
        ((TextView) findViewById(R.id.tv_material_title)).setText(R.string.live_material_title);
        findViewById(R.id.tv_material_back).setOnClickListener(v -> finish());
        rv_material = findViewById(R.id.rv_material);
        rv_material.setLayoutManager(new GridLayoutManager(this, 3));
    }

    @Override
    public void initPresenter() {
        presenter = new SourceMaterialPresenter(this, SourceMaterialModel.class);
    }

    @Override
    public void initData() {
        presenter.reqIsVip();
    }

    @Override
    public void update(Observable o, Object arg) {
        if ("reqIsVip".equals(arg)) {
            // A non-null VIP bean means the privilege dialog is shown and the categories are never
            // requested.
            if (presenter.model.getVipBean() != null) {
                new PrivilegeDialog(this, R.style.dialog_lhp, presenter.model.getVipBean()).show();
            } else {
                presenter.reqLiveTab("1", "0", "2");
            }
        } else if ("reqLiveTab".equals(arg)) {
            List<LiveTabSourceMaterialBean> tabs = presenter.model.getLiveTabBeans();
            // The listener below captures this list, and the pos it gets indexes into the same
            // list.
            SourceMaterialAdapter adapter = new SourceMaterialAdapter(this, tabs);
            adapter.setIfChange(ifChange);
            adapter.setOnItemClickListener(new SourceMaterialAdapter.onItemClickListener() {
                @Override
                public void onItemAddClick() {
                }

                @Override
                public void onItemJumpClick(int pos, int type, boolean b) {
                    Intent intent = new Intent(SourceMaterialActivity.this, MaterialDetailsActivity.class);
                    intent.putExtra("id", tabs.get(pos).getId());
                    intent.putExtra("title", tabs.get(pos).getCategoryName());
                    // The forwarded flag is the adapter's b, not this screen's ifChange field.
                    intent.putExtra("ifChange", b);
                    ActivityUtil.getInstance().startResult(SourceMaterialActivity.this, intent, REQ_DETAILS);
                }
            });
            rv_material.setAdapter(adapter);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the library open so the user can pick again. Only
        // RESULT_OK with data is handed back and ends this screen.
        if (requestCode == REQ_DETAILS && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
