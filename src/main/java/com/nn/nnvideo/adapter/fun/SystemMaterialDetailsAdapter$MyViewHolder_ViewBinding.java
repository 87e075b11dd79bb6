/*
 * Binds the four views of a SystemMaterialDetailsAdapter cell (add container, selection checkbox,
 * rounded cover image and play icon) into its holder and clears them in unbind. unbind throws if
 * called a second time.
 */
package com.nn.nnvideo.adapter.fun;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;
import com.nn.nnvideo.widget.RoundedImageView;

public class SystemMaterialDetailsAdapter$MyViewHolder_ViewBinding implements Unbinder {

    private SystemMaterialDetailsAdapter.MyViewHolder target;

    @UiThread
    public SystemMaterialDetailsAdapter$MyViewHolder_ViewBinding(SystemMaterialDetailsAdapter.MyViewHolder target,
                                                                 View source) {
        this.target = target;

        target.rl_add = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
        // Throws an exception naming the field if the layout has no CheckBox with this id or the
        // view under it is of another type.
        target.cb_source = Utils.findRequiredViewAsType(source, R.id.cb_source, "field 'cb_source'", CheckBox.class);
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", RoundedImageView.class);
        target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    }

    @Override
    public void unbind() {
        SystemMaterialDetailsAdapter.MyViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first turns any repeated unbind into an exception rather than a silent
        // second clear.
        this.target = null;

        target.rl_add = null;
        target.cb_source = null;
        target.iv_img = null;
        target.iv_play = null;
    }
}
