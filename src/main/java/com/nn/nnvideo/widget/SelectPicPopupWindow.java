/*
 * Full-width popup offering camera, album or cancel. A choice reaches the caller only as an empty
 * message on the given handler, so the caller's message handling decides what each code does.
 */
package com.nn.nnvideo.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.nn.nnvideo.R;

/** Camera or album: posts cameraWhat or albumWhat to the handler and closes. */
public class SelectPicPopupWindow extends PopupWindow {

    public SelectPicPopupWindow(Activity activity, Handler handler, int cameraWhat, int albumWhat) {
        // Focusable and full width; the height wraps the inflated layout.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_select_pic, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        // A focusable PopupWindow needs a background, transparent here, to close on an outside tap
        // or the back key.
        setBackgroundDrawable(new ColorDrawable(0));
        view.findViewById(R.id.tv_pic_camera).setOnClickListener(v -> {
            // Closes before posting, so the handler's work runs with the popup gone; cancel posts
            // nothing.
            dismiss();
            handler.sendEmptyMessage(cameraWhat);
        });
        view.findViewById(R.id.tv_pic_album).setOnClickListener(v -> {
            dismiss();
            handler.sendEmptyMessage(albumWhat);
        });
        view.findViewById(R.id.tv_pic_cancel).setOnClickListener(v -> dismiss());
    }
}
