/*
 * Shows an ordered list of VideoTabBean slots, each of which may hold a MediaObject, with a
 * running number, name, duration, cover and type icon. The user can reorder slots with a
 * long-press drag and empty them with a swipe or the delete button. Data lives in the datas list,
 * which setDatas, addAll, add and update change before a refresh. Click and delete listeners are
 * made once per holder in onCreateViewHolder and given the current position on each bind. Missing
 * cover thumbnails are built on one background thread, and purge stops it.
 */
package com.dalrivio.publik.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.base.lib.utils.ThreadPoolUtils;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaType;
import com.dalrivio.publik.R;
import com.dalrivio.publik.bean.VideoTabBean;
import com.dalrivio.publik.listener.RecyclerMoveListener;
import com.dalrivio.publik.model.VideoOb;
import com.dalrivio.publik.utils.Utils;
import com.dalrivio.publik.utils.glide.GlideUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MediaCheckAdapter2 extends RecyclerView.Adapter<MediaCheckAdapter2.ViewHolder> implements
        RecyclerMoveListener {
    private static final String TAG = "MediaCheckAdapter2";
    private OnItemClickListener mOnItemClickListener;
    private LayoutInflater mLayoutInflater;
    private boolean bHideMediaType = false;//不显示媒体类型
    private boolean bHideMediaDuration = false;//不显示媒体时长
    private boolean bHideDelete = false;//隐藏删除按钮
    /**
     * Index of the slot that gets special drag-mask handling in onBindViewHolder; -1 matches no
     * row.
     */
    private int mLastCheck = -1;
    private boolean mShowSS = false;
    /**
     * onCreateViewHolder and onBindViewHolder both read this flag, and bind casts the holder tag
     * to the listener set at creation, so its value must not change once holders exist.
     */
    private boolean enableEditClick = true;//是否显示编辑点击事件
    private boolean isGif = false;

    public void setShowSS(boolean mShowSS) {
        this.mShowSS = mShowSS;
    }

    public void setLastCheck(int mLastCheck) {
        this.mLastCheck = mLastCheck;
        notifyDataSetChanged();
    }

    public void setDatas(List<VideoTabBean> datas) {
        // The list is kept by reference, so later addAll or clear calls also change the caller's
        // list.
        this.datas = datas;
        notifyDataSetChanged();
    }

    private List<VideoTabBean> datas = new ArrayList<>();

    public List<VideoTabBean> getDatas() {
        return datas;
    }

    public void setEnableEditClick(boolean enableEditClick) {
        this.enableEditClick = enableEditClick;
    }

    public void setGif(boolean isGif) {
        this.isGif = isGif;
    }

    /**
     * 不显示媒体类型
     */
    public void setHideMediaType(boolean bHideMediaType) {
        this.bHideMediaType = bHideMediaType;
    }

    /**
     * 不显示时长
     */
    public void setHideMediaDuration(boolean bHideMediaDuration) {
        this.bHideMediaDuration = bHideMediaDuration;
    }

    /**
     * 隐藏删除按钮
     */
    public void setHideDelete(boolean bHideDelete) {
        this.bHideDelete = bHideDelete;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        //交换 集合的数据的交换
        Collections.swap(datas, fromPosition, toPosition);
        //  2.adapter刷新数据的位置交换
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public boolean onItemRemove(int position) {
        // A swipe does not remove the row: the slot stays, and only its media is set to null, so
        // the count is unchanged. An index that is out of range is caught and printed instead of
        // thrown.
        try {
            datas.get(position).setMediaObjects(null);//先置空，必要时删除
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
        if (mOnItemClickListener != null)
            mOnItemClickListener.onDelete(position);
        return true;
    }

    /**
     * Set when an ItemTouchHelper drag starts, so that clearView tells the rest apart from a swipe
     * or a plain selection and reports onMove only after a real drag.
     */
    private boolean DRAG = false;

    @Override
    public void clearView(RecyclerView.ViewHolder viewHolder, RecyclerView recyclerView) {
        // A full refresh here renumbers every row and resets each listener's stored position after
        // the swaps made during the drag.
        if (DRAG) {
            notifyDataSetChanged();
            DRAG = false;
            if (mOnItemClickListener != null)
                mOnItemClickListener.onMove();
        }
        if (viewHolder != null)
            ((ViewHolder) viewHolder).mFlDrag.setVisibility(View.GONE);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            DRAG = true;
        }
        if (viewHolder != null) {
            // Any selection with a holder, whether drag or swipe, vibrates and shows the drag
            // mask; clearView hides the mask again.
            Utils.onVibrator(viewHolder.itemView.getContext());
            ((ViewHolder) viewHolder).mFlDrag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 清空数据
     */
    public void clear() {

        if (null != datas) {
            datas.clear();
        } else {
            // This branch is reached after setDatas(null), so the adapter again has a list for
            // getItemCount.
            datas = new ArrayList<VideoTabBean>();
        }

        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * 获取所有数据
     */
    public List<VideoTabBean> getList() {
        return datas;
    }

    /**
     * 添加所有
     */
    public void addAll(List<VideoTabBean> list) {
        // Entries are copied into the current list, not swapped for it, so a null or empty
        // argument just leaves no rows.
        datas.clear();
        if (list != null && list.size() > 0) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 添加元素
     */
    public void add(MediaObject item) {
        // The item fills the first empty slot, e.g. with slots [A, null, null] it lands at index
        // 1. If every slot is full, it is dropped, yet the list still refreshes.
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getMediaObjects() == null) {
                datas.get(i).setMediaObjects(item);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 更改
     */
    public void update(int position, MediaObject item) {
        // A negative position or a null item is ignored; a position past the end throws inside the
        // try and is only printed.
        if (position >= 0 && item != null)
            try {
                datas.get(position).setMediaObjects(item);
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (mLayoutInflater == null)
            mLayoutInflater = LayoutInflater.from(parent.getContext());

        View view = mLayoutInflater.inflate(R.layout.adapter_media_check2, parent, false);
        final ViewHolder holder = new ViewHolder(view);

        //删除按钮监听器
        ViewDeleteClickListener delListener = new ViewDeleteClickListener();
        holder.delete.setOnClickListener(delListener);
        holder.delete.setTag(delListener);
        // The listener is also stored as the holder tag, so onBindViewHolder can find it and give
        // it the row position.
        if (enableEditClick) {
            //点击监听器
            ViewClickListener clickListener = new ViewClickListener();
            holder.mImageView.setOnClickListener(clickListener);
            holder.setTAG(clickListener);
        }
        return holder;
    }

    //删除按钮
    class ViewDeleteClickListener implements View.OnClickListener {
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            try {
                datas.get(position).setMediaObjects(null);//先置空，必要时删除
            } catch (Exception e) {
                e.printStackTrace();
            }
            notifyDataSetChanged();
            if (mOnItemClickListener != null)
                mOnItemClickListener.onDelete(position);
        }
    }

    //点击事件
    class ViewClickListener implements View.OnClickListener {
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClick(position);
        }
    }

    /**
     * 编辑的回调
     */
    public interface OnItemClickListener {

        void onItemClick(int position);

        void onDelete(int position);

        void onMove();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Rebinding updates the per-holder listeners, so a click reports the position of the row
        // the holder shows now.
        if (enableEditClick) {
            ViewClickListener clickListener = (ViewClickListener) holder.getTAG();
            clickListener.setPosition(position);
        }
        if (bHideDelete)
            holder.delete.setVisibility(View.GONE);
        else {
            ViewDeleteClickListener delListener = (ViewDeleteClickListener) holder.delete.getTag();
            delListener.setPosition(position);
        }
        //左侧的数字
        holder.tvNum.setText(Integer.toString(position + 1));

        //拖动遮罩的显示
        if (isGif) {
            // GIF mode inverts the mask: it covers every row except mLastCheck, whereas otherwise
            // only mLastCheck is masked.
            holder.mFlDrag.setVisibility(position == mLastCheck ? View.GONE : View.VISIBLE);
        } else {
            if (position == mLastCheck)
                holder.mFlDrag.setVisibility(View.VISIBLE);
            else
                holder.mFlDrag.setVisibility(View.GONE);
        }
        final MediaObject mediaObject;
        VideoTabBean videoTabBean = datas.get(position);
        if (videoTabBean.getMediaObjects() != null) {
            mediaObject = videoTabBean.getMediaObjects();
        } else {
            mediaObject = null;
        }
        holder.tvVideoName.setText(videoTabBean.getConfigName());
        if (bHideMediaDuration && bHideMediaType)
            holder.buttomLayout.setVisibility(View.GONE);
        else {
            holder.buttomLayout.setVisibility(View.VISIBLE);

            //时长
            if (bHideMediaDuration)
                holder.tvDuration.setVisibility(View.GONE);
            else {
                holder.tvDuration.setVisibility(View.VISIBLE);
                // The parameter is shown as whole seconds when its text ends in ".0", e.g. "3.0"
                // becomes "3s" while "2.5" becomes "2.5s".
                holder.tvDuration.setText(String.valueOf(videoTabBean.getParameter()).replaceAll("\\.0$", "")+"s");
            }
        }

            //封面
            holder.coverPath = null;
            if (mediaObject != null) {
                String dst = Utils.getMediaThumbPath(mediaObject);
                holder.coverPath = dst;
                // With no thumbnail file yet, a default image is shown at once, and a copy() of
                // the media is handed to the single-thread executor to write one at dst.
                if (!new File(dst).exists()) {
                    holder.mImageView.setImageResource(R.drawable.vepub_ve_default);
                    threadPoolExecutor.execute(new ThreadPoolUtils.ThreadPoolRunnable() {
                        @Override
                        public void onBackground() {
                            Utils.getMediaThumb(mediaObject.copy(), dst);
                        }

                        @Override
                        public void onEnd() {
                            // A recycled holder may have been rebound to another slot before this
                            // runs; the path check stops it from showing a stale cover. If no file
                            // was written, the media's own path is used instead.
                            if (dst.equals(holder.coverPath))
                                setCover(holder.mImageView, new File(dst).exists() ? dst : mediaObject.getMediaPath());
                        }
                    });
                } else {
                    setCover(holder.mImageView, dst);
                }
            } else
                holder.mImageView.setImageResource(R.drawable.icon_add_bg);

            //设置类型
            if (bHideMediaType)
                holder.ivType.setVisibility(View.GONE);
            else {
                holder.ivType.setVisibility(View.VISIBLE);
                if (mediaObject != null) {
                    if (mediaObject.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
                        holder.ivType.setImageResource(R.drawable.vepub_edit_item_video);
                    } else {
                        // Non-video media shows the text icon only when its tag is a VideoOb with
                        // isExtPic equal to 1, and the image icon otherwise.
                        Object obtag = mediaObject.getTag();
                        boolean extPic = false;
                        if (obtag instanceof VideoOb) {
                            VideoOb v = (VideoOb) obtag;
                            if (null != v && v.isExtPic == 1)
                                extPic = true;
                        }

                        holder.ivType.setImageResource(extPic ? R.drawable.vepub_edit_item_text : R.drawable.vepub_edit_item_image);
                    }
                } else
                    holder.ivType.setVisibility(View.GONE);
            }
    }

    private void setCover(ImageView imageView, String dst) {
        GlideUtils.setCover(imageView, dst, true, 150, 150, 10, R.drawable.vepub_ve_default);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * 得到视频数量（不包含占位）
     */
    public int getVideoCount() {
        int size = getItemCount();
        int num = 0;
        for (int i = 0; i < size; i++) {
            MediaObject item = getItem(i);
            if (item != null && item.getMediaType() == MediaType.MEDIA_VIDEO_TYPE)
                num++;
        }
        return num;
    }

    /**
     * 根据下标获取判断对象
     */
    public MediaObject getItem(int position) {
        // Positions outside 0 to count minus 1 return null instead of throwing, as do slots that
        // hold no media.
        if (position >= 0 && position <= getItemCount() - 1)
            return datas.get(position).getMediaObjects();
        return null;
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        View buttomLayout;
        ImageView ivType;
        RelativeLayout mPreviewFrameLayout;
        View delete;
        TextView tvDuration;
        TextView tvNum;
        ImageView mImageView;
        FrameLayout mFlDrag;
        TextView tvVideoName;

        public Object getTAG() {
            return TAG;
        }

        public void setTAG(Object TAG) {
            this.TAG = TAG;
        }

        /**
         * Holds the ViewClickListener made in onCreateViewHolder when edit clicks are on;
         * otherwise it stays null.
         */
        Object TAG;

        String coverPath;

        ViewHolder(View itemView) {
            super(itemView);
            buttomLayout = itemView.findViewById(R.id.buttomLayout);
            ivType = (ImageView) itemView.findViewById(R.id.ivItemType);
            mPreviewFrameLayout = (RelativeLayout) itemView.findViewById(R.id.previewFrame);
            delete = itemView.findViewById(R.id.part_delete);
            tvDuration = (TextView) itemView.findViewById(R.id.item_duration);
            tvNum = (TextView) itemView.findViewById(R.id.tv_media_num);
            mImageView = (ImageView) itemView.findViewById(R.id.cover);
            mFlDrag = (FrameLayout) itemView.findViewById(R.id.fl_drag);
            tvVideoName = (TextView) itemView.findViewById(R.id.tvVideoName);
        }
    }

    /**
     * One worker thread means thumbnails are made one at a time, in the order the binds ask for
     * them.
     */
    private ExecutorService threadPoolExecutor = Executors.newSingleThreadExecutor();

    /**
     * 清理后台任务
     */
    public void purge() {
        // After shutdownNow, any later bind that needs a missing thumbnail makes execute throw
        // RejectedExecutionException, so purge is for when the list is no longer shown.
        threadPoolExecutor.shutdownNow();
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Both long-press drag and swipe are always on; a swipe goes to onItemRemove.
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }
}
