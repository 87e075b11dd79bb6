/*
 * Single-method callback whose onSuccess receives a file key string.
 */
package com.nn.nnvideo.myinterface;

public interface VideoUploadI {
    void onSuccess(String fileKey);
}
