/*
 * Shows a horizontal sticker picker fed by SortModel. The category list arrives first; then each
 * category's stickers are fetched one at a time and appended to mStyles, and adapter position 0 is
 * the "none" cell. A pick either reuses a style StickerUtils already holds or downloads, unpacks,
 * checks and registers it first. Adding records one StickerInfo per sticker id in the
 * activity-scoped LiveRoomViewModel and one caption object per frame in mVirtualVideo, so removing
 * a sticker has to touch both. setUrl has to come before the view is built, because initView hands
 * its addresses to SortModel.
 */
package com.pelvovik.demo.live.fragment;

import android.content.Context;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.VirtualVideo;
import com.alvaza.base.downfile.utils.DownLoadUtils;
import com.alvaza.base.downfile.utils.IDownFileListener;
import com.alvaza.base.lib.utils.FileUtils;
import com.alvaza.models.caption.CaptionLiteObject;
import com.bumptech.glide.Glide;
import com.dalrivio.publik.model.ISortApi;
import com.dalrivio.publik.mvp.model.SortModel;
import com.pelvovik.R;
import com.pelvovik.base.BaseFragment;
import com.pelvovik.database.StickerData;
import com.pelvovik.demo.live.LiveRoomViewModel;
import com.pelvovik.fragment.recorder.OnRecorderFragmentListener;
import com.pelvovik.model.StickerInfo;
import com.pelvovik.model.StyleInfo;
import com.pelvovik.utils.CommonStyleUtils;
import com.pelvovik.utils.PathUtils;
import com.pelvovik.utils.Utils;
import com.pelvovik.utils.net.StickerUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Panel of the stickers on the SDK's resource server, category after category, behind a "none"
 * cell. A pick is downloaded, registered with StickerUtils and added to the scene, its frames shown
 * as caption objects over the whole live time at its size in the middle of the 1080-wide preview;
 * a sticker already in the scene is only made current. "None" takes the stickers out.
 */
public class StickerFragment extends BaseFragment {
    /** The live time (seconds) the scene's stickers show for, as LiveRoomViewModel.addDataSource. */
    private static final float DURATION = 3600 * 24;

    private OnRecorderFragmentListener mListener;
    private LiveRoomViewModel mViewModel;
    private VirtualVideo mVirtualVideo;
    private String mTypeUrl, mUrl;
    /**
     * The catalogue items in arrival order; item i sits at adapter position i + 1.
     */
    private final List<com.dalrivio.publik.model.StyleInfo> mStyles = new ArrayList<>();
    private StickerAdapter mAdapter;
    private SortModel mStickerModel;

    public static StickerFragment newInstance() {
        return new StickerFragment();
    }

    /** The catalogue's category and item addresses. */
    public void setUrl(String typeUrl, String url) {
        mTypeUrl = typeUrl;
        mUrl = url;
    }

    /** The composition the stickers are shown in. */
    public void setVirtualVideo(VirtualVideo virtualVideo) {
        mVirtualVideo = virtualVideo;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_room_sticker;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnRecorderFragmentListener, or this cast throws.
        mListener = (OnRecorderFragmentListener) context;
    }

    @Override
    public void initView(View view) {
        $(R.id.iv_sure).setOnClickListener(v -> onBackPressed());
        // The activity scope makes this the same model the room and its other panels see.
        mViewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(LiveRoomViewModel.class);
        RecyclerView list = $(R.id.rv_live_sticker);
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mAdapter = new StickerAdapter();
        list.setAdapter(mAdapter);
        // the categories, then each one's stickers in turn
        mStickerModel = new SortModel(new SortModel.SortAndDataCallBack() {
            // A queue of categories still to fetch, consumed from the front.
            private final List<ISortApi> sorts = new ArrayList<>();

            @Override
            public void onSort(ArrayList<ISortApi> list) {
                sorts.addAll(list);
                next();
            }

            @Override
            public void onData(List data, String id) {
                // Each category's stickers are appended as they arrive, so categories appear in
                // the order they were fetched.
                mStyles.addAll(data);
                mAdapter.notifyDataSetChanged();
                next();
            }

            @Override
            public void onFailed() {
                // A failed category is skipped so that the rest still load.
                next();
            }

            @Override
            public void onSuccess(List data) {
            }

            private void next() {
                // Ends the chain once the queue is empty or the fragment has been detached.
                if (!sorts.isEmpty() && isAdded()) {
                    mStickerModel.getStickerData(sorts.remove(0).getId());
                }
            }
        }, mTypeUrl, mUrl, "stickers");
        mStickerModel.getApiSort();
    }

    private void onPick(int position) {
        if (position == 0) {
            // Iterates over a copy because deleteSticker changes the model's list. Each frame
            // caption comes out of the composition before its StickerInfo is removed.
            for (StickerInfo info : new ArrayList<>(mViewModel.getLiveRoomData().getStickerList())) {
                for (CaptionLiteObject lite : info.getList()) {
                    mVirtualVideo.deleteSubtitle(lite);
                }
                mViewModel.deleteSticker(info);
            }
            mViewModel.setCurrentSticker(null);
            return;
        }
        // Subtracts one for the "none" cell.
        com.dalrivio.publik.model.StyleInfo item = mStyles.get(position - 1);
        // A style registered earlier, in this session or a previous one, skips the download.
        StyleInfo style = StickerUtils.getInstance().getStyleInfo(item.pid, null);
        if (style != null) {
            addSticker(style);
            return;
        }
        String zip = PathUtils.getDownloadZip("sticker_" + item.pid);
        DownLoadUtils down = new DownLoadUtils(getContext(), item.pid, item.caption, zip);
        down.setMethod(false);
        down.DownFile(new IDownFileListener() {
            @Override
            public void onProgress(long id, int progress) {
            }

            @Override
            public void Finished(long id, String path) {
                // Rebuilds the style locally from the catalogue item, marked as a special sticker.
                StyleInfo style = new StyleInfo(true, false);
                style.pid = item.pid;
                style.category = item.category;
                style.icon = item.icon;
                style.caption = item.caption;
                style.resourceId = String.valueOf(item.pid);
                style.st = CommonStyleUtils.STYPE.special;
                File dir = new File(PathUtils.getSpecialPath(), "sticker_" + item.pid);
                try {
                    FileUtils.unzip(path, dir.getAbsolutePath());
                } catch (IOException e) {
                    Log.e("StickerFragment", "unzip sticker " + item.pid + " failed", e);
                    // The zip is deleted on both paths; on failure nothing is registered.
                    new File(path).delete();
                    return;
                }
                new File(path).delete();
                style.mlocalpath = dir.getAbsolutePath();
                // A folder that fails the check is left unregistered, so the next pick downloads
                // it again.
                if (!CommonStyleUtils.checkStyle(dir, style)) {
                    return;
                }
                // Registering lets the next pick of this id be served from the cache.
                StickerUtils.getInstance().putStyleInfo(style);
                StickerData.getInstance().replace(style);
                // The download completes asynchronously; if the fragment has left by then, the
                // style is only cached.
                if (isAdded()) {
                    addSticker(style);
                }
            }

            @Override
            public void Canceled(long id) {
            }
        });
    }

    /** The style's sticker into the scene, once; it becomes the current sticker. */
    private void addSticker(StyleInfo style) {
        // One StickerInfo per pid; picking it again only makes it current.
        for (StickerInfo info : mViewModel.getLiveRoomData().getStickerList()) {
            if (info.getId() == style.pid) {
                mViewModel.setCurrentSticker(info);
                return;
            }
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Half-extents as fractions of the preview. Width is scaled against a 1080 width; height
        // is further scaled by the screen aspect. Example: style.w = style.h = 540 on a 1080x1920
        // screen gives w = 0.25 and h = 540/1080*1080/1920/2 = 0.140625, so the rectangle spans
        // 0.25..0.75 by 0.359375..0.640625.
        float w = style.w / 1080f / 2, h = style.h / 1080f * dm.widthPixels / dm.heightPixels / 2;
        StickerInfo info = new StickerInfo(style.pid);
        // The StickerInfo range is in milliseconds via s2ms, while each frame caption below takes
        // seconds.
        info.setTimelineRange(0, Utils.s2ms(DURATION));
        // Each frame gets a caption over the same centred rectangle for the whole DURATION.
        for (int i = 0; i < style.frameArray.size(); i++) {
            CaptionLiteObject lite = new CaptionLiteObject(style.frameArray.valueAt(i).pic, new RectF(0.5f - w, 0.5f - h, 0.5f + w, 0.5f + h));
            lite.setTimelineRange(0, DURATION);
            info.getList().add(lite);
            mVirtualVideo.addSubtitle(lite);
        }
        mViewModel.addSticker(info);
        mViewModel.setCurrentSticker(info);
    }

    @Override
    public int onBackPressed() {
        if (mListener != null) mListener.onSure();
        return 0;
    }

    /** "None", then the stickers: icon and name. */
    private class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recy_transition, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView icon = holder.itemView.findViewById(R.id.iv_img);
            TextView name = holder.itemView.findViewById(R.id.tv_name);
            if (position == 0) {
                icon.setImageResource(R.mipmap.icon_black_no_choose_bg);
                name.setText(R.string.sticker_none);
            } else {
                com.dalrivio.publik.model.StyleInfo item = mStyles.get(position - 1);
                Glide.with(holder.itemView).load(item.icon).into(icon);
                name.setText(item.category);
            }
            // Reads the position at click time, so it stays correct after rows are inserted.
            holder.itemView.findViewById(R.id.li_img).setOnClickListener(v -> onPick(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            // One more than the items, for the "none" cell.
            return mStyles.size() + 1;
        }
    }
}
