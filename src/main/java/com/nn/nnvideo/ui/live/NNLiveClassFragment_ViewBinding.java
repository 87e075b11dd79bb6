/*
 * Binds the fragment's rv_class_data field to that view inside the given root, failing if it is
 * missing or of another type; unbind clears the field and throws if called twice.
 */
package com.nn.nnvideo.ui.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;

public class NNLiveClassFragment_ViewBinding implements Unbinder {
    private NNLiveClassFragment target;

    @UiThread
    public NNLiveClassFragment_ViewBinding(NNLiveClassFragment target, View source) {
        this.target = target;

        target.rv_class_data = Utils.findRequiredViewAsType(source, R.id.rv_class_data, "field 'rv_class_data'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NNLiveClassFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field makes a second unbind hit the exception above.
        this.target = null;

        target.rv_class_data = null;
    }
}
