/*
 * Hosts a category list beside a container that shows one ClassFragment page at a time. initData
 * asks the presenter for the category list. update prepends a recommended entry, builds the list
 * adapter and one page per entry, and shows the first page. The container is swapped only by
 * what-0 messages on handler, which also set currIndex; goNext and goPrevious, called back by the
 * pages, only ask the adapter to select a neighbouring position.
 */
package com.nn.nnvideo.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ahtrun.mytablayout.CustomeTablayout;
import com.example.test.andlang.andlangutil.BaseLangActivity;
import com.example.test.andlang.util.ActivityUtil;
import com.nn.nnvideo.R;
import com.nn.nnvideo.adapter.good.BrandClassAdapter;
import com.nn.nnvideo.base.BaseFragment;
import com.nn.nnvideo.bean.good.BrandBean;
import com.nn.nnvideo.model.GoodModel;
import com.nn.nnvideo.myinterface.ClassNextI;
import com.nn.nnvideo.presenter.GoodPresenter;
import com.nn.nnvideo.ui.search.SearchActivity;

import java.util.List;
import java.util.Observable;

public class CommissionFragment extends BaseFragment<GoodPresenter> implements ClassNextI {




    private BrandClassAdapter brandClassAdapter;

    @BindView(R.id.rv_brand_class)
    RecyclerView rv_brand_class;

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_brand_class.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void initFragmentTitle() {
        initTitleBar(false,"智选");
        // update and the handler both use fManager, so this title step has to run before the
        // category data arrives.
        fManager = getChildFragmentManager();
    }

    /**
     * Position of the page shown in the container, counted the same way as the adapter's rows,
     * including the prepended entry.
     */
    private int currIndex;
    private FragmentManager fManager;
    private ClassFragment[] fragments;

    @Override
    public void initPresenter() {
        presenter =new GoodPresenter(this,(BaseLangActivity)activity, GoodModel.class);
    }

    @Override
    public void initData() {
        ((BaseLangActivity)activity).showWaitDialog();

        // The answer arrives in update with the argument findBrandTypeList.
        presenter.findBrandTypeList();
    }

    @OnClick(R.id.ll_search_layout)
    public void clickSearch() {
        Intent intent = new Intent(activity, SearchActivity.class);
        ActivityUtil.getInstance().start(activity, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_commission;
    }

    @Override
    public void update(Observable o, Object arg) {
        if("findBrandTypeList".equals(arg)){
            List<BrandBean> beanList=presenter.model.getBrandTypeList();

            // A null or empty list leaves the current pages and adapter untouched.
            if(beanList!=null&&beanList.size()>0){
                if (fragments != null && fragments.length > 0) {
                    //刷新Fragment
                    CustomeTablayout.refreshFragment(fManager);
                }

                // 添加默认值
                BrandBean brandBean = new BrandBean();
                brandBean.setId("0");
                brandBean.setCategoryName("为您推荐");
                // Inserting at 0 shifts every server entry down by one: four server categories
                // give five list rows and five pages, with id 0 first.
                beanList.add(0,brandBean);


                brandClassAdapter = new BrandClassAdapter(activity,beanList,handler);
                rv_brand_class.setAdapter(brandClassAdapter);

                this.fragments=new ClassFragment[beanList.size()];
                for(int i=0;i<fragments.length;i++){
                    fragments[i]=new ClassFragment();
                    fragments[i].setClassNextI(this);
                    Bundle b=new Bundle();
                    b.putString("classifyId",beanList.get(i).getId());
                    b.putString("bannerImgUrl",beanList.get(i).getBannerImgUrl());
                    b.putString("classifyName",beanList.get(i).getCategoryName());
                    // The last slot is tested first, so a one-entry list gets index -1; five
                    // entries get 0, 1, 1, 1, -1.
                    if(i==fragments.length-1){//最后一个
                        b.putInt("index",-1);
                    }else if(i>0){//不是第一个也不是最后一个
                        b.putInt("index",1);
                    }else{
                        b.putInt("index",0);
                    }

                    fragments[i].setArguments(b);
                }
                if(beanList!=null&& beanList.size() > 0) {
                    fManager.beginTransaction().replace(R.id.mContainer, fragments[0]).commit();
                    currIndex=0;
                }

            }
        }
    }

    /**
     * msg.arg1 is the page position and must lie within fragments. commitAllowingStateLoss lets
     * the swap go through even after the host has saved its state.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==0){
                int position = msg.arg1;
                fManager.beginTransaction().replace(R.id.mContainer, fragments[position]).commitAllowingStateLoss();
                currIndex=position;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void goNext() {
        // With five pages and currIndex 4, the test 5 < 5 fails and nothing happens, so the last
        // page cannot move on.
        if(currIndex+1<fragments.length){
            brandClassAdapter.setSelectPosion(currIndex+1);
        }
    }

    @Override
    public void goPrevious() {
        // At position 0 there is no previous page, so nothing is selected.
        if(currIndex-1>=0) {
            brandClassAdapter.setSelectPosion(currIndex-1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
