/*
 * Wires GoodDetailActivity to its layout: nine view fields are looked up by id, and four views get
 * click listeners that call clickCopyText, clickCopyLink, clickCkjc and clickShare. The four
 * clickable views are kept in fields so unbind can remove their listeners as well as clear the
 * activity's view fields. The target reference is the only record of whether the bindings are
 * still active.
 */
package com.nn.nnvideo.ui.good;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;
import com.nn.nnvideo.widget.banner.ShareCardView;

public class GoodDetailActivity_ViewBinding implements Unbinder {
    private GoodDetailActivity target;

    /**
     * Clickable views held only so unbind can detach their listeners.
     */
    private View view7f0905c8;
    private View view7f09058d;
    private View view7f090672;
    private View view7f090dbd;

    public GoodDetailActivity_ViewBinding(GoodDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners below can call back into it.
     */
    public GoodDetailActivity_ViewBinding(final GoodDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.rl_banner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rl_banner'", RelativeLayout.class);
        target.home_banner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'home_banner'", ShareCardView.class);
        target.rv_good_video = Utils.findRequiredViewAsType(source, R.id.rv_good_video, "field 'rv_good_video'", RecyclerView.class);
        target.ll_twxq_images = Utils.findRequiredViewAsType(source, R.id.ll_twxq_images, "field 'll_twxq_images'", LinearLayout.class);

        target.tv_good_price = Utils.findRequiredViewAsType(source, R.id.tv_good_price, "field 'tv_good_price'", TextView.class);
        target.tv_good_name = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tv_good_name'", TextView.class);
        target.tv_video_tip = Utils.findRequiredViewAsType(source, R.id.tv_video_tip, "field 'tv_video_tip'", TextView.class);
        target.tv_video_link = Utils.findRequiredViewAsType(source, R.id.tv_video_link, "field 'tv_video_link'", TextView.class);
        target.tv_zhuan_item = Utils.findRequiredViewAsType(source, R.id.tv_zhuan_item, "field 'tv_zhuan_item'", TextView.class);

        // Views bound only for clicks are found without a type check; the quoted text names the
        // handler method for the error message.
        view7f0905c8 = Utils.findRequiredView(source, R.id.iv_text_btn, "method 'clickCopyText'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap runs the
        // handler once.
        view7f0905c8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCopyText();
            }
        });
        view7f09058d = Utils.findRequiredView(source, R.id.iv_link_btn, "method 'clickCopyLink'");
        view7f09058d.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCopyLink();
            }
        });
        view7f090672 = Utils.findRequiredView(source, R.id.ll_ckjc_layout, "method 'clickCkjc'");
        view7f090672.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCkjc();
            }
        });
        view7f090dbd = Utils.findRequiredView(source, R.id.tv_good_share, "method 'clickShare'");
        view7f090dbd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickShare();
            }
        });
    }

    @Override
    public void unbind() {
        GoodDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so a second unbind reaches the exception above.
        this.target = null;

        target.rl_banner = null;
        target.home_banner = null;
        target.rv_good_video = null;
        target.ll_twxq_images = null;

        target.tv_good_price = null;
        target.tv_good_name = null;
        target.tv_video_tip = null;
        target.tv_video_link = null;
        target.tv_zhuan_item = null;

        // Removing the listeners drops the views' references back to the activity through the
        // anonymous classes.
        view7f0905c8.setOnClickListener(null);
        view7f0905c8 = null;
        view7f09058d.setOnClickListener(null);
        view7f09058d = null;
        view7f090672.setOnClickListener(null);
        view7f090672 = null;
        view7f090dbd.setOnClickListener(null);
        view7f090dbd = null;
    }
}
