package com.nn.rdtdvideo;

/**
 * The answer of one editing option: success or fail with the option's title, and the progress of a
 * download it needs.
 */
public interface AutoVideoI {
    void success(String msg);

    void fail(String msg);

    void downFile(int progress);
}
