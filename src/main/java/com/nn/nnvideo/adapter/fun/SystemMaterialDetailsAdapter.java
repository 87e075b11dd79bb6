/*
 * Lists MaterialPicBean items as selectable cells: a cover image, a checkbox mirroring the bean's
 * choose flag, and a play icon when the URL ends in mp4. Ticking a box updates the bean and
 * reports the position and new state to the listener, unless the bean's URL is already in
 * imageUrlList, in which case the tick is undone and a toast is shown. Tapping a cell opens
 * VideoSimpleActivity for mp4 URLs and PicActivity with the cover image otherwise, so the Context
 * passed in must be an Activity.
 */
package com.nn.nnvideo.adapter.fun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.test.andlang.util.ActivityUtil;
import com.example.test.andlang.util.ToastUtil;
import com.example.test.andlang.util.imageload.ImageLoadUtils;
import com.nn.nnvideo.R;
import com.nn.nnvideo.bean.MaterialPicBean;
import com.nn.nnvideo.ui.fun.PicActivity;
import com.nn.nnvideo.ui.fun.VideoSimpleActivity;
import com.nn.nnvideo.util.BBCUtil;
import com.nn.nnvideo.widget.RoundedImageView;

import java.util.List;

public class SystemMaterialDetailsAdapter extends RecyclerView.Adapter<SystemMaterialDetailsAdapter.MyViewHolder> {

    private Context context;
    private onItemClickListener onItemClickListener;

    private List<MaterialPicBean> data;

    /**
     * URLs already added; a bean whose url exactly equals one of them cannot change its check
     * state.
     */
    private List<String> imageUrlList;

    private int width;

    private int height;

    public SystemMaterialDetailsAdapter(Context context, List<MaterialPicBean> data, List<String> imageUrlList) {
        this.context = context;
        this.data = data;
        this.imageUrlList = imageUrlList;
        width = BBCUtil.dipToPixel(R.dimen.design_110dp);
        // Same 110:176 cell ratio as SourceMaterialAdapter, e.g. 330 px wide gives 528 px high.
        height = (int) (width * 176 / 110.0);
    }

    public void setData(List<MaterialPicBean> data) {
        this.data = data;
    }

    public void setOnItemClickListener(SystemMaterialDetailsAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public SystemMaterialDetailsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_system_material_details, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SystemMaterialDetailsAdapter.MyViewHolder holder, final int position) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.rl_add.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;

        ImageLoadUtils.doLoadImageUrlCenterCrop(holder.iv_img, data.get(position).getCoverImgUrl());
        // setChecked does not trigger the click listener, which reacts only to taps, so binding
        // never reports a change to the listener.
        holder.cb_source.setChecked(data.get(position).isChoose());

        // Splits on literal dots (the regex needs the escape) and compares the last piece
        // case-sensitively, e.g. "a/clip.mp4" gives "mp4" and shows the play icon while "clip.MP4"
        // does not.
        String[] strings = data.get(position).getUrl().split("\\.");

        if (strings[strings.length - 1].equals("mp4")) {
            holder.iv_play.setVisibility(View.VISIBLE);
        } else {
            holder.iv_play.setVisibility(View.GONE);
        }

        holder.cb_source.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 已添加过的素材不允许再次勾选，恢复原勾选状态
                for (int i = 0; i < imageUrlList.size(); i++) {
                    if (data.get(position).getUrl().equals(imageUrlList.get(i))) {
                        ToastUtil.show(context, "该素材已添加");
                        // The CheckBox has already toggled itself before onClick runs, so flipping
                        // it back restores the state from before the tap; returning skips both the
                        // bean update and the callback.
                        holder.cb_source.setChecked(!holder.cb_source.isChecked());
                        return;
                    }
                }
                // Storing the new state on the bean lets a later rebind show the same tick, since
                // binding reads isChoose.
                data.get(position).setChoose(holder.cb_source.isChecked());
                onItemClickListener.onItemClick(position, holder.cb_source.isChecked());
            }
        });

        holder.rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The suffix is recomputed at tap time from the current bean, using the same rule
                // as the play icon.
                String[] strings = data.get(position).getUrl().split("\\.");
                if (strings[strings.length - 1].equals("mp4")) {
                    Intent intent = new Intent(context, VideoSimpleActivity.class);
                    intent.putExtra("videoUrl", data.get(position).getUrl());
                    // The cast needs the constructor's Context to be an Activity; any other
                    // Context throws ClassCastException when a cell is tapped.
                    ActivityUtil.getInstance().start((Activity) context, intent);
                } else {
                    Intent it = new Intent(context, PicActivity.class);
                    it.putExtra("pic", data.get(position).getCoverImgUrl());
                    ActivityUtil.getInstance().start((Activity) context, it);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no cell is bound until data is set and the adapter
        // is notified.
        return data == null ? 0 : data.size();
    }

    //自定义ViewHolder，加载item布局
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        RoundedImageView iv_img;
        @BindView(R.id.rl_add)
        RelativeLayout rl_add;
        @BindView(R.id.cb_source)
        CheckBox cb_source;
        @BindView(R.id.iv_play)
        ImageView iv_play;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // 自定义回调接口
    public interface onItemClickListener {
        void onItemClick(int pos, boolean ifCheck);

    }
}
