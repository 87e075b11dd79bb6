/*
 * Shows a dialog that asks for a width and a height and reports their quotient as a proportion.
 * Builder inflates the layout once and wires both buttons to OnClickListener. create() wraps that
 * view in a ProportionDialog, sizes its window and makes it cancelable. Neither button dismisses
 * the dialog itself; that is left to the listener.
 */
package com.pelvovik.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvovik.R;
import com.pelvovik.api.SdkEntry;
import com.alvaza.base.lib.utils.CoreUtils;

/**
 * 自由比例设置
 */
public class ProportionDialog extends Dialog {
    public ProportionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public interface OnClickListener {
        void onSure(float proportion);

        void onCancel();
    }

    public static class Builder {
        private final Context mContext;
        private OnClickListener mListener;
        private final View mView;
        private TextView mWidthView;
        private TextView mHeightView;

        public Builder(Context context) {
            mContext = context;
            mView = LayoutInflater.from(context).inflate(R.layout.dialog_proportion, null);
            initView();
        }

        private void initView() {
            mWidthView = mView.findViewById(R.id.width);
            mHeightView = mView.findViewById(R.id.height);
            // 确定
            mView.findViewById(R.id.btnSure).setOnClickListener(v -> {
                try {
                    // Both fields must parse as floats. Text that fails to parse shows the
                    // exception text in a toast and calls neither callback.
                    float width = Float.parseFloat(mWidthView.getText().toString());
                    float height = Float.parseFloat(mHeightView.getText().toString());
                    // A zero or negative side is reported as onCancel. Otherwise the quotient is
                    // passed on, e.g. 16 and 9 give onSure(1.777…).
                    if (width <= 0 || height <= 0) {
                        if (null != mListener) {
                            mListener.onCancel();
                        }
                    } else if (null != mListener) {
                        mListener.onSure(width / height);
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(mContext, e.toString(), Toast.LENGTH_SHORT).show();
                }
            });
            // 取消
            mView.findViewById(R.id.btnClose).setOnClickListener(v -> {
                if (null != mListener) {
                    mListener.onCancel();
                }
            });
            // Lets the width field take focus from touch as well as from keys.
            mWidthView.setFocusable(true);
            mWidthView.setFocusableInTouchMode(true);
        }

        public Builder setListener(OnClickListener listener) {
            mListener = listener;
            return this;
        }

        public ProportionDialog create() {
            ProportionDialog dialog = new ProportionDialog(mContext, R.style.dialog_style);
            dialog.setContentView(mView);
            Window window = dialog.getWindow();
            if (null != window) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                if (SdkEntry.getSdkService().getUIConfig().isPad()) {
                    // The window is 30% of the screen width on a pad and 80% otherwise, e.g. 864
                    // px on a 1080 px wide screen, with height following the content.
                    window.setLayout((int) (CoreUtils.getMetrics().widthPixels * 0.3), ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    window.setLayout((int) (CoreUtils.getMetrics().widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                window.setGravity(Gravity.CENTER_VERTICAL);
                window.setWindowAnimations(R.style.vemultitrack_rename_anim);
            }
            // Cancelling by back or by an outside touch closes the dialog without calling either
            // listener method.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            return dialog;
        }
    }
}
