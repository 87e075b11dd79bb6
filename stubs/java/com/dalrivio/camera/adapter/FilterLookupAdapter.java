package com.dalrivio.camera.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.dalrivio.camera.listener.OnItemClickListener;
import com.dalrivio.camera.model.WebFilterInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the camera SDK's filter list: one item per filter with its name and, while it
 * downloads, the percentage; the checked one highlighted. A tap reports the item (a second tap on
 * the checked one only when repeat clicks are enabled).
 */
public class FilterLookupAdapter extends RecyclerView.Adapter<FilterLookupAdapter.Holder> {
    private static final int IDLE = -1;
    private static final int FAILED = -2;

    private final Context context;
    private final List<WebFilterInfo> list = new ArrayList<>();
    private final List<Integer> progress = new ArrayList<>();
    private int checked = -1;
    private boolean repeatClick;
    private int backColor = 0x66000000;
    private OnItemClickListener<WebFilterInfo> listener;

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }

    public FilterLookupAdapter(Context context, RequestManager requestManager) {
        this.context = context;
    }

    public void setEnableRepeatClick(boolean enable) {
        repeatClick = enable;
    }

    public void setOnItemClickListener(OnItemClickListener<WebFilterInfo> listener) {
        this.listener = listener;
    }

    public void addAll(List<WebFilterInfo> items, int checked) {
        list.clear();
        list.addAll(items);
        progress.clear();
        for (int i = 0; i < items.size(); i++) {
            progress.add(IDLE);
        }
        this.checked = checked;
        notifyDataSetChanged();
    }

    public WebFilterInfo getItem(int position) {
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    public void onItemChecked(int position) {
        checked = position;
        notifyDataSetChanged();
    }

    public void setdownStart(int position) {
        setProgress(position, 0);
    }

    public void setdownProgress(int position, int percent) {
        setProgress(position, percent);
    }

    public void setdownEnd(int position) {
        setProgress(position, IDLE);
    }

    public void setdownFailed(int position) {
        setProgress(position, FAILED);
    }

    private void setProgress(int position, int value) {
        if (position >= 0 && position < progress.size()) {
            progress.set(position, value);
            notifyItemChanged(position);
        }
    }

    /** The colour the names are drawn on. */
    public void setTvBackColor(int color) {
        backColor = color;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setMinWidth(120);
        view.setPadding(12, 24, 12, 24);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        WebFilterInfo info = list.get(position);
        TextView view = (TextView) holder.itemView;
        int p = progress.get(position);
        view.setText(p >= 0 ? info.getName() + " " + p + "%" : p == FAILED ? info.getName() + " ×" : info.getName());
        view.setTextColor(position == checked ? 0xFFFF7A1A : 0xFFFFFFFF);
        view.setBackgroundColor(backColor);
        view.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (listener != null && (repeatClick || at != checked)) {
                listener.onItemClick(at, list.get(at));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
