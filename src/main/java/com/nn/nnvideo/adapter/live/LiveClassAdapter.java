/*
 * Shows a list of material entries as rows with a cover picture and a name, and reports a tapped
 * row to a Handler. Each row inflates rv_liveclass_item, its holder binds the child views by
 * annotation, and onBindViewHolder chooses the picture from the entry's option type. A click posts
 * a Message whose what is the classType given at construction and whose obj is the tapped entry,
 * so one handler can tell several such lists apart.
 */
package com.nn.nnvideo.adapter.live;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.test.andlang.util.imageload.ImageLoadUtils;
import com.example.test.andlang.widget.RoundedImageView;
import com.nn.nnvideo.R;
import com.nn.nnvideo.bean.MaterialPicBean;
import com.nn.nnvideo.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveClassAdapter extends RecyclerView.Adapter<LiveClassAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private Activity activity;
    private List<MaterialPicBean> materialPicBeans;
    private Handler handler;
    /**
     * Copied into Message.what of every click message; it has no effect on layout.
     */
    private int classType;

    public LiveClassAdapter(Activity activity, List<MaterialPicBean> materialPicBeans, int classType, Handler handler) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.materialPicBeans = materialPicBeans;
        this.handler = handler;
        this.classType = classType;
        // A null list becomes an empty one, so getItemCount returns 0 and no row is bound.
        if (materialPicBeans == null) {
            this.materialPicBeans = new ArrayList<>();
        }
    }

    /**
     * Swaps the backing list without notifying the RecyclerView, so the caller must trigger a
     * refresh for the rows to change.
     */
    public void setMaterialPicBeans(List<MaterialPicBean> materialPicBeans) {
        this.materialPicBeans = materialPicBeans;
    }

    @Override
    public LiveClassAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rv_liveclass_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MaterialPicBean materialPicBean = materialPicBeans.get(position);
        int optionType = materialPicBean.getOptionType();
        holder.tv_name_item.setText(materialPicBean.getVideoName());
        // The two option types with bundled icons show local mipmap pictures ("无" none, "本地"
        // local); every other option type loads the entry's cover image URL.
        switch (optionType) {
            case MaterialPicBean.CLASSTYPE_BUXUAN://无
                GlideUtil.displayLocationImage(activity, R.mipmap.icon_add_no, holder.iv_live_item);
                break;
            case MaterialPicBean.CLASSTYPE_BENDI://本地
                GlideUtil.displayLocationImage(activity, R.mipmap.icon_add_local, holder.iv_live_item);
                break;
            default:
                ImageLoadUtils.doLoadImageUrl(holder.iv_live_item, materialPicBean.getCoverImgUrl());
                break;
        }
        // A new listener is set on every bind, replacing the one left by the holder's previous
        // entry; materialPicBean is captured, so the message carries the entry shown at bind time.
        holder.ll_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no handler a tap is ignored.
                if (handler != null) {
                    Message message = new Message();
                    message.what = classType;
                    message.obj = materialPicBean;
                    handler.sendMessage(message);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return materialPicBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_live_item)
        RoundedImageView iv_live_item;
        @BindView(R.id.tv_name_item)
        TextView tv_name_item;
        @BindView(R.id.ll_item_layout)
        LinearLayout ll_item_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
