/*
 * Static helpers that route image loads through Glide into an ImageView. displayImage chooses a
 * GIF path or a downsampled, thumbnail-first path based on the file name, and displayLocationImage
 * loads a resource id. The three shaped variants apply a rounded, per-corner or circular transform
 * under the application context. Only the first two catch and log exceptions.
 */
package com.nn.nnvideo.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.example.test.andlang.util.LogUtil;
import com.example.test.andlang.util.imageload.GlideCircleTransform;
import com.nn.nnvideo.widget.GlideCornerTransform;
import com.nn.nnvideo.widget.GlideRoundTransform;

public class GlideUtil {

    public static void displayImage(Context activity, String filePath, ImageView imageView) {
        try {
            // Detection is a case-insensitive substring match, so "a.GIF?x=1" and even
            // "my.gifts/b.png" take the GIF branch. A null or empty path falls to the plain
            // branch.
            if(!BBCUtil.isEmpty(filePath) && (filePath.toLowerCase().contains(".gif"))){
                // The image view target starts any Animatable drawable it receives, so an animated
                // GIF plays. The overridden setResource only calls the parent.
                Glide.with(activity)//显示gif方式
                        .load(filePath)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(new DrawableImageViewTarget(imageView) {
                            @Override
                            protected void setResource(Drawable resource) {
                                super.setResource(resource);
                            }
                        });
            }else{
                // thumbnail(0.2f) first shows a copy at 20% of the target size, e.g. 80x60 for a
                // 400x300 view, until the full image arrives. dontAnimate() drops the cross-fade
                // between them.
                Glide.with(activity)
                        .load(filePath)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .thumbnail(0.2f)
                        .into(imageView);
            }
        } catch (Exception e) {
            LogUtil.e("0.0", e.toString());
        }
    }

    public static void displayLocationImage(Context activity, int rid, ImageView imageView) {
        try {

            Glide.with(activity)
                    .load(rid)
                    .into(imageView);
        } catch (Exception e) {
            LogUtil.e("0.0", e.toString());
        }
    }

    public static void displayImageRound(Context activity, String filePath, ImageView imageView,int radius) {
        // The application context ties this request to the app's lifecycle rather than the calling
        // screen's, so the request is not cancelled when that screen stops. Unlike displayImage, a
        // failure here is not caught.
        Glide.with(activity.getApplicationContext())
        .load(filePath)
                .circleCrop()
        .thumbnail(0.2f)
                .transform(new GlideRoundTransform(activity, radius))
        .into(imageView);
    }

    public static void displayImageCorner(Context activity, String filePath, ImageView imageView,int radius,boolean TopLeft,boolean TopRight,boolean BottomLeft,boolean BottomRight) {
        Glide.with(activity.getApplicationContext())
                .load(filePath)
                .circleCrop()
                .thumbnail(0.2f)
                .transform(new GlideCornerTransform(activity, radius,TopLeft,TopRight,BottomLeft,BottomRight))
                .into(imageView);
    }

    public static void displayImageCircular(Context activity, String filePath, ImageView imageView) {
        Glide.with(activity.getApplicationContext())
                .load(filePath)
                .circleCrop()
                .thumbnail(0.2f)
                .transform(new GlideCircleTransform(activity))
                .into(imageView);
    }
}
