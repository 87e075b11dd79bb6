/*
 * getView hands convert a holder kept in the row's tag, so a recycled row skips both inflating and
 * view lookups.
 */
package com.example.test.andlang.andlangutil;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter with one row layout. Rows are inflated once and reused with their
 * BaseLangViewHolder; subclasses fill a row in convert.
 */
public abstract class BaseLangAdapter<T> extends BaseAdapter {
    protected Activity context;
    protected int layoutId;
    protected List<T> data;

    public BaseLangAdapter(Activity context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list shows as empty, so getItem is not reached for it.
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list's order does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseLangViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false because the list adds the row itself; parent is passed so the
            // row's layout params apply.
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new BaseLangViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BaseLangViewHolder) convertView.getTag();
        }
        convert(holder, position, getItem(position));
        return convertView;
    }

    public abstract void convert(BaseLangViewHolder holder, int position, T item);
}
