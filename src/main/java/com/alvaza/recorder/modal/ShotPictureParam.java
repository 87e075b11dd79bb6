package com.alvaza.recorder.modal;

import android.graphics.Bitmap;
import android.hardware.Camera;

import com.alvaza.recorder.api.Callback;
import com.alvaza.recorder.api.ShotPictureCallBack;

/**
 * Mutable holder for one take-picture request. All fields are public and read directly.
 */
public class ShotPictureParam {

	/**
	 * 最终拍摄照片的保存路径
	 */
	public String path;
	
	/**
	 * 拍摄的原始照片的保存路径
	 */
	public String originalPath;
	

    /**
     * Picture original width.
     */
    public int width;

    /**
     * Picture original height.
     */
    public int height;

    /**
     * The picture quality.
     */
    public int quality = 100;



    /**
     * Whether the picture is taken in deferred mode.
     */
    public boolean deferred = false;

    /**
     * Waiting flag.
     */
    public boolean waiting = false;

    /**
     * Take picture callback.
     * @see Callback
     */
    public Callback callback;

    /**
     * Flipped.
     */
    public boolean flipped;

    /**
     * Cropped.
     */
    public boolean cropped;

    /**
     * Bitmap cache.
     */
    public Bitmap bitmap;

    /**
     * The preview size.
     */
    public Camera.Size previewSize;



    public ShotPictureParam() {

    }

    /**
     * filterParam and the callback are stored by reference.
     */
    public ShotPictureParam(boolean deferred, Callback cb, FilterParam filterParam) {
        this.deferred = deferred;
        this.callback = cb;
        this.filterParams = filterParam;
    }

	public ShotPictureCallBack pictureCallBack;

    public FilterParam filterParams;
    /**
     * Only the paths, size and quality are printed. Callbacks, bitmap, flags and filters are left
     * out.
     */
    @Override
    public String toString() {
        return "ShotPictureParam{" +
                ", path='" + path + '\'' +
                ", originalPath='" + originalPath + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", quality=" + quality +
                '}';
    }
}
