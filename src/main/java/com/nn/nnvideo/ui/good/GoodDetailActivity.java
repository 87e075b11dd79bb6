/*
 * Shows one product's detail: a square image banner, a horizontal video list, a column of
 * full-width detail images, and price, earning, name, description and link text. initData reads
 * goodsId and asks GoodPresenter for the detail. update is later called with the tag
 * reqGoodDetail, stores goodBean and fills the views from it. goodBean is the state the copy
 * buttons read, so until that update arrives they do nothing. The same detail image list feeds
 * both the banner and the image column.
 */
package com.nn.nnvideo.ui.good;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.test.andlang.util.ActivityUtil;
import com.example.test.andlang.util.BaseLangUtil;
import com.example.test.andlang.util.ToastUtil;
import com.example.test.andlang.util.imageload.ImageLoadUtils;
import com.nn.nnvideo.R;
import com.nn.nnvideo.adapter.good.GoodVideoAdapter;
import com.nn.nnvideo.base.BaseActivity;
import com.nn.nnvideo.bean.ActivityBean;
import com.nn.nnvideo.bean.good.GoodBean;
import com.nn.nnvideo.bean.home.HomeVideoBean;
import com.nn.nnvideo.model.GoodModel;
import com.nn.nnvideo.presenter.GoodPresenter;
import com.nn.nnvideo.ui.web.SelfWebViewActivity;
import com.nn.nnvideo.util.BBCUtil;
import com.nn.nnvideo.util.ShareUtil;
import com.nn.nnvideo.util.http.ApiUtil;
import com.nn.nnvideo.widget.banner.ShareCardItem;
import com.nn.nnvideo.widget.banner.ShareCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

public class GoodDetailActivity extends BaseActivity<GoodPresenter> {

    @BindView(R.id.rl_banner)
    RelativeLayout rl_banner;
    @BindView(R.id.home_banner)
    ShareCardView home_banner;
    @BindView(R.id.rv_good_video)
    RecyclerView rv_good_video;
    @BindView(R.id.ll_twxq_images)
    LinearLayout ll_twxq_images;
    @BindView(R.id.tv_good_price)
    TextView tv_good_price;
    @BindView(R.id.tv_good_name)
    TextView tv_good_name;
    @BindView(R.id.tv_video_tip)
    TextView tv_video_tip;
    @BindView(R.id.tv_video_link)
    TextView tv_video_link;
    @BindView(R.id.tv_zhuan_item)
    TextView tv_zhuan_item;

    /**
     * Null when the extra is absent; it is still passed to reqGoodDetail as it is.
     */
    private String goodsId;

    /**
     * Set only in update; null until the detail request answers, which is why every click handler
     * checks it first.
     */
    private GoodBean goodBean;
    private GoodVideoAdapter goodVideoAdapter;

    @Override
    public void initView() {
        initTitleBar(true, "商品详情");
        // The banner is made square from the display width: on a 1080-pixel-wide screen it becomes
        // 1080 by 1080. The cast requires rl_banner's parent to be a LinearLayout.
        int screenWidth = BaseLangUtil.getDisplayWidth(this);
        LinearLayout.LayoutParams banneParams = (LinearLayout.LayoutParams) rl_banner.getLayoutParams();
        banneParams.width = BaseLangUtil.getDisplayWidth(this);
        banneParams.height = screenWidth;
        rl_banner.setLayoutParams(banneParams);

        // home_banner gets RelativeLayout params, so its parent must be a RelativeLayout; it fills
        // the width and takes the same square height.
        RelativeLayout.LayoutParams homebannerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth);
        home_banner.setLayoutParams(homebannerParams);
        home_banner.setLeftRightMagin(0);

        //视频列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_good_video.setLayoutManager(layoutManager);
        rv_good_video.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each item gets 5dp on both sides, giving 10dp between neighbours and 5dp at the
                // two ends; getDimension returns pixels as a float and the int cast drops the
                // fraction.
                outRect.left = (int) getResources().getDimension(R.dimen.design_5dp);
                outRect.right = (int) getResources().getDimension(R.dimen.design_5dp);
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new GoodPresenter(this, GoodModel.class);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            goodsId = intent.getStringExtra("goodsId");
        }

        // The result does not come back here; it arrives through update with the tag
        // reqGoodDetail.
        presenter.reqGoodDetail(goodsId);
    }

    @OnClick(R.id.iv_text_btn)
    public void clickCopyText() {
        if (goodBean == null) {
            return;
        }
        GoodBean.GoodDetailBean goodDetailBean = goodBean.getGoodsDetail();
        if (goodDetailBean == null) {
            return;
        }
        if (BBCUtil.isEmpty(goodDetailBean.getDescription())) {
            return;
        }
        BBCUtil.copy(goodDetailBean.getDescription(), GoodDetailActivity.this);
        ToastUtil.show(GoodDetailActivity.this, "视频文案 已复制至剪切板");
    }

    @OnClick(R.id.iv_link_btn)
    public void clickCopyLink() {
        if (goodBean == null) {
            return;
        }
        GoodBean.GoodDetailBean goodDetailBean = goodBean.getGoodsDetail();
        if (goodDetailBean == null) {
            return;
        }
        if (BBCUtil.isEmpty(goodDetailBean.getVideoLinkUrl())) {
            return;
        }
        BBCUtil.copy(goodDetailBean.getVideoLinkUrl(), GoodDetailActivity.this);
        ToastUtil.show(GoodDetailActivity.this, "高佣链接 已复制至剪切板");
    }

    @OnClick(R.id.ll_ckjc_layout)
    public void clickCkjc() {
        Intent intent = new Intent(GoodDetailActivity.this, SelfWebViewActivity.class);
        intent.putExtra("url", ApiUtil.HOST + "/douyin/tutorial?title=新手教程");
        ActivityUtil.getInstance().start(GoodDetailActivity.this, intent);
    }

    @OnClick(R.id.tv_good_share)
    public void clickShare() {
        Map<String, Object> shareData = new HashMap<>();
        shareData.put("sharetype", 1);
        shareData.put("type", 1);
        shareData.put("linkUrl", "https://www.baidu.com");
        shareData.put("title", "标题");
        shareData.put("des", "内容内容内容内容");
        ShareUtil.commonShare(GoodDetailActivity.this, shareData);
    }


    @Override
    public void update(Observable observable, Object o) {
        // Only the reqGoodDetail tag is handled; other notifications are ignored. If the bean or
        // its goodsDetail is null every view update below is skipped, yet goodBean still keeps
        // whatever the model returned.
        if ("reqGoodDetail".equals(o)) {
            goodBean = presenter.model.getGoodDetailBean();
            if (goodBean == null) {
                return;
            }

            GoodBean.GoodDetailBean goodDetailBean = goodBean.getGoodsDetail();
            if (goodDetailBean == null) {
                return;
            }

            // The price goes through Double.valueOf, BBCUtil rounding and then BBCUtil formatting
            // before display; dymoney follows the same path into tv_zhuan_item.
            double moneyDouble = BBCUtil.getDoubleRoundOf(Double.valueOf(goodDetailBean.getAppPrice()));
            String moneyStr = BBCUtil.getDoubleFormat(moneyDouble);
            tv_good_price.setText(moneyStr);

            tv_zhuan_item.setText(BBCUtil.getDoubleFormat(BBCUtil.getDoubleRoundOf(Double.valueOf(goodDetailBean.getDymoney()))));

            tv_good_name.setText(goodDetailBean.getGoodsName());


            tv_video_tip.setText(goodDetailBean.getDescription());
            tv_video_link.setText(goodDetailBean.getVideoLinkUrl());

            //banner
            initBanner(goodBean.getDetailImgs());

            //详情图片列表
            initDetailImgs(goodBean.getDetailImgs());

            //视频列表
            goodVideoAdapter = new GoodVideoAdapter(GoodDetailActivity.this, goodBean.getVideoImgs());
            // A new adapter over getVideoImgs is built on each matching update, replacing any
            // earlier one.
            rv_good_video.setAdapter(goodVideoAdapter);
        }
    }


    /**
     * Wraps each detail image URL in an ActivityBean, since the banner takes ActivityBean items,
     * and hides the whole banner area when the list is null or empty.
     */
    private void initBanner(List<GoodBean.DetailImgBean> detailImgBeanList) {
        if (detailImgBeanList == null || detailImgBeanList.size() == 0) {
            rl_banner.setVisibility(View.GONE);
            return;
        }
        List<ActivityBean> bannerData=new ArrayList<>();
        for (GoodBean.DetailImgBean detailImgBean : detailImgBeanList) {
            ActivityBean activityBean = new ActivityBean();
            // Only imgUrl is filled; the other ActivityBean fields stay at their defaults.
            activityBean.setImgUrl(detailImgBean.getImgUrl());
            bannerData.add(activityBean);
        }
        if (bannerData.size() > 0) {
            rl_banner.setVisibility(View.VISIBLE);

            ShareCardItem shareCardItem=new ShareCardItem();
            shareCardItem.setDataList(bannerData);
            home_banner.setCardData(shareCardItem);
            home_banner.setOnItemClickL(new ShareCardView.OnItemClickL() {
                @Override
                public void onItemClick(Object obj, int pos) {
                    ActivityBean activityBean=(ActivityBean) obj;
                }
            });

            home_banner.setBannerScrollStateI(new ShareCardView.BannerScrollStateI() {
                @Override
                public void changeView(int position) {

                }

                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // The progress bar is hidden only after the card data has been set.
            home_banner.hiddeProgressBar();
        } else {
            rl_banner.setVisibility(View.GONE);
        }
    }

    /**
     * Reduces the beans to plain URL strings and hands them to addImages; a null or empty list
     * hides the image column.
     */
    private void initDetailImgs(List<GoodBean.DetailImgBean> detailImgBeanList) {
        if (detailImgBeanList == null || detailImgBeanList.size() == 0) {
            ll_twxq_images.setVisibility(View.GONE);
            return;
        }
        List<String> detailImgXqList=new ArrayList<>();
        for (GoodBean.DetailImgBean detailImgBean : detailImgBeanList) {
            detailImgXqList.add(detailImgBean.getImgUrl());
        }
        List<ImageView>  imageViewList= addImages(GoodDetailActivity.this, detailImgXqList, ll_twxq_images);
        if (imageViewList.size()>0){
            for (ImageView imageView:imageViewList){
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Appends one full-width ImageView per URL to layout and returns them in order. If layout
     * already has children, nothing is added and an empty list comes back, so a repeated update
     * keeps the first set of images instead of duplicating them. A null or empty list hides layout
     * and also returns an empty list.
     */
    public List<ImageView> addImages(Context context, List<String> ls, LinearLayout layout) {
        List<ImageView> mImageList = new ArrayList<>();
        if (ls == null || ls.size() <= 0) {
            layout.setVisibility(View.GONE);
            return mImageList;
        }
        layout.setVisibility(View.VISIBLE);
        if (layout.getChildCount() == 0) {
            // A separate copy captured by every click listener, so each preview receives the
            // complete list.
            final List<String> imgList = new ArrayList<>();
            try {
                for (String s : ls) {
                    imgList.add(s);
                }
                for (int i = 0; i < ls.size(); i++) {
                    String src = ls.get(i);
                    ImageView iv = new ImageView(layout.getContext());
                    // adjustViewBounds with a wrap_content height lets each image take the height
                    // that its aspect ratio gives at full width.
                    iv.setAdjustViewBounds(true);
                    iv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    ImageLoadUtils.doLoadImageUrl(iv, src);
                    layout.addView(iv);
                    // Each listener keeps its own index, so tapping the third image opens the
                    // preview at position 2.
                    final int postion = i;
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BBCUtil.openImgPreview(context, postion, imgList,false);
                        }
                    });
                    // The tag holds the image URL so it can be read back from the view.
                    iv.setTag(src);
                    mImageList.add(iv);
                }
            } catch (Exception e) {
                // An exception ends the loop; images already added stay in layout and in the
                // returned list.
                e.printStackTrace();
            }
        }
        return mImageList;
    }


    public List<ActivityBean> getBannerList() {
        List<ActivityBean> bannerList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            ActivityBean activityBean = new ActivityBean();
            activityBean.setAdrUrl("https://cdn.example/sd/bannerImg/4562112666847184.jpg");
            activityBean.setImgUrl("https://cdn.example/sd/bannerImg/4562112666847184.jpg");
            bannerList.add(activityBean);
        }
        return bannerList;
    }

    public List<String> getImgList() {
        List<String> imgList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            imgList.add("https://cdn.example/sd/bannerImg/4562112666847184.jpg");
        }
        return imgList;
    }

    public List<HomeVideoBean> getHomeVideoList() {
        List<HomeVideoBean> homeVideoList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            HomeVideoBean homeVideoBean = new HomeVideoBean();
            homeVideoList.add(homeVideoBean);
        }
        return homeVideoList;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_good_detail;
    }
}
