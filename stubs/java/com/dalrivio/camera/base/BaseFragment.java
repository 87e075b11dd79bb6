package com.dalrivio.camera.base;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Stand-in for the camera SDK's base panel: its root view and context, views found in the root
 * with $(id), a toast.
 */
public abstract class BaseFragment extends Fragment {
    protected String TAG = getClass().getSimpleName();
    protected View mRoot;
    protected Context mContext;
    protected boolean isRunning;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        isRunning = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isRunning = false;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T $(int id) {
        return (T) mRoot.findViewById(id);
    }

    public void onToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /** What the host does on back: 0 when the panel did nothing. */
    public int onBackPressed() {
        return 0;
    }
}
