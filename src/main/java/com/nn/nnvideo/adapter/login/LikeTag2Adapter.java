/*
 * Shows a list of tag beans as rows with a name and an image, and lets the user select at most one
 * row. The selection is kept only as an index into the list, where -1 means none. A tap or a call
 * to selectClassName changes it, redraws every row and sends an empty message to the optional
 * handler. The screen that owns the handler then reads the result through getSelCount and
 * getSelIds.
 */
package com.nn.nnvideo.adapter.login;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.test.andlang.util.LogUtil;
import com.example.test.andlang.util.imageload.ImageLoadUtils;
import com.nn.nnvideo.R;
import com.nn.nnvideo.bean.setting.LikeTagBean;

import java.util.List;

public class LikeTag2Adapter extends RecyclerView.Adapter<LikeTag2Adapter.MyViewHolder> {
    /**
     * Index into data, or -1 for none; it is not moved or cleared if the list behind it changes.
     */
    private int selectPosition = -1;
    private List<LikeTagBean> data;
    private LayoutInflater inflater;
    private Activity context;
    private Handler handler;

    public LikeTag2Adapter(Activity context, List<LikeTagBean> data, Handler handler) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.handler=handler;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = inflater.inflate(R.layout.adapter_liketag2_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        LikeTagBean data_a = data.get(myViewHolder.getAdapterPosition());
        myViewHolder.tv_tag_name.setText(data_a.getCategoryName());
        ImageLoadUtils.doLoadImageUrl(myViewHolder.iv_tag_img, data_a.getImgUrl());
        //设置是否选中
        if(selectPosition==position){
            myViewHolder.ll_doc_content.setBackgroundResource(R.drawable.bg2_rect_jb_blue_10dp);
        }else{
            myViewHolder.ll_doc_content.setBackgroundResource(R.drawable.bg_rect_bgcolor3_10dp);
        }

        //点击事件
        myViewHolder.ll_doc_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the selected row clears it; tapping any other row replaces the choice.
                // For example, with row 2 selected, tapping 2 gives -1 and tapping 4 gives 4.
                if(selectPosition==myViewHolder.getAdapterPosition()){
                    selectPosition=-1;
                }else{
                    selectPosition=myViewHolder.getAdapterPosition();
                }
                // A full refresh is needed so the row that lost the selection is redrawn too, not
                // just the tapped one.
                notifyDataSetChanged();
                if(handler!=null){
                    // The message is what 0 and carries no data; the receiver has to query the
                    // adapter for the new selection.
                    handler.sendEmptyMessage(0);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_doc_content)
        LinearLayout ll_doc_content;
        @BindView(R.id.tv_tag_name)
        TextView tv_tag_name;
        @BindView(R.id.iv_tag_img)
        ImageView iv_tag_img;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public LikeTagBean getItem(int i) {
        // An index past the end returns null rather than throwing.
        if (i < data.size()) {
            return data.get(i);
        } else {
            return null;
        }
    }

    public int getSelCount() {
        // Only 0 or 1 is possible, since at most one row is ever selected.
        if(selectPosition!=-1){
            return 1;
        }else{
            return 0;
        }
    }

    //获取选择的标签id
    public String getSelIds() {
        String ids = "";
        // Returns an empty string when nothing is selected or the stored index no longer fits the
        // list.
        if (data != null&&selectPosition>=0&&selectPosition<data.size()) {
            ids=data.get(selectPosition).getId();
        }
        LogUtil.d("0.0", "选择的tag标签id：" + ids);
        return ids;
    }

    //选中某个
    public void selectClassName(String className){
        if(data!=null){
            for(int i=0;i<data.size();i++){
                // The first row whose category name matches wins. If no row matches, the selection
                // stays as it was and no message is sent.
                if(className.equals(data.get(i).getCategoryName())){
                    selectPosition=i;
                    notifyDataSetChanged();
                    if(handler!=null){
                        handler.sendEmptyMessage(0);
                    }
                    return;
                }
            }
        }
    }
}
