/*
 * No-argument success callback; LiveViewUtil passes empty implementations of it.
 */
package com.nn.rdtdvideo.myinterface;

public interface WorldloadI {
    void downWorldSuccess();
}
