/*
 * Binds the add-button container of the SourceMaterialAdapter header cell to its holder field and
 * clears it again in unbind, which may run only once.
 */
package com.nn.nnvideo.adapter.fun;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;

public class SourceMaterialAdapter$HeaderViewHolder_ViewBinding implements Unbinder {

    private SourceMaterialAdapter.HeaderViewHolder target;

    @UiThread
    public SourceMaterialAdapter$HeaderViewHolder_ViewBinding(SourceMaterialAdapter.HeaderViewHolder target,
                                                              View source) {
        this.target = target;

        // Throws an exception naming the field if the header layout has no RelativeLayout with
        // this id.
        target.rl_add = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SourceMaterialAdapter.HeaderViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rl_add = null;
    }
}
