/*
 * Builds a sticker view whose unrotated box is fixed at construction: sized from the decoded
 * picture, or a 100-pixel side, times disf and centred on center. The constructor also prepares
 * the one paint used for both picture and text. onDraw turns the canvas around the box centre and
 * draws both inside it, so the box itself never changes.
 */
package com.dalrivio.publik.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.dalrivio.publik.model.StyleInfo;

import java.io.File;

/**
 * A sticker on the preview: its picture scaled by disf and turned by angle around its centre, with
 * its text over it. It fills its parent (of the given size) and draws at the centre it is given.
 */
public class SinglePointRotate extends View {
    private static final int DEFAULT_SIDE = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Bitmap picture;
    private final String text;
    private final float angle;
    private final RectF originalRect;

    public SinglePointRotate(Context context, float angle, String text, int textColor, String ttf, float disf,
                             Point parentSize, Point center, float textSize, int shadowColor, StyleInfo style,
                             String pic) {
        super(context);
        this.angle = angle;
        this.text = text;
        picture = pic == null ? null : BitmapFactory.decodeFile(pic);
        // Example: a 200x100 picture with disf 1.5 gives a 300x150 box; centred at (400, 300) it
        // spans 250..550 by 225..375. A missing or unreadable picture gives a 100*disf square.
        float w = (picture != null && picture.getWidth() > 0 ? picture.getWidth() : DEFAULT_SIDE) * disf;
        float h = (picture != null && picture.getHeight() > 0 ? picture.getHeight() : DEFAULT_SIDE) * disf;
        originalRect = new RectF(center.x - w / 2, center.y - h / 2, center.x + w / 2, center.y + h / 2);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize > 0 ? textSize
                : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        if (shadowColor != 0) {
            paint.setShadowLayer(2, 1, 1, shadowColor);
        }
        if (ttf != null && new File(ttf).isFile()) {
            paint.setTypeface(Typeface.createFromFile(ttf));
        }
        setLayoutParams(new ViewGroup.LayoutParams(parentSize.x > 0 ? parentSize.x : ViewGroup.LayoutParams.MATCH_PARENT,
                parentSize.y > 0 ? parentSize.y : ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Where the sticker stands before any turn, in the parent's pixels. */
    public RectF getOriginalRect() {
        // Returns a copy so callers cannot move the box that onDraw uses.
        return new RectF(originalRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // restore undoes the turn, so nothing drawn after this view is rotated.
        canvas.save();
        canvas.rotate(angle, originalRect.centerX(), originalRect.centerY());
        if (picture != null) {
            // The paint's alpha, taken from textColor, also applies to the picture.
            canvas.drawBitmap(picture, null, originalRect, paint);
        }
        if (!TextUtils.isEmpty(text)) {
            // Centres the text vertically: ascent is negative, so with ascent -30 and descent 8
            // the baseline is centerY + 11.
            float y = originalRect.centerY() - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, originalRect.centerX(), y, paint);
        }
        canvas.restore();
    }
}
