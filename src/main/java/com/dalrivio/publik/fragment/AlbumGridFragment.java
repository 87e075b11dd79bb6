package com.dalrivio.publik.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.base.cache.GalleryImageFetcher;
import com.alvaza.base.gallery.IImageList;
import com.alvaza.base.gallery.ImageManager;
import com.alvaza.base.lib.utils.ThreadPoolUtils;
import com.dalrivio.publik.R;
import com.dalrivio.publik.adapter.MediaListAdapter2;
import com.dalrivio.publik.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * An album page: the gallery's media of one kind in a grid, read from MediaStore on the engine's
 * worker. The host activity is the picker (IMediaSelector, MediaListAdapter2.IAdapterListener,
 * IStateCallBack).
 */
public abstract class AlbumGridFragment extends BaseFragment {
    private MediaListAdapter2 adapter;
    private GalleryImageFetcher fetcher;
    private volatile boolean cancelled;
    private int loads;

    /** The gallery query of this page. */
    abstract ImageManager.ImageListParam param();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album_grid, container, false);
        fetcher = new GalleryImageFetcher(getContext(), getResources().getDimensionPixelSize(R.dimen.video_list_grid_item_width),
                getResources().getDimensionPixelSize(R.dimen.video_list_grid_item_height));
        fetcher.setLoadingImage(R.drawable.vepub_ve_default);
        adapter = new MediaListAdapter2(fetcher, (MediaListAdapter2.IAdapterListener) getActivity(),
                ((IStateCallBack) getActivity()).isShowAddBtn());
        RecyclerView grid = view.findViewById(R.id.rv_album);
        grid.setLayoutManager(new GridLayoutManager(getContext(), 4));
        grid.setAdapter(adapter);
        refresh();
        return view;
    }

    /** Reads the gallery again. */
    public void refresh() {
        if (adapter == null) {
            return;
        }
        cancelled = false;
        final int load = ++loads;
        final android.content.ContentResolver resolver = requireContext().getContentResolver();
        ThreadPoolUtils.executeEx(new ThreadPoolUtils.ThreadPoolRunnable() {
            private final List<ImageItem> items = new ArrayList<>();

            @Override
            public void onBackground() {
                IImageList list = ImageManager.makeImageList(resolver, param());
                for (int i = 0; i < list.getCount() && !cancelled; i++) {
                    if (list.getImageAt(i).isValid()) {
                        items.add(new ImageItem(list.getImageAt(i)));
                    }
                }
                list.close();
            }

            @Override
            public void onEnd() {
                if (!cancelled && load == loads && adapter != null) {
                    adapter.setItems(items);
                }
            }
        });
    }

    /** Shows the cells again (after another page was chosen). */
    public void resetAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** The cell at position was tapped: the picker takes it into a slot. */
    public void onIImageItemClick(int position) {
        ImageItem item = adapter == null ? null : adapter.getItem(position);
        if (item != null) {
            ((PhotoSelectFragment2.IMediaSelector) getActivity()).addMediaItem(item);
        }
    }

    /** Stops a gallery read that is under way; its result is dropped. */
    public void cancelLoadPhotos() {
        cancelled = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelled = true;
        if (fetcher != null) {
            fetcher.cleanUpCache();
        }
        adapter = null;
    }
}
