package com.nn.nnvideo.model;

import com.example.test.andlang.andlangutil.BaseLangViewModel;

/**
 * Holds only the three clip-button strings, each null until set. MainModel keeps its own separate
 * fields with the same names.
 */
public class VideoChooiceModel extends BaseLangViewModel {
    private String easyClipButton;
    private String fragmentClipButton;
    private String materiClipButton;

    public String getEasyClipButton() {
        return easyClipButton;
    }

    public void setEasyClipButton(String easyClipButton) {
        this.easyClipButton = easyClipButton;
    }

    public String getFragmentClipButton() {
        return fragmentClipButton;
    }

    public void setFragmentClipButton(String fragmentClipButton) {
        this.fragmentClipButton = fragmentClipButton;
    }

    public String getMateriClipButton() {
        return materiClipButton;
    }

    public void setMateriClipButton(String materiClipButton) {
        this.materiClipButton = materiClipButton;
    }
}
