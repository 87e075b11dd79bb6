package com.example.test.andlang.andlangutil;

import android.util.SparseArray;
import android.view.View;

/**
 * Row holder for BaseLangAdapter. Each view is looked up in the row once and then cached by id.
 */
public class BaseLangViewHolder {
    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public BaseLangViewHolder(View convertView) {
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }
}
