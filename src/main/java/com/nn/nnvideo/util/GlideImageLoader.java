package com.nn.nnvideo.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 媒体选择内部
 */
public class GlideImageLoader implements ImageLoader {

	@Override
	public void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height) {
		// Results are kept only in the disk cache as transformed resources. skipMemoryCache(true)
		// means each redisplay decodes from disk again.
		Glide.with(activity)
			.asDrawable()
				.load( "file://"+path)
			.placeholder(defaultDrawable)
			.error(defaultDrawable)
			.override(width, height)
			 .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
			  .skipMemoryCache(true)
			.listener(new RequestListener<Drawable>() {
				@Override
				public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
					return false;
				}

				@Override
				public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
					// Returning false lets Glide also deliver the drawable to imageView through
					// into(), so on success the image is set twice.
					imageView.setImageDrawable(resource);
					return false;
				}
			}).into(imageView);
	}

	@Override
	public void clearMemoryCache() {
	}
}
