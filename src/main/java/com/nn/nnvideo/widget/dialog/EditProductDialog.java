/*
 * Shows a centered, wrap-content dialog with a title and two text actions labelled by the caller,
 * plus close and look controls that only dismiss it. The type chosen at construction decides what
 * the add action does: 1 opens an InputDialog2 for a name and forwards the typed text to the
 * listener, while 2 and 3 report an empty string at once. The edit action reports type through
 * onClickEdit. Views are bound in onCreate, so they exist only after show() has created the
 * dialog.
 */
package com.nn.nnvideo.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nn.nnvideo.R;

public class EditProductDialog extends Dialog {

    private Context mContext;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    private String title;
    private String add;
    private String edit;
    private int type;
    private OnTextListener listener;

    public EditProductDialog(Context mContext, String title, String add, String edit, int type, int theme, OnTextListener listener) {
        super(mContext, theme);
        this.mContext = mContext;
        this.title = title;
        this.add = add;
        this.edit = edit;
        this.type = type;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_product);
        // Binds against the dialog's window after setContentView; initView reads the bound text
        // views, so it must come after this.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        initView();
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Both sizes wrap the layout, and the dialog_lhp style supplies the window animations.
        lp.windowAnimations = R.style.dialog_lhp;
        win.setAttributes(lp);
    }

    private void initView() {
        tv_title.setText(title);
        tv_add.setText(add);
        tv_edit.setText(edit);
    }

    @OnClick({R.id.iv_cancel, R.id.tv_add, R.id.tv_look, R.id.tv_edit})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.tv_look:
                dismiss();
                break;
            case R.id.tv_add:
                // Any type other than 1, 2 or 3 only dismisses.
                switch (type) {
                    case 1:
                        // Any earlier name-input dialog is closed before the field is replaced, so
                        // this instance shows at most one at a time.
                        if (inputDialog2 != null) {
                            inputDialog2.dismiss();
                            inputDialog2.cancel();
                        }
                        // The input dialog stays open after this one is dismissed below; its
                        // callback still reaches listener with the stored type.
                        inputDialog2 = new InputDialog2(mContext, "创建产品组", "输入产品组名称", R.style.dialog_lhp, new InputDialog2.OnTextListener() {
                            @Override
                            public void onClickText(String text) {
                                listener.onClickText(type, text);
                            }
                        });
                        inputDialog2.show();
                        break;
                    case 2:
                    case 3:
                        listener.onClickText(type, "");
                        break;
                }
                dismiss();
                break;
            case R.id.tv_edit:
                listener.onClickEdit(type);
                dismiss();
                break;
        }
    }

    /**
     * Holds the latest name-input dialog so that a repeated add can close it first.
     */
    private InputDialog2 inputDialog2;

    public interface OnTextListener {
        void onClickText(int type, String text);

        void onClickEdit(int type);
    }
}
