/*
 * Fills the five view fields of a ShowHierarchyAdapter row holder from its root view and clears
 * them again in unbind. The constructor looks each view up by id and casts it to the field's type.
 * unbind may run only once per binding.
 */
package com.nn.nnvideo.adapter.fun;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;
import com.nn.nnvideo.widget.RoundedImageView;

public class ShowHierarchyAdapter$MyViewHolder_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and nulled by unbind; null here means the bindings are already
     * cleared.
     */
    private ShowHierarchyAdapter.MyViewHolder target;

    @UiThread
    public ShowHierarchyAdapter$MyViewHolder_ViewBinding(ShowHierarchyAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from the layout or
        // the view has another type, so the layout and the holder fields must stay in step.
        target.cv_back = Utils.findRequiredViewAsType(source, R.id.cv_back, "field 'cv_back'", RoundedImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
        target.li_hide = Utils.findRequiredViewAsType(source, R.id.li_hide, "field 'li_hide'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ShowHierarchyAdapter.MyViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before clearing the fields makes a second unbind call fail the check
        // above and throw.
        this.target = null;

        target.cv_back = null;
        target.tv_name = null;
        target.rl_back = null;
        target.rl_all = null;
        target.li_hide = null;
    }
}
