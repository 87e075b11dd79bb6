/*
 * Supplies ViewPager pages from a list of MaterialPicBean, each page showing the item's cover
 * image cropped to center. An item whose url ends in the extension mp4 also shows a play icon, and
 * tapping its cover opens VideoSimpleActivity with that url. Tapping any other item opens
 * PicActivity with the cover image url. The context must be an Activity, because it is cast to one
 * to start either screen.
 */
package com.nn.nnvideo.adapter.fun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.example.test.andlang.util.ActivityUtil;
import com.example.test.andlang.util.imageload.ImageLoadUtils;
import com.nn.nnvideo.R;
import com.nn.nnvideo.bean.MaterialPicBean;
import com.nn.nnvideo.ui.fun.PicActivity;
import com.nn.nnvideo.ui.fun.VideoSimpleActivity;

import java.util.List;

public class UltraPagerPicAdapter extends PagerAdapter {
    private List<MaterialPicBean> list;
    private Context context;

    public UltraPagerPicAdapter(Context context, List<MaterialPicBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View view = View.inflate(context, R.layout.adapter_pager_ultra_pic, null);
        final ImageView imageView = (ImageView) view.findViewById(R.id.adapter_pager_ultra_image);
        ImageLoadUtils.doLoadImageUrlCenterCrop(imageView, list.get(position).getCoverImgUrl());
        ImageView ivPlay = (ImageView) view.findViewById(R.id.iv_play);
        // The extension is the text after the last dot. For a url ending in clip.mp4 the last part
        // is mp4, so the icon shows; clip.MP4 does not match, because the check is case sensitive.
        String[] split = list.get(position).getUrl().split("\\.");
        if (split[split.length - 1].equals("mp4")) {
            ivPlay.setVisibility(View.VISIBLE);
        } else {
            ivPlay.setVisibility(View.GONE);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The url is split again at tap time, so the choice follows the list item held at
                // that moment.
                String[] split = list.get(position).getUrl().split("\\.");
                if (split[split.length - 1].equals("mp4")) {
                    Intent intent = new Intent(context, VideoSimpleActivity.class);
                    intent.putExtra("videoUrl", list.get(position).getUrl());
                    ActivityUtil.getInstance().start((Activity) context, intent);
                } else {
                    Intent intent = new Intent(context, PicActivity.class);
                    intent.putExtra("pic", list.get(position).getCoverImgUrl());
                    ActivityUtil.getInstance().start((Activity) context, intent);
                }
            }
        });
        // The inflated page is added to the container and returned as its own key, which is why
        // isViewFromObject compares by identity.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return (arg0 == arg1);
    }

}
