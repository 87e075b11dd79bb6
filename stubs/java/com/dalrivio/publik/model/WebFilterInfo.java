package com.dalrivio.publik.model;

/**
 * Stand-in for the video SDK's online lookup filter: its name, the lookup picture's address and,
 * once downloaded, its file.
 */
public class WebFilterInfo extends WebInfo {
    public WebFilterInfo(String name, String url) {
        super(name, url);
    }
}
