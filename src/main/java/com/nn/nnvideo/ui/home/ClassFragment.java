/*
 * Shows the brands of one category as a list and lets the user move to the neighbouring category
 * by pulling past either end. initView reads the category arguments and uses index to choose which
 * pull directions are allowed. A finished pull posts a delayed message whose handler calls the
 * ClassNextI listener, so setClassNextI must be called before any pull completes. initData can add
 * a clickable banner header and asks the presenter for the brands, and update installs a new
 * adapter when the reqBrandALL notification arrives.
 */
package com.nn.nnvideo.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.example.test.andlang.andlangutil.BaseLangActivity;
import com.example.test.andlang.andlangutil.BaseLangFragment;
import com.example.test.andlang.util.ActivityUtil;
import com.example.test.andlang.util.imageload.ImageLoadUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nn.nnvideo.R;
import com.nn.nnvideo.adapter.good.CategoryAdapter;
import com.nn.nnvideo.bean.good.BrandClassBean;
import com.nn.nnvideo.model.GoodModel;
import com.nn.nnvideo.myinterface.ClassNextI;
import com.nn.nnvideo.presenter.GoodPresenter;
import com.nn.nnvideo.ui.good.AutoChooiceActivity;
import com.nn.nnvideo.util.BBCUtil;

import java.util.List;
import java.util.Observable;

/*
 * 二级分类页面
 * */
public class ClassFragment extends BaseLangFragment<GoodPresenter> {

    @BindView(R.id.pull_to_refersh)
    PullToRefreshListView pullToRefreshListView = null;


    private ListView lvClass;
    private View headView;

    private CategoryAdapter categoryAdapter;

    private ClassNextI classNextI;

    /**
     * Bundle.getInt returns 0 when the key is absent, so a page created without an index is
     * treated as the first page.
     */
    private int index;//页面位置，-1最后一页，0首页，1中间页


    private String classifyId;
    private String classifyName;
    private String bannerImgUrl;

    @Override
    public void initView() {

        // CommissionFragment fills these keys when it builds each page; with no arguments all
        // three strings stay null.
        Bundle bundle= getArguments();
        if(bundle!=null){
            classifyId=bundle.getString("classifyId");
            classifyName=bundle.getString("classifyName");
            bannerImgUrl=bundle.getString("bannerImgUrl");
            index=bundle.getInt("index");

        }

        lvClass=pullToRefreshListView.getRefreshableView();
        lvClass.setDividerHeight(0);
        lvClass.setVerticalScrollBarEnabled(false);//隐藏滚动条
        // Tripling the default scroll friction makes flings slow down and stop sooner.
        lvClass.setFriction(ViewConfiguration.getScrollFriction()*3);

        // The first page may only pull up (next), the last only pull down (previous), and middle
        // pages both. With three categories the indexes are 0, 1 and -1; a lone category gets -1
        // and can only pull down.
        if(index==0){
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }else if(index==-1){
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }else{
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        }


        // The (true,false) proxy targets the top loading layout and (false,true) the bottom one;
        // each shows the same text in the pull, refreshing and release states.
        pullToRefreshListView.getLoadingLayoutProxy(true,false).setPullLabel("下拉切换分类继续浏览");
        pullToRefreshListView.getLoadingLayoutProxy(true,false).setRefreshingLabel("下拉切换分类继续浏览");
        pullToRefreshListView.getLoadingLayoutProxy(true,false).setReleaseLabel("下拉切换分类继续浏览");

        pullToRefreshListView.getLoadingLayoutProxy(false,true).setPullLabel("上拉切换分类继续浏览");
        pullToRefreshListView.getLoadingLayoutProxy(false,true).setRefreshingLabel("上拉切换分类继续浏览");
        pullToRefreshListView.getLoadingLayoutProxy(false,true).setReleaseLabel("上拉切换分类继续浏览");

        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Pull-down sends what 2 (previous) and pull-up sends what 1 (next), both half a
                // second later, so the refresh indicator shows briefly before the page switches.
                handler.sendEmptyMessageDelayed(2,500);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                handler.sendEmptyMessageDelayed(1,500);

            }

            @Override
            public void onPullUpStart(boolean isHideHeader) {

            }
        });





    }


    private Handler handler=new Handler(){


        @Override
        public void handleMessage(Message msg) {
            // The refresh is ended first, whichever message arrived; a what other than 1 or 2 does
            // only this.
            pullToRefreshListView.onRefreshComplete();
            switch (msg.what){
                case 1:
                    classNextI.goNext();
                    break;

                case 2:
                    classNextI.goPrevious();
                    break;
            }
        }

    };


    @Override
    public int getLayoutId() {
        return R.layout.fragment_class;
    }

    @Override
    public void initData() {




        // The header is added only when the banner URL is not empty. A later initData reuses the
        // same header view and removes it before adding it again, so the list never holds it
        // twice.
        if(!BBCUtil.isEmpty(bannerImgUrl)){
            if(headView==null){
                headView=LayoutInflater.from(activity).inflate(R.layout.head_classify_topimg,null,false);
            }else{
                lvClass.removeHeaderView(headView);
            }


            final ImageView imageView =headView.findViewById(R.id.iv_category);
            LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) imageView.getLayoutParams();
            // Margins of 10dp on the left, right and bottom, and none on top.
            layoutParams.setMargins((int)getResources().getDimension(R.dimen.design_10dp),0,(int)getResources().getDimension(R.dimen.design_10dp),(int)getResources().getDimension(R.dimen.design_10dp));

            imageView.setLayoutParams(layoutParams);
            imageView.setVisibility(View.VISIBLE);
            ImageLoadUtils.doLoadImageUrl(imageView,bannerImgUrl);

            lvClass.addHeaderView(headView);

            headView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The click opens AutoChooiceActivity with this page's name, and its id under
                    // the key topCategory.
                    Intent intent =new Intent(activity,AutoChooiceActivity.class);
                    intent.putExtra("classifyName",classifyName);
                    intent.putExtra("topCategory",classifyId);
                    ActivityUtil.getInstance().start(activity,intent);
                }
            });


        }

        ((BaseLangActivity)activity).showWaitDialog();
        // The result comes back through update with the argument reqBrandALL.
        presenter.reqBrandALL(classifyId);





    }

    @Override
    public void update(Observable o, Object arg) {
        // Other notifications are ignored; a null list leaves the current adapter in place, and
        // otherwise a new adapter replaces it.
        if("reqBrandALL".equals(arg)){
            List<BrandClassBean.BrandClassItemBean> data=presenter.model.getBrandBeanList();
            if(data!=null){
                categoryAdapter=new CategoryAdapter(activity,data);
                lvClass.setAdapter(categoryAdapter);
            }

        }
    }

    @Override
    public void initPresenter() {
        // The host activity must be a BaseLangActivity, or this cast throws ClassCastException.
        presenter =new GoodPresenter(this,(BaseLangActivity)activity, GoodModel.class);
    }

    /*
     * 切换布局监听
     * */
    public void setClassNextI(ClassNextI classNextI){
        // CommissionFragment calls this right after creating each page, with itself as the
        // listener.
        this.classNextI=classNextI;
    }
}
