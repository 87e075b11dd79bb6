package com.dalrivio.camera.listener;

/**
 * Stand-in for the camera SDK's list item tap.
 */
public interface OnItemClickListener<T> {
    void onItemClick(int position, T data);
}
