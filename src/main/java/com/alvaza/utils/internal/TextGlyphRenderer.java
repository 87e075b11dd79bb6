/*
 * Answers text requests from the video editor through invoke. Each request comes as a byte array
 * read with DataReader, and its type selects line metrics, a rendered text bitmap, or the text
 * outline sampled into point arrays. All requests share one Paint, Canvas, bounds Rect and set of
 * paths, so invoke is synchronized. Rendered bitmaps are reused from an LruCache keyed by size and
 * config. Outline points borrow PointF objects from a static pool and return them once they are
 * copied into float arrays.
 */
package com.alvaza.utils.internal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.SparseArray;

import com.alvaza.CoreHelper;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.utils.DataReader;

import java.util.ArrayList;
import java.util.List;

public class TextGlyphRenderer implements EnhanceVideoEditor.Renderer {
    /**
     * When false, or below API 19, renderTextPath measures the raw glyph path instead of merging
     * glyphs with Path.op.
     */
    private final boolean supportsUnion = SdkFeatures.isPathOpSupported();
    private Paint paint;

    private final Rect bounds = new Rect();

    private final SparseArray<TextMetrics> metricsCache = new SparseArray<>();

    /**
     * lineHeight and ascent are what invoke type 1 returns; renderText uses lineHeight for the
     * bitmap height.
     */
    private static class TextMetrics {
        float textSize, lineHeight, ascent;
    }

    private void initPaint() {
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
            paint.setColor(Color.WHITE);
        }
    }

    private Path textPath, unionPath;
    private PathMeasure pathMeasure;

    /**
     * Paths are created once and reset on each call, so each outline starts empty. unionPath
     * exists only when union is supported.
     */
    private void resetPaths() {
        initPaint();
        if (textPath == null) {
            textPath = new Path();
        }
        textPath.reset();
        if (pathMeasure == null) {
            pathMeasure = new PathMeasure();
        }
        if (supportsUnion) {
            if (unionPath == null) {
                unionPath = new Path();
            }
            unionPath.reset();
        }
    }

    private final Canvas canvas = new Canvas();

    /**
     * Capacity is counted in bytes because sizeOf returns getByteCount, so 196000 allows, for
     * example, nine ARGB_8888 bitmaps of 100x50 (20000 bytes each).
     */
    private final LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(196000) {
        @Override
        protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
            onBitmapRemoved(evicted, key, oldValue, newValue);
        }

        @Override
        protected int sizeOf(String key, Bitmap value) {
            return bitmapSize(key, value);
        }

        // 通过key， 值,返回内存大小
        protected int bitmapSize(String key, Bitmap value) {
            if (value == null || value.isRecycled()) {
                return 0;
            }

            return value.getByteCount();
        }

        protected void onBitmapRemoved(boolean evicted, String key, Bitmap oldValue,
                                       Bitmap newValue) {
            // Any bitmap leaving the cache is recycled, whether it is evicted, replaced or cleared
            // by evictAll.
            super.entryRemoved(evicted, key, oldValue, newValue);
            if (oldValue != null) {
                oldValue.recycle();
            }
        }
    };

    /**
     * Requests with the same width, height and config get the same Bitmap back, which the caller
     * clears and redraws. A bitmap larger than the whole cache is created but not stored.
     */
    private Bitmap obtainBitmap(int width, int height, Bitmap.Config config) {
        //search cache
        String key = String.format("%d_%d_%d", width, height, config.ordinal());
        Bitmap bitmap = bitmapCache.get(key);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, config);
            //cache
            if (bitmap.getByteCount() <= bitmapCache.maxSize()) {
                bitmapCache.put(key, bitmap);
            }
        }

        return bitmap;
    }

    // type 1: text metrics, 2: text bitmap, 3: text outline points
    @Override
    public synchronized Object invoke(int type, int payload, Object data) {
        // The reader is recycled in finally on every path. Data that is not a byte array gives
        // null, and any RuntimeException is printed and also gives null.
        DataReader in = DataReader.obtain();
        try {
            if (!(data instanceof byte[])) {
                return null;
            }

            byte[] bytes = (byte[]) data;
            initPaint();
            in.setData(bytes, 0, bytes.length);
            if (type == 1) {
                String text = in.readString();
                float size = in.readFloat();

                // Returns the line height and the ascent
                TextMetrics metrics = metricsFor(text, size);
                // The reply is written into the same reader after clearing it, as two floats: line
                // height then ascent.
                in.clear();
                in.writeFloat(metrics.lineHeight);
                in.writeFloat(metrics.ascent);

                return in.toByteArray();
            } else if (type == 2) {
                return renderText(in);
            } else if (type == 3) {
                return renderTextPath(in);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            in.recycle();
        }

        return null;
    }

    /**
     * acquire may return null when the pool is empty, in which case a new PointF is made.
     */
    static Pools.ObjectPool<PointF> pointPool = new Pools.ObjectPool<>(500);

    /**
     * Reads font, size, an alpha flag (1 selects ALPHA_8), the text and a maximum width in that
     * order. Returns the bitmap with a byte array of width, height, bounds left, top, width,
     * height and the advance, or null when the text is null or has no visible box.
     */
    private Object renderText(DataReader in) {
        String font = in.readString();
        float size = in.readFloat();
        boolean useAlpha = in.readInt() == 1;
        String text = in.readString();
        int maxWidth = in.readInt();

        if (text == null) {
            return null;
        }
        //FIXME maybe can reuse metrics
        TextMetrics metrics = metricsFor(font, size);

        paint.setTypeface(CoreHelper.getTTFace(font));
        paint.setTextSize(size);
        float advance = paint.measureText(text);

        bounds.setEmpty();
        paint.getTextBounds(text, 0, text.length(), bounds);

        // A leading full-width or ASCII space gets the box advance by line height, so blank-led
        // text still yields a bitmap. An empty string fails at charAt, and invoke turns that into
        // null.
        if (text.charAt(0) == '　' || text.charAt(0) == ' ') {// 全角空格和
            // 半角空格
            bounds.set(0, 0, (int) advance, (int) metrics.lineHeight);
        }

        if (bounds.width() <= 0 || bounds.height() <= 0) {
            return null;
        }

        in.clear();

        Bitmap bmp;
        // For example, an advance of 40.4 rounds to 40, a bounds width of 42 wins, and a maxWidth
        // of 100 leaves 42.
        int width = Math.min(maxWidth, Math.max(Math.round(advance), bounds.width()));
        int height = Math.round(metrics.lineHeight);
        //from cache or create one
        bmp = obtainBitmap(width, height, useAlpha ? Bitmap.Config.ALPHA_8 : Bitmap.Config.ARGB_8888);

        canvas.setBitmap(bmp);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // Offsetting by -bounds.left and |bounds.top| puts the glyph box's top-left at the bitmap
        // origin with the baseline at |top|.
        canvas.drawText(text, -bounds.left, Math.abs(bounds.top), paint);

        in.writeInt(width);
        in.writeInt(height);
        in.writeInt(bounds.left);
        in.writeInt(bounds.top);

        in.writeInt(bounds.width());
        in.writeInt(bounds.height());
        in.writeFloat(advance);
        return new Object[]{bmp, in.toByteArray()};
    }

    private TextMetrics metricsFor(String font, float size) {
        // An empty or null font name uses a fixed id; otherwise the font name's hash is the key.
        int fontId = TextUtils.isEmpty(font) ? 1544803905
                : font.hashCode();
        TextMetrics metrics = metricsCache.get(fontId);

        if (metrics == null) {
            metrics = new TextMetrics();
            metrics.textSize = size;

            Typeface tf = CoreHelper.getTTFace(font);
            paint.setTextSize(size);
            // For a custom typeface the default face is measured first, so the result is at least
            // the default's values: default spacing 28 against custom 24 gives 28. The paint keeps
            // the custom typeface afterwards.
            if (tf != null && tf != Typeface.DEFAULT) {
                paint.setTypeface(null);
                metrics.lineHeight = paint.getFontSpacing();
                metrics.ascent = Math.abs(paint.ascent());
            }
            paint.setTypeface(tf);

            metrics.lineHeight = Math.max(metrics.lineHeight, paint.getFontSpacing());
            metrics.ascent = Math.max(metrics.ascent, Math.abs(paint.ascent()));
        }
        return metrics;
    }

    // Samples the text outline into point arrays, one per contour
    private Object renderTextPath(DataReader in) {
        // Reads font, size, an outline flag, then text. Returns null unless the flag is 1 and the
        // text is present.
        String font = in.readString();
        float size = in.readFloat();
        boolean outline = in.readInt() == 1;
        String text = in.readString();

        if (text == null || !outline) {
            return null;
        }

        resetPaths();

        paint.setTypeface(CoreHelper.getTTFace(font));
        paint.setTextSize(size);

        bounds.setEmpty();
        paint.getTextBounds(text, 0, text.length(), bounds);

        paint.getTextPath(text, 0, text.length(), -bounds.left,
                Math.abs(bounds.top), textPath);

        if (!textPath.isEmpty()) {
            // Path.op is not available below API 19 (KitKat)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && supportsUnion) {
                // unionPath was just reset to empty, so the union yields the glyphs merged into
                // one outline with overlaps removed.
                unionPath.op(textPath, Path.Op.UNION);
                pathMeasure.setPath(unionPath, true);
            } else { //Not supported on the lower versions of Path Op Union, something else instead
                pathMeasure.setPath(textPath, true);
            }
        } else
        // Empty outline (e.g. a blank character): zigzag over the bounds instead
        {
            // The blank outline is a zigzag over the bounds in 10-unit steps. For a 25x25 box it
            // runs (0,0), (0,10), (10,0), (0,20), (20,0), then (10,25), (25,10), (20,25), (25,20),
            // ending at (25,25).
            textPath.lineTo(0, 0);
            float by = 10, bx = 10;
            while (bx < bounds.width() && by < bounds.height()) {
                textPath.lineTo(0, by);
                textPath.lineTo(bx, 0);
                bx += 10;
                by += 10;
            }
            by = 10;
            bx = 10;
            while (bx < bounds.width() && by < bounds.height()) {
                textPath.lineTo(bx, bounds.height());
                textPath.lineTo(bounds.width(), by);
                bx += 10;
                by += 10;
            }
            textPath.lineTo(bounds.width(), bounds.height());
            pathMeasure.setPath(textPath, false);
        }

        List<List<PointF>> contours = new ArrayList<List<PointF>>();
        List<PointF> saveContours;
        PointF currentPoint;
        float[] pos = new float[2];
        float[] tan = new float[2];
        float len;
        int slen;
        do {
            saveContours = new ArrayList<>();
            len = pathMeasure.getLength();
            // One point per unit of length is sampled, so a contour of length 3.5 gives slen 5,
            // samples at 0, 1, 2 and 3, and stops at 4. Every contour is added because slen is at
            // least 2.
            slen = 2 + (int) len;
            for (int i = 0; i < slen; i++) {
                float distance = i * 1.0f;
                if (distance > len) {
                    break;
                }

                pathMeasure.getPosTan(distance, pos, tan);
                currentPoint = pointPool.acquire();
                if (currentPoint == null) {
                    currentPoint = new PointF(pos[0], pos[1]);
                } else {
                    currentPoint.set(pos[0], pos[1]);
                }

                saveContours.add(currentPoint);
            }
            if (slen > 0) {
                contours.add(saveContours);
            }
        } while (pathMeasure.nextContour());

        float[] contour;
        PointF point;
        float[][] res = new float[contours.size()][];
        for (int i = 0, count = contours.size(); i < count; i++) {
            saveContours = contours.get(i);
            contour = new float[saveContours.size() * 2];
            res[i] = contour;

            for (int j = 0, sz = saveContours.size(); j < sz; j++) {
                point = saveContours.get(j);
                contour[j * 2] = point.x;
                contour[j * 2 + 1] = point.y;

                // Each point goes back to the pool once its coordinates are copied, so the
                // returned float arrays hold no pooled objects.
                pointPool.release(point);
            }
        }

        return res;
    }

    public synchronized void clearCache() {
        // Evicting all bitmaps also recycles them through entryRemoved.
        metricsCache.clear();
        bitmapCache.evictAll();
    }

    @Override
    public int getType() {
        return 2;
    }
}
