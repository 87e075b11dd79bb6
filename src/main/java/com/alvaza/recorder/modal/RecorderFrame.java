/*
 * Wraps one VisualM drawable for the recorder preview and offers static factories that build
 * image, layer, blend, particle, watermark and beauty frames from textures or files. Setters that
 * change the drawable queue their work through post, so it runs on the preview handler's thread,
 * and they return this for chaining; getters read the drawable directly. A new frame with an empty
 * show rectangle is sized to the whole video from the recorder config. FilterFrame keeps its
 * filter choices in one ordered FilterParam list and re-sends the whole list to applyFilters after
 * every change.
 */
package com.alvaza.recorder.modal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Looper;

import com.alvaza.BaseVirtual;
import com.alvaza.base.lib.utils.FileUtils;
import com.alvaza.base.lib.utils.LogUtil;
import com.alvaza.internal.editor.modal.BlendVisualM;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.ParticleEffect;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.internal.editor.utils.StreamUtils;
import com.alvaza.models.VisualFilterConfig;
import com.alvaza.models.Watermark;
import com.alvaza.recorder.RecorderPreviewUtil;
import com.alvaza.recorder.api.RecorderConfig;
import com.alvaza.recorder.RecorderManager;
import com.alvaza.utils.internal.WatermarkUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class RecorderFrame {
    /**
     * Null unless setParent has been called, as GroupFrame.group does for each member.
     */
    private GroupFrame parent;

    /**
     * Final, so a frame wraps the same drawable for its whole life; every posted setter and each
     * release call acts on it.
     */
    protected final VisualM mDraw;
    /**
     * Provides the handler that post compares against and targets, and receives the render and
     * remove requests for this frame.
     */
    protected final RecorderPreviewUtil previewUtil;
    /**
     * Kept only on this object: setProgress stores it and asks for a render, but this class never
     * passes it to the drawable.
     */
    private float progress;


    /**
     * Returns an AEFragmentLayer rather than a plain frame; the two texture values go straight to
     * the ImageObject along with the fixed first argument 2000.
     */
    public static AEFragmentLayer createLayer(int texture, int textureID, RecorderPreviewUtil previewUtil) {
        return new AEFragmentLayer(new ImageObject(2000, texture, textureID), previewUtil);

    }

    /**
     * Builds a BlendVisualM with the caller's id, attaches both texture values, then wraps it.
     */
    public static RecorderFrame createBlend(int id, int texture, int textureID, RecorderPreviewUtil previewUtil) {
        BlendVisualM draw = new BlendVisualM(0, id);
        draw.setTexture(texture);
        draw.setTextureId(textureID);

        return new RecorderFrame(draw, previewUtil);
    }

    /**
     * Uses the particle effect itself as the drawable, so destroying or releasing this frame
     * releases that effect.
     */
    public static RecorderFrame createParticle(ParticleEffect particleEffect, RecorderPreviewUtil previewUtil) {
        return new RecorderFrame(particleEffect, previewUtil);
    }

    public static RecorderFrame createImage(int texture, int textureId, RecorderPreviewUtil previewUtil) {
        return new RecorderFrame(new ImageObject(0, texture, textureId), previewUtil);
    }

    /**
     * Decodes the watermark image from its path, copies the pixels into a byte array for an
     * ImageObject, and lays it out with WatermarkUtils against the video size from the recorder
     * config. Returns null when decoding yields no bitmap or an IOException is thrown; the stream
     * is closed in every case.
     */
    public static RecorderFrame createWatermark(Context context, Watermark watermark, RecorderPreviewUtil previewUtil) {
        InputStream is = null;
        try {
            is = StreamUtils.openStream(context, watermark.getPath());
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            if (bitmap != null) {
                try {
                    // The buffer is sized by getByteCount, so copyPixelsToBuffer fits exactly; an
                    // ARGB_8888 bitmap of 100 by 50 needs 100 * 50 * 4 = 20000 bytes.
                    ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
                    bitmap.copyPixelsToBuffer(buffer);
                    ImageObject object = new ImageObject(1004, buffer.array(), bitmap.getWidth(), bitmap.getHeight());
                    WatermarkUtils.applyLayout(watermark, new BaseVirtual.Size(RecorderManager.getInstance().getConfig().getVideoWidth(), RecorderManager.getInstance().getConfig().getVideoHeight())
                            , bitmap.getWidth(), bitmap.getHeight(), object);
                    return new RecorderFrame(object, previewUtil);
                } finally {
                    // Recycled on the success path too, after its pixels were copied, its width
                    // and height read and the frame built.
                    bitmap.recycle();
                }
            }

        } catch (IOException e) {
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }

        return null;
    }

    /**
     * 内部使用
     *
     * @param visualM
     */
    protected RecorderFrame(VisualM visualM, RecorderPreviewUtil previewUtil) {
        // previewUtil is assigned before the rect check because setRect goes through post, which
        // needs previewUtil's handler.
        this.previewUtil = previewUtil;
        mDraw = visualM;
        // Only an empty show rect is replaced, with the full video frame; for a 720 by 1280 config
        // that is Rect(0, 0, 720, 1280). The change is posted, so off the preview thread it lands
        // after the constructor returns.
        if (mDraw.getShowRect().isEmpty()) {
            setRect(new Rect(0, 0, getConfig().getVideoWidth(), getConfig().getVideoHeight()));
        }
    }

    /* <p/>
      内部使用，设置父亲frame
     *
     * @param parent
     */
    protected void setParent(GroupFrame parent) {
        // GroupFrame.group calls this for each member once the group frame exists.
        this.parent = parent;
    }

    public GroupFrame getParent() {
        return parent;
    }

    /**
     * Reads the singleton's config on every call, so the constructor uses whatever size the
     * manager holds at that moment.
     */
    private RecorderConfig getConfig() {
        return RecorderManager.getInstance().getConfig();
    }

    /**
     * 获取内部对象
     *
     * @return
     */
    public VisualM getVisual() {
        return mDraw;
    }

    /**
     * 获取id
     *
     * @return
     */
    public int getId() {
        return mDraw.getId();
    }

    /**
     * 获取类型
     *
     * @return
     */
    public int getType() {
        return mDraw.getType();
    }

    /**
     * 设置放置区域
     *
     * @param rect
     * @return
     */
    public RecorderFrame setRect(final Rect rect) {
        // The Rect object is captured, not copied, so if the task is queued, changes the caller
        // makes to it before the task runs are what the drawable receives.
        post(new Runnable() {
            @Override
            public void run() {
                mDraw.setShowRect(rect, null);
            }
        });
        return this;
    }

    /**
     * 设置裁剪区域
     *
     * @param rect
     * @return
     */
    public RecorderFrame setCrop(final Rect rect) {
        post(new Runnable() {
            @Override
            public void run() {
                mDraw.setClipRect(rect, null);
            }
        });
        return this;
    }

    /**
     * 设置层次
     *
     * @param layer
     * @return
     */
    public RecorderFrame setLayer(final int layer) {
        // Called off the preview thread, the new layer is applied later, so getIndex may still
        // return the old value until the queued task runs.
        post(new Runnable() {
            @Override
            public void run() {
                mDraw.setLayer(layer);
            }
        });
        return this;
    }

    /**
     * 获取层次
     *
     * @return
     */
    public int getIndex() {
        return mDraw.getLayer();
    }

    /**
     * 设置在视频中对应点的偏移量
     *
     * @param rx
     * @param ry
     * @return
     */
    public RecorderFrame setOffset(final int rx, final int ry) {
        // Queued like the other setters; FilterFrame's constructor uses it to apply the manager's
        // current offset.
        post(new Runnable() {
            @Override
            public void run() {
                mDraw.setOffset(rx, ry);
            }
        });
        return this;
    }

    /**
     * @hide
     */
    public RecorderFrame setEnabled(final boolean enabled) {
        // isVisible reads the drawable's enabled flag directly, so it can lag a queued change;
        // GroupFrame's constructor calls this with false.
        post(new Runnable() {
            @Override
            public void run() {
                mDraw.setEnabled(enabled);
            }
        });
        return this;
    }

    /**
     * @hide
     */

    public boolean isVisible() {
        return mDraw.isEnabled();
    }

    /**
     * 应用滤镜
     *
     * @param list
     * @return
     */
    protected RecorderFrame applyFilters(final List<VisualFilterConfig> list) {
        // The list is copied when this is called, so later changes to it do not reach the
        // pending apply. The first config
        // replaces the current filters, the rest are appended in order, then all are applied. A
        // null or empty list clears filters from index 0.
        final List<VisualFilterConfig> items = list == null ? null : new ArrayList<VisualFilterConfig>(list);
        post(new Runnable() {
            @Override
            public void run() {
                if (items != null && items.size() > 0) {
                    mDraw.setFilter(items.get(0).getId(), items.get(0).build(), true);
                    for (int i = 1; i < items.size(); i++) {
                        mDraw.addFilter(items.get(i).getId(), items.get(i).build());
                    }
                    mDraw.applyFilters();
                } else {
                    mDraw.clearFilters(0);
                }
            }
        });

        return this;
    }

    /**
     * Public entry to the protected applyFilters; FilterFrame's setters call applyFilters
     * themselves with their own configs list.
     */
    public RecorderFrame setFilters(List<VisualFilterConfig> list) {
        return applyFilters(list);
    }

    /**
     * @hide
     */
    public void setProgress(float progress) {
        // Not posted: the field changes on the calling thread at once, then previewUtil is asked
        // to render this frame.
        this.progress = progress;
        previewUtil.requestRender(this);
    }

    /**
     * @hide
     */
    public float getProgress() {
        return progress;
    }

    // Runs directly on the preview thread, otherwise posts to it
    protected void post(Runnable runnable) {
        if (previewUtil.getHandler().getLooper() == Looper.myLooper()) {
            // Running inline means the change is done before post returns; queued tasks run in
            // posting order, so successive setters apply in call order.
            runnable.run();
        } else {
            previewUtil.getHandler().post(runnable);
        }
    }

    /**
     * @hide
     */
    public void destroy() {
        // Removes the frame from the preview first, then releases its drawable; unregister does
        // only the removal and leaves the drawable unreleased.
        previewUtil.removeFrame(this);
        releaseVisual();
    }

    /**
     * @hide
     */
    public void unregister() {
        previewUtil.removeFrame(this);
    }

    /**
     * @hide
     */
    public void releaseVisual() {
        if (mDraw != null) {
            mDraw.release();
        }
    }

    /**
     * Releases the drawable when the frame is garbage-collected and lets Object.finalize run even
     * if release throws.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            mDraw.release();
        } finally {
            super.finalize();
        }
    }

    @Override
    public String toString() {
        return "Frame{" +
                "mProgress=" + progress +
                ", previewUtil=" + previewUtil +
                ", mFrameParent=" + parent +
                ", mInternalFrame=" + mDraw +
                '}';
    }

    /**
     * Frame whose FilterParam holds skin beauty, two face adjustments, one filter and a tone list
     * in one ordered configs list. Skin and face entries are inserted at the front while filter
     * and tones are appended, so enabling skin beauty, then setting a face adjustment, then a
     * filter gives [faceAdjustment, skinBeauty, filter], and the face adjustment becomes the
     * first, replacing filter.
     */
    public static class FilterFrame extends RecorderFrame {
        /**
         * getFilterState hands out this same object, so edits made through it take effect only
         * when a later setter re-applies configs.
         */
        private FilterParam mFilterState = new FilterParam();


        public FilterParam getFilterState() {
            return mFilterState;
        }

        /**
         * @hide
         */
        FilterFrame(VisualM visualM, RecorderPreviewUtil recorderPreviewUtil) {
            // Takes the manager's current offset through a queued setter, but marks the drawable
            // standalone directly on the calling thread.
            super(visualM, recorderPreviewUtil);
            setOffset(RecorderManager.getInstance().getOffsetX(), RecorderManager.getInstance().getOffsetY());
            visualM.setStandalone(true);
        }

        /** The camera frame's size and turn, as the recorder delivers them. */
        public int getWidth() {
            return RecorderManager.getInstance().getVideoParams().getPreviewWidth();
        }

        public int getHeight() {
            return RecorderManager.getInstance().getVideoParams().getPreviewHeight();
        }

        public int getAngle() {
            return RecorderManager.getInstance().getPreviewAngle();
        }

        /** The group frame this frame was grouped into, or null. */
        public GroupFrame getLayer() {
            return getParent();
        }

        /**
         * 创建独立滤镜
         */
        public static FilterFrame createBeauty(int texture, int textureID, RecorderPreviewUtil previewUtil) {
            // Builds an ImageObject with the fixed first argument 1006 and the given textures,
            // wrapped so the filter setters below can act on it.
            return new FilterFrame(new ImageObject(1006, texture, textureID), previewUtil);
        }


        /**
         * @return
         * @category 美肤开关
         */
        public FilterFrame setSkinBeautyEnabled(boolean skinBeauty) {
            // Enabling creates one SkinBeauty at the front of the list and re-applies even if it
            // already existed; disabling with none present returns without re-applying.
            if (skinBeauty) {
                if (mFilterState.skinBeauty == null) {
                    mFilterState.skinBeauty = new VisualFilterConfig.SkinBeauty();
                    mFilterState.configs.add(0, mFilterState.skinBeauty);
                }
            } else {
                if (mFilterState.skinBeauty == null) {
                    return this;
                }
                mFilterState.configs.remove(mFilterState.skinBeauty);
                mFilterState.skinBeauty = null;
            }
            applyFilters(mFilterState.configs);
            return this;
        }

        /**
         * @param skinBeauty {@link VisualFilterConfig.SkinBeauty}
         * @return
         * @category 设置美肤参数
         */
        public FilterFrame setSkinBeauty(VisualFilterConfig.SkinBeauty skinBeauty) {
            // Copies values into the existing config only; if skin beauty is not enabled the call
            // does nothing, so setSkinBeautyEnabled(true) must come first.
            if (mFilterState.skinBeauty != null) {
                mFilterState.skinBeauty.copyValue(skinBeauty);
                applyFilters(mFilterState.configs);
            }
            return this;
        }

        /**
         * 设置美型，null为清除
         *
         * @param faceAdjustment 详见
         * @see com.alvaza.models.VisualFilterConfig.FaceAdjustment
         */
        public FilterFrame setFaceAdjustment(final VisualFilterConfig.FaceAdjustment faceAdjustment) {
            // Keeps its own copy, so the caller's object is never stored; later calls copy values
            // into that copy and re-insert it at the front if it is missing from configs. Null
            // removes it and re-applies only when one was set.
            if (faceAdjustment != null) {
                if (mFilterState.faceAdjustment != null) {
                    mFilterState.faceAdjustment.copyValue(faceAdjustment);
                    if (mFilterState.configs.indexOf(mFilterState.faceAdjustment) == -1) {
                        mFilterState.configs.add(0, mFilterState.faceAdjustment);
                    }
                } else {
                    mFilterState.faceAdjustment = faceAdjustment.copy();
                    mFilterState.configs.add(0, mFilterState.faceAdjustment);
                }
                applyFilters(mFilterState.configs);
            } else {
                if (mFilterState.faceAdjustment != null) {
                    mFilterState.configs.remove(mFilterState.faceAdjustment);
                    mFilterState.faceAdjustment = null;
                    applyFilters(mFilterState.configs);
                }
            }
            return this;
        }

        /**
         * 设置美型，null为清除
         *
         * @param faceAdjustment 详见
         * @see VisualFilterConfig.FaceAdjustmentExtra
         */
        public FilterFrame setFaceAdjustmentExtra(final VisualFilterConfig.FaceAdjustmentExtra faceAdjustment) {
            // Same rules as setFaceAdjustment for the extra adjustment; of the front-inserted
            // entries, whichever was added to configs last is first.
            if (faceAdjustment != null) {
                if (mFilterState.faceAdjustmentExtra != null) {
                    mFilterState.faceAdjustmentExtra.copyValue(faceAdjustment);
                    if (mFilterState.configs.indexOf(mFilterState.faceAdjustmentExtra) == -1) {
                        mFilterState.configs.add(0, mFilterState.faceAdjustmentExtra);
                    }
                } else {
                    mFilterState.faceAdjustmentExtra = faceAdjustment.copy();
                    mFilterState.configs.add(0, mFilterState.faceAdjustmentExtra);
                }
                applyFilters(mFilterState.configs);
            } else {
                if (mFilterState.faceAdjustmentExtra != null) {
                    mFilterState.configs.remove(mFilterState.faceAdjustmentExtra);
                    mFilterState.faceAdjustmentExtra = null;
                    applyFilters(mFilterState.configs);
                }
            }
            return this;
        }

        /**
         * @param path
         * @category 设置滤镜 path为null为清除
         */
        public void setFilterPath(Context context, String path) {
            // The old filter is dropped first; a new one is built only when FileUtils.isExist
            // accepts the path, so a missing path clears the filter, and the list is re-applied
            // either way.
            if (mFilterState.filter != null) {
                mFilterState.configs.remove(mFilterState.filter);
                mFilterState.filter = null;
            }
            if (FileUtils.isExist(context, path)) {
                mFilterState.filter = new VisualFilterConfig(path);
                mFilterState.configs.add(mFilterState.filter);
            }
            applyFilters(mFilterState.configs);
        }

        /**
         * @param filter
         * @category 设置滤镜 null为清除
         */
        public void setFilter(Context context, VisualFilterConfig filter) {
            // Unlike setFaceAdjustment this stores the caller's object itself, so later changes to
            // it reach the next apply; null clears and still re-applies.
            if (mFilterState.filter != null) {
                mFilterState.configs.remove(mFilterState.filter);
            }
            mFilterState.filter = filter;
            if (mFilterState.filter != null) {
                mFilterState.configs.add(mFilterState.filter);
            }
            applyFilters(mFilterState.configs);
        }

        /**
         * @param configs
         * @category 设置调色 null为清除
         */
        public void setToneList(Context context, List<VisualFilterConfig> configs) {
            // Old tones are removed from configs one by one and the same toneList instance is
            // cleared and reused; configs failing isValid are logged and skipped, and valid ones
            // go to the end of configs.
            if (mFilterState.toneList != null) {
                for (VisualFilterConfig config : mFilterState.toneList) {
                    mFilterState.configs.remove(config);
                }
                mFilterState.toneList.clear();
            } else {
                mFilterState.toneList = new ArrayList<VisualFilterConfig>();
            }
            if (configs != null) {
                for (VisualFilterConfig config : configs) {
                    if (config.isValid()) {
                        mFilterState.toneList.add(config);
                    } else {
                        LogUtil.d("Frame", "setToneList: isvalid ," + config);
                    }
                }
            }
            if (mFilterState.toneList != null && mFilterState.toneList.size() > 0) {
                mFilterState.configs.addAll(mFilterState.toneList);
            }
            applyFilters(mFilterState.configs);
        }


        /**
         * 设置滤镜的强度
         *
         * @param value
         */
        public void setFilterValue(float value) {
            // Changes the current filter's default value and re-applies; with no filter set this
            // does nothing.
            if (mFilterState.filter != null) {
                mFilterState.filter.setDefaultValue(value);
                applyFilters(mFilterState.configs);
            }
        }


        /**
         * 设置绘制标志
         *
         * @param flip
         * @param negate
         * @return
         */
        public FilterFrame setFlags(final boolean flip, final boolean negate) {
            // Queued like the base setters; both flags go straight to the drawable's setFlags.
            post(new Runnable() {
                @Override
                public void run() {
                    mDraw.setFlags(flip, negate);
                }
            });
            return this;
        }
    }
}
