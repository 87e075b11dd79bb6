package com.dalrivio.camera.model;

/**
 * Stand-in for the camera SDK's resource category: its id and name, or, for a fixed tab such as
 * "none", its id and the icons (drawable ids) it shows checked and unchecked; the colour its
 * items are drawn on.
 */
public class ISortApi {
    private final String id;
    private final String name;
    private final String iconP;
    private final String iconN;
    private final String bgColor;

    public ISortApi(String id, String name) {
        this(id, name, null, null, null);
    }

    public ISortApi(String id, String iconP, String iconN) {
        this(id, "", iconP, iconN, null);
    }

    private ISortApi(String id, String name, String iconP, String iconN, String bgColor) {
        this.id = id;
        this.name = name;
        this.iconP = iconP;
        this.iconN = iconN;
        this.bgColor = bgColor;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The icons of a fixed tab, else null. */
    public String getIconP() {
        return iconP;
    }

    public String getIconN() {
        return iconN;
    }

    /** RRGGBB, or null. */
    public String getBgColor() {
        return bgColor;
    }
}
