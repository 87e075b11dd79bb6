package com.nn.nnvideo.bean;

import java.io.Serializable;

/**
 * One score of a shop, with its level; both kept as text as sent.
 */
public class LevelBean implements Serializable {
    private String score;
    private String level;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
