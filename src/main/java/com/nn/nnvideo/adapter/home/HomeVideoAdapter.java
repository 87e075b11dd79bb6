/*
 * Shows a list of HomeVideoBean items as a grid of video cards. The constructor works out a single
 * card height from the screen width and column count. onBindViewHolder fills each card's cover,
 * sales, title, price and dymoney figure, and colors the text by themeType. A tap opens
 * VideoPlayListActivity with the item and paramsMap serialized into the intent. Binding the
 * second-to-last card sends the loadMore message to the handler, so the host can fetch the next
 * page and swap the list in through setHomeVideoBeanList.
 */
package com.nn.nnvideo.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.test.andlang.util.ActivityUtil;
import com.example.test.andlang.util.BaseLangUtil;
import com.example.test.andlang.util.imageload.ImageLoadUtils;
import com.nn.nnvideo.R;
import com.nn.nnvideo.bean.SerializableMap;
import com.nn.nnvideo.bean.home.HomeVideoBean;
import com.nn.nnvideo.ui.fun.VideoPlayListActivity;
import com.nn.nnvideo.util.BBCUtil;
import com.nn.nnvideo.widget.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeVideoAdapter extends RecyclerView.Adapter<HomeVideoAdapter.ViewHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    private List<HomeVideoBean> homeVideoBeanList;
    private int width;
    private int height;
    /**
     * A value of 1 selects dark text; any other value, including the default 0, selects white
     * text.
     */
    private int themeType;
    private Handler handler;
    /**
     * The message code sent to handler when the list nears its end; the adapter only forwards it
     * and never reads it.
     */
    private int loadMore;
    private Map<String, Object> paramsMap;
    public HomeVideoAdapter(Activity activity, List<HomeVideoBean> homeVideoBeanList, int row, Handler handler, int loadMore, Map<String, Object> paramsMap) {
        inflater =  LayoutInflater.from(activity);
        this.activity=activity;
        // A null list becomes an empty one, so getItemCount returns 0 rather than failing.
        this.homeVideoBeanList=homeVideoBeanList==null?new ArrayList<>():homeVideoBeanList;
        // Screen width, minus row+1 gaps of design_10dp, divided by row. For example, a 1080 px
        // screen with a 30 px gap and row 2 gives (1080 - 90) / 2 = 495. row must be at least 1.
        width= (int) ((BaseLangUtil.getDisplayWidth(activity) - activity.getResources().getDimension(R.dimen.design_10dp)*(row+1))/row);
        // Keeps a 108:178 width-to-height ratio, so 495 gives 815. Only this height is applied to
        // the cards.
        height=(int) (width*178/108.0);
        this.handler=handler;
        this.loadMore=loadMore;
        this.paramsMap=paramsMap==null?new HashMap<>():paramsMap;

    }
    public void setThemeType(int themeType){
        this.themeType=themeType;
    }


    /**
     * Unlike the constructor, this does not replace null and does not refresh the view, so the
     * caller must call a notify method afterwards.
     */
    public void setHomeVideoBeanList(List<HomeVideoBean> list){
        this.homeVideoBeanList=list;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= inflater.inflate(R.layout.rv_homevideo_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final HomeVideoBean item=homeVideoBeanList.get(position);
        // The cast requires rl_video_item's parent in rv_homevideo_item to be a LinearLayout; any
        // other parent makes it throw ClassCastException.
        LinearLayout.LayoutParams js = (LinearLayout.LayoutParams) holder.rl_video_item.getLayoutParams();
        js.height=height;
        ImageLoadUtils.doLoadImageUrlCenterCrop(holder.iv_videoimg_item,item.getVedioImgUrl());
        holder.tv_bfl_item.setText("销量："+ BBCUtil.getNumWanStr(item.getBaseSales()));
        holder.tv_title_item.setText(item.getGoodsName());
        holder.tv_price_item.setText(BBCUtil.getDoubleFormat(BBCUtil.getDoubleRoundOf(new Double(item.getAppPrice()))));
        holder.tv_zhuan_item.setText(BBCUtil.getDoubleFormat(BBCUtil.getDoubleRoundOf(new Double(item.getDymoney()))));
        if(themeType==1){//黑色
            holder.tv_title_item.setTextColor(activity.getResources().getColor(R.color.colorBlackText));
            holder.tv_moeny_tip.setTextColor(activity.getResources().getColor(R.color.colorBlackText));
            holder.tv_price_item.setTextColor(activity.getResources().getColor(R.color.colorBlackText));
        }else {
            holder.tv_title_item.setTextColor(activity.getResources().getColor(R.color.lang_colorWhite));
            holder.tv_moeny_tip.setTextColor(activity.getResources().getColor(R.color.lang_colorWhite));
            holder.tv_price_item.setTextColor(activity.getResources().getColor(R.color.lang_colorWhite));
        }

        // A fresh listener is built on each bind and captures the final item, so a tap always
        // opens the item this holder was last bound to.
        holder.rl_video_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(activity,VideoPlayListActivity.class);
                intent.putExtra("videoUrl",item.getVideoUrl());
                intent.putExtra("goodsId",item.getGoodsId());
                Bundle mBundle=new Bundle();
                SerializableMap serializableMap = new SerializableMap();
                // Every tap wraps the same paramsMap instance that was given to the constructor.
                serializableMap.setParamsMap(paramsMap);//将map数据添加到封装的Serializablemap中
                mBundle.putSerializable("paramsMap", serializableMap);//序列化

                mBundle.putSerializable("HomeVideoBean", item);//序列化
                intent.putExtras(mBundle);
                ActivityUtil.getInstance().start(activity,intent);
            }
        });
        // With 10 items this fires at position 8. It fires each time that position is bound again,
        // so the message may be sent more than once. With a single item the target is -1 and it
        // never fires.
        if(handler!=null&&position ==getItemCount()-2){//触发加载更多
            handler.sendEmptyMessage(loadMore);
        }

    }

    @Override
    public int getItemCount() {
        return homeVideoBeanList.size();
    }

    /**
     * ButterKnife.bind fills these fields through the matching generated ViewBinding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_video_item)
        RelativeLayout rl_video_item;
        //标题
        @BindView(R.id.tv_title_item)
        TextView tv_title_item;
        @BindView(R.id.tv_moeny_tip)
        TextView tv_moeny_tip;
        //价格
        @BindView(R.id.tv_price_item)
        TextView tv_price_item;
        //图片
        @BindView(R.id.iv_videoimg_item)
        RoundedImageView iv_videoimg_item;
        //销量
        @BindView(R.id.tv_bfl_item)
        TextView tv_bfl_item;
        @BindView(R.id.tv_zhuan_item)
        TextView tv_zhuan_item;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
          ButterKnife.bind(this,itemView);
        }
    }

}
