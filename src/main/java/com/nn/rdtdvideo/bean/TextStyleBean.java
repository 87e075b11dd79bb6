package com.nn.rdtdvideo.bean;

/**
 * One line of the ending copy (GoodsVideoAudioBean.endingCopywriting) as WorldUtil draws it: the
 * text, its colour ("#RRGGBB") and size (sp).
 */
public class TextStyleBean {
    private String text;
    private String color;
    private int size;

    public String getText() {
        return text;
    }

    public String getColor() {
        return color;
    }

    public int getSize() {
        return size;
    }
}
