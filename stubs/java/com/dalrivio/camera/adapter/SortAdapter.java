package com.dalrivio.camera.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.dalrivio.camera.model.ISortApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the camera SDK's category tabs: one tab per category (a fixed tab shows its icon),
 * the checked one highlighted; a tap checks it and reports its position and id.
 */
public class SortAdapter extends RecyclerView.Adapter<SortAdapter.Holder> {
    private final Context context;
    private final List<ISortApi> sorts = new ArrayList<>();
    private int checked = -1;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position, String id);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }

    public SortAdapter(Context context, RequestManager requestManager) {
        this.context = context;
    }

    public List<ISortApi> getmISortApis() {
        return sorts;
    }

    public void addAll(List<ISortApi> list, int checked) {
        sorts.clear();
        sorts.addAll(list);
        this.checked = checked;
        notifyDataSetChanged();
    }

    public void selectSort(int position) {
        checked = position;
        notifyDataSetChanged();
    }

    /** Checks the category of that id. */
    public void setCurrent(String id) {
        for (int i = 0; i < sorts.size(); i++) {
            if (sorts.get(i).getId().equals(id)) {
                selectSort(i);
                return;
            }
        }
    }

    public int getChecked() {
        return checked;
    }

    public ISortApi get(int position) {
        return position >= 0 && position < sorts.size() ? sorts.get(position) : null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setMinWidth(96);
        view.setPadding(16, 8, 16, 8);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ISortApi sort = sorts.get(position);
        TextView view = (TextView) holder.itemView;
        boolean on = position == checked;
        view.setText(sort.getName());
        view.setTextColor(on ? 0xFFFF7A1A : 0xFFFFFFFF);
        if (sort.getIconN() != null) {
            view.setBackgroundResource(Integer.parseInt(on ? sort.getIconP() : sort.getIconN()));
        }
        view.setOnClickListener(v -> {
            int p = holder.getAdapterPosition();
            selectSort(p);
            if (listener != null) {
                listener.onItemClick(p, sorts.get(p).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return sorts.size();
    }
}
