package com.nn.rdtdvideo.option;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.test.andlang.util.BaseLangUtil;
import com.nn.rdtdvideo.AutoVideoI;
import com.nn.rdtdvideo.R;
import com.nn.rdtdvideo.VideoQuickBaseActivity;
import com.nn.rdtdvideo.bean.TextStyleBean;
import com.alvaza.models.caption.CaptionLiteObject;
import com.alvaza.models.caption.CaptionObject;
import com.dalrivio.publik.IVideoEditorHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The video's words, drawn on the editor's caption layer and put into the composition as captions
 * at the same places: the title in the top band (a canvas with a title leaves the top fifth free
 * for it), the text watermark in the bottom right corner and the ending copy lines above it. Only
 * the latest set stands.
 */
public class WorldUtil {
    private static final String TITLE = "添加水印";
    /** The views put on the caption layer, the words among them, and the words' captions. */
    private static final List<View> words = new ArrayList<>();
    private static final List<TextView> texts = new ArrayList<>();
    private static CaptionObject captions;
    private static String defaultWater;

    /**
     * @param waterStr the watermark; the app's name when empty
     * @param name     the title; none when empty
     */
    public static void addAutoWorld(Context context, int pos, String waterStr, String name, List<TextStyleBean> textStyleBeans,
                                    IVideoEditorHandler ieh, AutoVideoI avi) {
        FrameLayout layer = ((VideoQuickBaseActivity) context).getMLinearWords();
        if (layer == null) {
            if (avi != null) {
                avi.fail(TITLE);
            }
            return;
        }
        clearWorld(context, ieh);
        if (!BaseLangUtil.isEmpty(name)) {
            TextView title = word(context, name, Color.WHITE, 20);
            title.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
            lp.topMargin = dp(context, 24);
            layer.addView(title, lp);
            words.add(title);
        }
        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.VERTICAL);
        bottom.setGravity(Gravity.END);
        if (textStyleBeans != null) {
            for (TextStyleBean style : textStyleBeans) {
                if (style == null || BaseLangUtil.isEmpty(style.getText())) {
                    continue;
                }
                int color = Color.WHITE;
                try {
                    color = Color.parseColor(style.getColor());
                } catch (RuntimeException e) {
                    // no colour or not one: white
                }
                bottom.addView(word(context, style.getText(), color, style.getSize() > 0 ? style.getSize() : 14));
            }
        }
        String water = BaseLangUtil.isEmpty(waterStr) ? defaultWater : waterStr;
        if (!BaseLangUtil.isEmpty(water)) {
            bottom.addView(word(context, water, Color.argb(179, 255, 255, 255), 12));
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        lp.setMargins(0, 0, dp(context, 8), dp(context, 8));
        layer.addView(bottom, lp);
        words.add(bottom);
        addCaptions(context, layer, ieh);
        ieh.reload(false);
        if (avi != null) {
            avi.success(TITLE);
        }
    }

    /** Takes the words off the caption layer and out of the composition. */
    public static void clearWorld(Context context, IVideoEditorHandler ieh) {
        for (View word : words) {
            if (word.getParent() instanceof ViewGroup) {
                ((ViewGroup) word.getParent()).removeView(word);
            }
        }
        words.clear();
        texts.clear();
        if (captions != null) {
            ieh.getEditorVideo().deleteCaption(captions);
            captions = null;
        }
    }

    /**
     * The words as captions over the whole video, each at its place on the layer (fractions of the
     * frame); the layer is laid out now for that. A layer with no size yet shows nothing to place.
     */
    private static void addCaptions(Context context, FrameLayout layer, IVideoEditorHandler ieh) {
        int w = layer.getWidth();
        int h = layer.getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        layer.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        layer.layout(layer.getLeft(), layer.getTop(), layer.getRight(), layer.getBottom());
        List<CaptionLiteObject> list = new ArrayList<>();
        for (TextView text : texts) {
            Rect r = new Rect(0, 0, text.getWidth(), text.getHeight());
            layer.offsetDescendantRectToMyCoords(text, r);
            CaptionLiteObject caption = new CaptionLiteObject(text.getText().toString(), text.getCurrentTextColor(),
                    text.getTextSize() / context.getResources().getDisplayMetrics().scaledDensity,
                    new RectF(r.left / (float) w, r.top / (float) h, r.right / (float) w, r.bottom / (float) h));
            caption.setTimelineRange(0, ieh.getDuration() / 1000f);
            list.add(caption);
        }
        captions = new CaptionObject(list);
        ieh.getEditorVideo().addCaption(captions);
    }

    /** The default watermark: the app's name. */
    public static void loadWorldResouse(Context context) {
        defaultWater = context.getString(R.string.app_name);
    }

    private static TextView word(Context context, String text, int color, int sp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setShadowLayer(2, 1, 1, Color.BLACK);
        texts.add(view);
        return view;
    }

    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
