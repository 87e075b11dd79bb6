/*
 * Binds a list of slot paths to grid rows, choosing per row between the add view and the picture
 * with its delete mark. The list is held by reference: setArrayList stores the caller's list and
 * getList returns that same instance. Add taps go out as handler messages and delete taps through
 * the listener, both carrying the row's position.
 */
package com.nn.nnvideo.adapter.setting;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.test.andlang.util.imageload.ImageLoadUtils;
import com.nn.nnvideo.R;
import com.nn.nnvideo.util.BBCUtil;

import java.util.ArrayList;

/**
 * The picture slots of a form: a slot holds a picture's path, or "" when empty. An empty slot
 * shows "+" and, tapped, sends the handler message 0 with the slot's position; a full slot shows
 * its picture and a delete mark that reports the position to the OnDeleteClickListener.
 */
public class RewardAdapter extends BaseAdapter {
    private final Activity activity;
    private final Handler addHandler;
    /**
     * Empty until setArrayList is called, so the grid shows no slots before then.
     */
    private ArrayList<String> list = new ArrayList<>();
    private OnDeleteClickListener onDeleteClickListener;

    public interface OnDeleteClickListener {
        void onDeleteClick(int position);
    }

    public RewardAdapter(Activity activity, Handler addHandler) {
        this.activity = activity;
        this.addHandler = addHandler;
    }

    /**
     * Stores the reference without copying and does not refresh the grid itself.
     */
    public void setArrayList(ArrayList<String> list) {
        this.list = list;
    }

    public ArrayList<String> getList() {
        return list;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move when a slot is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row may come from a full or an empty slot, which is why all three
        // visibilities are set on every bind.
        View view = convertView != null ? convertView : LayoutInflater.from(activity).inflate(R.layout.grid_reward_item, parent, false);
        View add = view.findViewById(R.id.tv_reward_add);
        ImageView image = view.findViewById(R.id.iv_reward_image);
        View delete = view.findViewById(R.id.tv_reward_delete);
        String path = list.get(position);
        boolean empty = BBCUtil.isEmpty(path);
        image.setVisibility(empty ? View.GONE : View.VISIBLE);
        delete.setVisibility(empty ? View.GONE : View.VISIBLE);
        add.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (!empty) {
            ImageLoadUtils.doLoadImageUrl(image, path);
        }
        // The message has what 0 and the position, boxed as Integer, as obj. Listeners are set
        // again on each bind, so a reused row reports its new position.
        add.setOnClickListener(v -> Message.obtain(addHandler, 0, position).sendToTarget());
        delete.setOnClickListener(v -> {
            // With no listener set, a delete tap is ignored.
            if (onDeleteClickListener != null) {
                onDeleteClickListener.onDeleteClick(position);
            }
        });
        return view;
    }
}
