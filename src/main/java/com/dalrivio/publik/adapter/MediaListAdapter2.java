package com.dalrivio.publik.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.base.cache.GalleryImageFetcher;
import com.alvaza.base.gallery.IVideo;
import com.dalrivio.publik.R;
import com.dalrivio.publik.model.ImageItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The album grid: a thumbnail per picture or video (a video with its length). Tapping the cell
 * asks to edit it into a slot; the cell's add button, when shown, adds it as it is.
 */
public class MediaListAdapter2 extends RecyclerView.Adapter<MediaListAdapter2.Holder> {
    /** What the album pages ask of the picker screen. */
    public interface IAdapterListener {
        /** Adds the item to the next slot as it is. */
        void onAdd(ImageItem item);

        /** Takes the item at position of the current page into a slot, through trim or crop. */
        void onEdit(int position);

        /** How many slots there are. */
        int getNum();
    }

    private final List<ImageItem> items = new ArrayList<>();
    private final GalleryImageFetcher fetcher;
    private final IAdapterListener listener;
    private final boolean showAddBtn;

    public MediaListAdapter2(GalleryImageFetcher fetcher, IAdapterListener listener, boolean showAddBtn) {
        this.fetcher = fetcher;
        this.listener = listener;
        this.showAddBtn = showAddBtn;
    }

    public void setItems(List<ImageItem> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public ImageItem getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_media, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final ImageItem item = items.get(position);
        fetcher.loadImage(item.image, holder.cover);
        if (item.image instanceof IVideo) {
            long s = ((IVideo) item.image).getDuration() / 1000;
            holder.duration.setVisibility(View.VISIBLE);
            holder.duration.setText(String.format(Locale.US, "%02d:%02d", s / 60, s % 60));
        } else {
            holder.duration.setVisibility(View.GONE);
        }
        holder.cover.setOnClickListener(v -> listener.onEdit(holder.getAdapterPosition()));
        holder.add.setVisibility(showAddBtn ? View.VISIBLE : View.GONE);
        holder.add.setOnClickListener(v -> listener.onAdd(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView duration;
        final View add;

        Holder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_album_cover);
            duration = itemView.findViewById(R.id.tv_album_duration);
            add = itemView.findViewById(R.id.btn_album_add);
        }
    }
}
