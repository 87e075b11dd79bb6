/*
 * Lets the user pick a transition animation and its duration for three kinds of live view, each
 * with its own seek bar, label and horizontal list. initView restores the three saved durations
 * from MMKV and wires the seek bars: dragging updates the label, and releasing saves the new
 * value. initData asks the NNLiveRoomI for the animation list and builds all three lists from that
 * same data. Tapping an item saves its position and asks the live room to run that animation.
 * setNnLiveRoomI must be called before initData, and notifyAdapter does nothing for lists not yet
 * built.
 */
package com.nn.nnvideo.ui.live;

import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.test.andlang.andlangutil.BaseLangActivity;
import com.example.test.andlang.andlangutil.BaseLangFragment;
import com.example.test.andlang.util.MMKVUtil;
import com.pelvovik.model.AnimInfo;
import com.nn.nnvideo.R;
import com.nn.nnvideo.adapter.fun.TransitionAdapter;
import com.nn.nnvideo.model.SourceMaterialModel;
import com.nn.nnvideo.myinterface.NNLiveRoomI;
import com.nn.nnvideo.presenter.SourceMaterialPresenter;
import com.nn.nnvideo.util.http.BBCHttpUtil;
import com.nn.rdtdvideo.live.LiveViewUtil;
import com.nn.rdtdvideo.live.TransitionAnimationI;
import com.nn.rdtdvideo.util.Constant;

import java.util.ArrayList;
import java.util.Observable;

//转场动画
public class TransitionAnimationFragment extends BaseLangFragment<SourceMaterialPresenter> {

  /**
   * Controls for the first group, whose taps go to LIVE_VIEWTYPE_SCBJ. The rwzc and tzzc groups
   * below go to LIVE_VIEWTYPE_PEOPLE and LIVE_VIEWTYPE_TUOZHAN.
   */
  @BindView(R.id.seek_bjzc)
  SeekBar seek_bjzc;

  @BindView(R.id.recy_bjzc)
  RecyclerView recy_bjzc;

  @BindView(R.id.tv_bjzc)
  TextView tv_bjzc;

  @BindView(R.id.seek_rwzc)
  SeekBar seek_rwzc;

  @BindView(R.id.recy_rwzc)
  RecyclerView recy_rwzc;

  @BindView(R.id.tv_rwzc)
  TextView tv_rwzc;

  @BindView(R.id.seek_tzzc)
  SeekBar seek_tzzc;

  @BindView(R.id.recy_tzzc)
  RecyclerView recy_tzzc;

  @BindView(R.id.tv_tzzc)
  TextView tv_tzzc;

  /**
   * Created only inside the loadAnimationData callback, so they stay null until the data arrives.
   */
  private TransitionAdapter bjzcAdapter, rwzcAdapter, tzzcAdapter;

  /**
   * Supplies the animation data and performs the animations. It is dereferenced in initData
   * without a null check.
   */
  private NNLiveRoomI nnLiveRoomI;

  /**
   * Last committed durations in seconds, mirrored in MMKV under BJ_TIME, RW_TIME and TZ_TIME.
   */
  private float bjTime, rwTime, tzTime;

  public void setNnLiveRoomI(NNLiveRoomI nnLiveRoomI) {
    this.nnLiveRoomI = nnLiveRoomI;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_transition_animation;
  }

  @Override
  public void initPresenter() {
    // Casts activity to BaseLangActivity, so the host activity must be one.
    presenter = new SourceMaterialPresenter(this, (BaseLangActivity) activity, SourceMaterialModel.class);
  }

  @Override
  public void initView() {
    seek_bjzc.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Only updates the label while dragging; nothing is saved until the touch ends. For i =
        // 15, 15 / 10.0 gives 1.5 and the label reads 1.5s. For i = 20 the text 2.0 loses its .0
        // and the label reads 2s.
        String f = String.valueOf(i / 10.0).replace(".0", "");
        tv_bjzc.setText(f + "s");
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        // Reads the final progress from the bar and persists it, so the saved duration matches
        // where the thumb was released.
        bjTime = (float) (seekBar.getProgress() / 10.0);
        tv_bjzc.setText(String.valueOf(bjTime).replace(".0", "") + "s");
        MMKVUtil.putFloat(Constant.BJ_TIME, bjTime);
      }
    });
    // Same scheme as above, for the rwzc group and RW_TIME.
    seek_rwzc.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        String f = String.valueOf(i / 10.0).replace(".0", "");
        tv_rwzc.setText(f + "s");
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        rwTime = (float) (seekBar.getProgress() / 10.0);
        tv_rwzc.setText(String.valueOf(rwTime).replace(".0", "") + "s");
        MMKVUtil.putFloat(Constant.RW_TIME, rwTime);
      }
    });
    // Same scheme again, for the tzzc group and TZ_TIME.
    seek_tzzc.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        String f = String.valueOf(i / 10.0).replace(".0", "");
        tv_tzzc.setText(f + "s");
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        tzTime = (float) (seekBar.getProgress() / 10.0);
        tv_tzzc.setText(String.valueOf(tzTime).replace(".0", "") + "s");
        MMKVUtil.putFloat(Constant.TZ_TIME, tzTime);
      }
    });
    // progress is stored in tenths of a second
    bjTime = MMKVUtil.getFloat(Constant.BJ_TIME);
    // Math.round is used rather than a cast, so a product slightly below a whole number of tenths,
    // such as 14.9999, still maps to 15 instead of 14.
    seek_bjzc.setProgress(Math.round(bjTime * 10));
    // The label is set explicitly because setProgress calls onProgressChanged only when the
    // progress actually changes.
    tv_bjzc.setText(String.valueOf(bjTime).replace(".0", "") + "s");
    rwTime = MMKVUtil.getFloat(Constant.RW_TIME);
    seek_rwzc.setProgress(Math.round(rwTime * 10));
    tv_rwzc.setText(String.valueOf(rwTime).replace(".0", "") + "s");
    tzTime = MMKVUtil.getFloat(Constant.TZ_TIME);
    seek_tzzc.setProgress(Math.round(tzTime * 10));
    tv_tzzc.setText(String.valueOf(tzTime).replace(".0", "") + "s");
  }

  @Override
  public void initData() {
    // Everything below runs in the callback, so the three lists stay empty until NNLiveRoomI
    // delivers the data.
    nnLiveRoomI.loadAnimationData(new TransitionAnimationI() {
      @Override
      public void getAnimation(ArrayList<AnimInfo> animData) {
        // Logs the received list as JSON under the tag 0.0.
        Log.i("0.0",BBCHttpUtil.gson.toJson(animData));
        // All three adapters share the same animData list. The third constructor argument (0, 1
        // and 3) is the only difference in how they are built.
        bjzcAdapter = new TransitionAdapter(activity, animData, 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recy_bjzc.setLayoutManager(linearLayoutManager);
        recy_bjzc.setAdapter(bjzcAdapter);
        bjzcAdapter.setOnItemClickListener(new TransitionAdapter.onItemClickListener() {
          @Override
          public void onItemClick(int pos) {
            // The chosen position is saved before the animation runs. The whole list is then
            // refreshed, so all of its items are rebound after the choice.
            MMKVUtil.putInt(Constant.BJ_POS, pos);
            nnLiveRoomI.doAnimation(LiveViewUtil.LIVE_VIEWTYPE_SCBJ, pos, false);
            bjzcAdapter.notifyDataSetChanged();
          }
        });
        rwzcAdapter = new TransitionAdapter(activity, animData, 1);
        LinearLayoutManager rwzcManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recy_rwzc.setLayoutManager(rwzcManager);
        recy_rwzc.setAdapter(rwzcAdapter);
        rwzcAdapter.setOnItemClickListener(new TransitionAdapter.onItemClickListener() {
          @Override
          public void onItemClick(int pos) {
            MMKVUtil.putInt(Constant.RW_POS, pos);
            nnLiveRoomI.doAnimation(LiveViewUtil.LIVE_VIEWTYPE_PEOPLE, pos, false);
            rwzcAdapter.notifyDataSetChanged();
          }
        });
        tzzcAdapter = new TransitionAdapter(activity, animData, 3);
        LinearLayoutManager tzzcManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recy_tzzc.setLayoutManager(tzzcManager);
        recy_tzzc.setAdapter(tzzcAdapter);
        tzzcAdapter.setOnItemClickListener(new TransitionAdapter.onItemClickListener() {
          @Override
          public void onItemClick(int pos) {
            MMKVUtil.putInt(Constant.TZ_POS, pos);
            nnLiveRoomI.doAnimation(LiveViewUtil.LIVE_VIEWTYPE_TUOZHAN, pos, false);
            tzzcAdapter.notifyDataSetChanged();
          }
        });
      }
    });
  }

  /**
   * Refreshes whichever lists exist. Each null check covers a call made before loadAnimationData
   * has answered.
   */
  public void notifyAdapter() {
    if (bjzcAdapter != null) {
      bjzcAdapter.notifyDataSetChanged();
    }
    if (rwzcAdapter != null) {
      rwzcAdapter.notifyDataSetChanged();
    }
    if (tzzcAdapter != null) {
      tzzcAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Observer callback; this fragment takes no action on updates.
   */
  @Override
  public void update(Observable observable, Object o) {

  }
}
