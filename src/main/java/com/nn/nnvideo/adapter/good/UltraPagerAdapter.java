/*
 * Builds poster pages for a ViewPager: each page shows one poster image from the list together
 * with the invite bitmap and invite code passed to the constructor. instantiateItem inflates and
 * attaches a page and returns the page view itself as its key, which isViewFromObject matches by
 * identity and destroyItem later removes from the container.
 */
package com.nn.nnvideo.adapter.good;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.example.test.andlang.util.imageload.ImageLoadUtils;
import com.nn.nnvideo.R;
import com.nn.nnvideo.bean.good.PosterBean;

import java.util.ArrayList;

public class UltraPagerAdapter extends PagerAdapter {

    private ArrayList<PosterBean.PosterList> list;
    private Context context;
    private Bitmap iBitmap;
    private String iCode;

    public UltraPagerAdapter(Context context, ArrayList<PosterBean.PosterList> list, Bitmap iBitmap,String iCode) {
        this.context = context;
        this.list = list;
        this.iBitmap = iBitmap;
        this.iCode = iCode;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == (arg1);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View viewPage = View.inflate(context, R.layout.adapter_pager_ultra, null);

        ImageView imageView = viewPage.findViewById(R.id.adapter_pager_ultra_image);
        ImageLoadUtils.doLoadImageUrl(imageView, list.get(position).getImageUrl());

        ImageView inviteerWM = viewPage.findViewById(R.id.invite_share_qr);
        TextView inviteCode = viewPage.findViewById(R.id.invite_code);

        // The bitmap and code are shared by every page, so all posters carry the same invite image
        // and code text.
        inviteerWM.setImageBitmap(iBitmap);
        inviteCode.setText(iCode);

        // 添加页卡
        container.addView(viewPage);
        return viewPage;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root of adapter_pager_ultra to be a LinearLayout.
        container.removeView((LinearLayout) object);
    }

}
