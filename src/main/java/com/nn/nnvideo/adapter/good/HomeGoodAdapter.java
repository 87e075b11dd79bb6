/*
 * Lists home goods as square tiles and opens GoodDetailActivity with the tapped good's id. The
 * constructor fixes the tile size once from the screen width; onBindViewHolder only sets the image
 * area's height and a click handler, so no per-item text or image is drawn here.
 */
package com.nn.nnvideo.adapter.good;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.test.andlang.util.ActivityUtil;
import com.example.test.andlang.util.BaseLangUtil;
import com.nn.nnvideo.R;
import com.nn.nnvideo.bean.home.HomeVideoBean;
import com.nn.nnvideo.ui.good.GoodDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeGoodAdapter extends RecyclerView.Adapter<HomeGoodAdapter.ViewHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    private List<HomeVideoBean> homeVideoBeanList;
    private int width, height;

    public HomeGoodAdapter(Activity activity, List<HomeVideoBean> homeVideoBeanList) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        // A null list becomes an empty one, so the count is 0 and no row is bound.
        if (homeVideoBeanList == null) this.homeVideoBeanList = new ArrayList<>();
        else this.homeVideoBeanList = homeVideoBeanList;

        // Two columns split the width left after three 10dp gaps; with a 1080px screen and 10dp as
        // 30px, width is (1080 - 90) / 2 = 495, and height equals it, giving square tiles.
        width = (int) ((BaseLangUtil.getDisplayWidth(activity) - activity.getResources().getDimension(R.dimen.design_10dp) * 3) / 2);
        height = width;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rv_homegood_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.rl_video_item.getLayoutParams();
        // Only the height is forced; the width comes from the item layout, and the cast needs
        // rl_video_item's parent to be a LinearLayout.
        lp.height = height;
        holder.ll_video_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GoodDetailActivity.class);
                // The good is read from the list at tap time, using the position captured when the
                // row was bound.
                intent.putExtra("goodsId", homeVideoBeanList.get(position).getGoodsId());
                ActivityUtil.getInstance().start(activity, intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return homeVideoBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_video_item)
        LinearLayout ll_video_item;
        @BindView(R.id.rl_video_item)
        RelativeLayout rl_video_item;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
