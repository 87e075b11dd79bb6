package com.dalrivio.publik.mvp.model;

import com.dalrivio.publik.model.IStyle;

import java.util.ArrayList;

/**
 * Stand-in for the video SDK's built-in backgrounds: first the blur and the plain colour choices
 * (no picture), then the pictures it carries as assets.
 */
public class BackgroundFragmentModel {
    private static final int PICTURES = 4;

    public ArrayList<IStyle> getImageList() {
        ArrayList<IStyle> list = new ArrayList<>();
        list.add(new IStyle(null));
        list.add(new IStyle(null));
        for (int i = 1; i <= PICTURES; i++) {
            list.add(new IStyle("asset:///vepub/background/bg_" + i + ".png"));
        }
        return list;
    }
}
