package com.dalrivio.camera.model;

import com.dalrivio.publik.model.WebInfo;

/**
 * Stand-in for the camera SDK's online particle effect: its name and package address.
 */
public class ParticleInfo extends WebInfo {

    public ParticleInfo(String name, String url) {
        super(name, url);
    }
}
