package com.nn.nnvideo.widget.MultiImage;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the picture picker (MultiImageSelectorActivity) for a result: RESULT_OK with the chosen
 * pictures' paths as the ArrayList&lt;String&gt; extra "select_result". With multi() pictures are
 * ticked up to count() and handed back with 完成; otherwise the first tapped picture is the answer.
 */
public class MultiImageSelector {
    public static final String EXTRA_RESULT = "select_result";

    private int count = 9;
    private boolean multi;

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    /**
     * The picker lists the device's pictures; it has no camera cell to show.
     */
    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    public MultiImageSelector count(int count) {
        this.count = count;
        return this;
    }

    public MultiImageSelector multi() {
        multi = true;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_COUNT, count);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_MULTI, multi);
        activity.startActivityForResult(intent, requestCode);
    }
}
