/*
 * Fills the five view fields of a SourceMaterialAdapter content holder (image, whole-cell
 * container, title, content text and plus placeholder) from the cell's root view. unbind clears
 * them and may run only once.
 */
package com.nn.nnvideo.adapter.fun;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;

public class SourceMaterialAdapter$ContentViewHolder_ViewBinding implements Unbinder {

    private SourceMaterialAdapter.ContentViewHolder target;

    @UiThread
    public SourceMaterialAdapter$ContentViewHolder_ViewBinding(SourceMaterialAdapter.ContentViewHolder target,
                                                               View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent from the cell
        // layout or the view is of another type.
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
        target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.rl_add = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SourceMaterialAdapter.ContentViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call throw instead of clearing twice.
        this.target = null;

        target.iv_img = null;
        target.rl_all = null;
        target.tv_title = null;
        target.tv_content = null;
        target.rl_add = null;
    }
}
