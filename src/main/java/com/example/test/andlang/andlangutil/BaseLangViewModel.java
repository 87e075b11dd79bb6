package com.example.test.andlang.andlangutil;

import java.util.Observable;

/**
 * Holds a screen's data. Presenters fill it and call notifyData with a tag naming what changed;
 * the observing activity or fragment receives the tag in update.
 */
public class BaseLangViewModel extends Observable {

    public void notifyData(Object tag) {
        setChanged();
        notifyObservers(tag);
    }
}
