package com.nn.rdtdvideo.option;

import android.content.Context;
import android.graphics.Color;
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
import com.dalrivio.publik.IVideoEditorHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The video's words, drawn on the editor's caption layer: the title in the top band (a canvas with a
 * title leaves the top fifth free for it), the text watermark in the bottom right corner and the
 * ending copy lines above it. Only the latest set stands.
 */
public class WorldUtil {
    private static final String TITLE = "添加水印";
    /** The views put on the caption layer. */
    private static final List<View> words = new ArrayList<>();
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
            TextView mark = word(context, water, Color.WHITE, 12);
            mark.setAlpha(0.7f);
            bottom.addView(mark);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        lp.setMargins(0, 0, dp(context, 8), dp(context, 8));
        layer.addView(bottom, lp);
        words.add(bottom);
        ieh.reload(false);
        if (avi != null) {
            avi.success(TITLE);
        }
    }

    /** Takes the words off the caption layer. */
    public static void clearWorld(Context context, IVideoEditorHandler ieh) {
        for (View word : words) {
            if (word.getParent() instanceof ViewGroup) {
                ((ViewGroup) word.getParent()).removeView(word);
            }
        }
        words.clear();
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
        return view;
    }

    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
