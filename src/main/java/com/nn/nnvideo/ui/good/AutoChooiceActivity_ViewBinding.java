/*
 * Connects AutoChooiceActivity's two view fields to the views with ids mi_auto_magic and
 * vp_auto_content, and clears them again on unbind.
 */
package com.nn.nnvideo.ui.good;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AutoChooiceActivity_ViewBinding implements Unbinder {
    private AutoChooiceActivity target;

    public AutoChooiceActivity_ViewBinding(AutoChooiceActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AutoChooiceActivity_ViewBinding(AutoChooiceActivity target, View source) {
        this.target = target;

        target.mi_auto_magic = Utils.findRequiredViewAsType(source, R.id.mi_auto_magic, "field 'mi_auto_magic'", MagicIndicator.class);
        target.vp_auto_content = Utils.findRequiredViewAsType(source, R.id.vp_auto_content, "field 'vp_auto_content'", ViewPager.class);
    }

    @Override
    public void unbind() {
        AutoChooiceActivity target = this.target;
        // A second unbind throws instead of silently running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mi_auto_magic = null;
        target.vp_auto_content = null;
    }
}
