/*
 * Lists a material tab's items, each showing its name and a cover loaded by Glide. Taps are
 * reported to the listener by adapter position, and the listener looks the item up again through
 * getItem. Items only accumulate, because addAll appends and nothing clears the list.
 */
package com.dalrivio.publik.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalrivio.publik.R;
import com.dalrivio.publik.bean.MaterialBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a material-centre tab: cover and name; tapping one asks to take it into a slot.
 */
public class SourceMaterialAdapter extends RecyclerView.Adapter<SourceMaterialAdapter.Holder> {
    /** What the material pages ask of the picker screen. */
    public interface IAdapterListener {
        /** Takes the item at position of the current tab into a slot. */
        void onLoadEdit(int position);
    }

    private final List<MaterialBean> items = new ArrayList<>();
    private final IAdapterListener listener;

    public SourceMaterialAdapter(IAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Appends rather than replaces, so delivering the same page twice would list its items twice.
     * The whole list is then redrawn.
     */
    public void addAll(List<MaterialBean> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns null for any out-of-range position. This includes the -1 that getAdapterPosition
     * gives while a change is still pending.
     */
    public MaterialBean getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_source_material, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        MaterialBean item = items.get(position);
        holder.name.setText(item.getName());
        // The placeholder shows while the cover loads. Because Glide is tied to the view, a stale
        // load is dropped when the holder is reused.
        Glide.with(holder.cover).load(item.getCover()).placeholder(R.drawable.vepub_ve_default).into(holder.cover);
        // The position is read at click time, not captured at bind time, so it stays right after
        // the list changes.
        holder.itemView.setOnClickListener(v -> listener.onLoadEdit(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_material_cover);
            name = itemView.findViewById(R.id.tv_material_name);
        }
    }
}
