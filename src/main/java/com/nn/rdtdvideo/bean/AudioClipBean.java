/*
 * Serializable holder for one audio clip: a path, a File, an integer volume and a word-audio flag,
 * exposed through plain getters and setters with no checks.
 */
package com.nn.rdtdvideo.bean;

import java.io.File;
import java.io.Serializable;

public class AudioClipBean implements Serializable {

    private String audioFilePath;
    /**
     * Set apart from audioFilePath; nothing in this class keeps the path and the File in
     * agreement.
     */
    private File audioFile;
    private int volumn;
    /**
     * Stored as given; no code shown here reads it.
     */
    private boolean ifWordAudio;

    public boolean isIfWordAudio() {
        return ifWordAudio;
    }

    public void setIfWordAudio(boolean ifWordAudio) {
        this.ifWordAudio = ifWordAudio;
    }

    public String getAudioFilePath() {
        return audioFilePath;
    }

    public void setAudioFilePath(String audioFilePath) {
        this.audioFilePath = audioFilePath;
    }

    public File getAudioFile() {
        return audioFile;
    }

    public void setAudioFile(File audioFile) {
        this.audioFile = audioFile;
    }

    public int getVolumn() {
        return volumn;
    }

    public void setVolumn(int volumn) {
        this.volumn = volumn;
    }
}
