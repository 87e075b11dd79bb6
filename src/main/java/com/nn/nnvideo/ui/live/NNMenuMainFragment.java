/*
 * Shows the live room's main menu and turns each press into a call on the host activity (through
 * LiveMenuListener and NNLiveRoomI), on the shared LiveRoomViewModel, or into one of several
 * dialogs. The host is captured in onAttach, the view model and its observers are set up in
 * initView, and presenter replies arrive in update as string keys. Dialogs are built on first use
 * and kept in fields; opening most of them hides the menu, and their closeDialog callback calls
 * showMenu. The flags isLive and isVideotape stop a live push and a recording from starting
 * together. A cover image travels from a settings dialog's onAddView through a popup, the handler,
 * camera or gallery intents and onActivityResult back into the stored ImageView.
 */
package com.nn.nnvideo.ui.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.test.andlang.andlangutil.BaseLangActivity;
import com.example.test.andlang.andlangutil.BaseLangFragment;
import com.example.test.andlang.util.ActivityUtil;
import com.example.test.andlang.util.FileUtil;
import com.example.test.andlang.util.ImageUtil;
import com.example.test.andlang.util.LogUtil;
import com.example.test.andlang.util.PermissionsCheckerUtil;
import com.example.test.andlang.util.PicSelUtil;
import com.example.test.andlang.util.ToastUtil;
import com.pelvovik.demo.live.LiveRoomViewModel;
import com.pelvovik.demo.live.listener.LiveMenuListener;
import com.pelvovik.model.SoundInfo;
import com.nn.nnvideo.R;
import com.nn.nnvideo.bean.LiveTabSourceMaterialBean;
import com.nn.nnvideo.model.SourceMaterialModel;
import com.nn.nnvideo.myinterface.ConfirmOKI;
import com.nn.nnvideo.myinterface.LevelViewDialogI;
import com.nn.nnvideo.myinterface.NNLiveRoomI;
import com.nn.nnvideo.myinterface.TragectoryDialogI;
import com.nn.nnvideo.presenter.SourceMaterialPresenter;
import com.nn.nnvideo.ui.fun.SourceMaterialActivity;
import com.nn.nnvideo.util.BBCUtil;
import com.nn.nnvideo.util.GlideUtil;
import com.nn.nnvideo.util.http.ApiUtil;
import com.nn.nnvideo.widget.SelectPicPopupWindow;
import com.nn.nnvideo.widget.dialog.ConfirmDialog2;
import com.nn.nnvideo.widget.dialog.LivePlatformDialog;
import com.nn.nnvideo.widget.dialog.live.ClassViewDialogFragment;
import com.nn.nnvideo.widget.dialog.live.DouyinSettingDialog;
import com.nn.nnvideo.widget.dialog.live.KuaishouSettingDialog;
import com.nn.nnvideo.widget.dialog.live.LevelViewDialog;
import com.nn.nnvideo.widget.dialog.live.LiveConnectDialog;
import com.nn.nnvideo.widget.dialog.live.LiveSettingDialog;
import com.nn.nnvideo.widget.dialog.live.LiveTragectoryDialog;
import com.nn.nnvideo.widget.dialog.live.WeishiSettingDialog;
import com.nn.rdtdvideo.bean.LiveViewBean;
import com.alvaza.recorder.api.RecorderCore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * The presenter field is typed as SourceMaterialPresenter through the base class, and update
 * receives its notifications with a string key as arg.
 */
public class NNMenuMainFragment extends BaseLangFragment<SourceMaterialPresenter> {

    /**
     * 录像中
     */
    public boolean isVideotape = false;

    /**
     * 直播中
     */
    public boolean isLive = false;

    @BindView(R.id.sv_menu_left)
    ScrollView sv_menu_left;
    @BindView(R.id.sv_menu_right)
    ScrollView sv_menu_right;
    /**
     * Container that hiddenMenu sets to GONE and showMenu sets back to VISIBLE.
     */
    @BindView(R.id.rl_menu_layout)
    RelativeLayout rl_menu_layout;
    @BindView(R.id.menu_rx_record)
    TextView menu_rx_record;

    /**
     * 初始化点击事件中所需对象
     */
    private NNLiveRoomI nnLiveRoomI;

    /**
     * 图层对话框
     */
    private LevelViewDialog levelViewDialog;
    /**
     * 轨迹对话框
     */
    private LiveTragectoryDialog liveTragectoryDialog;
    /**
     * 连接设备对话框
     */
    private LiveConnectDialog liveConnectDialog;
    /**
     * 设置对话框
     */
    private LiveSettingDialog liveSettingDialog;

    /**
     * 挂件素材分类选择
     */
    private ClassViewDialogFragment gjClassDialog;
    /**
     * 拓展素材分类选择
     */
    private ClassViewDialogFragment tzClassDialog;
    /**
     * Cached tab lists. An empty or null list makes the menu press ask the presenter first, and
     * the dialog then opens from update when the reply arrives.
     */
    private List<LiveTabSourceMaterialBean> pendantTabBeans;
    private List<LiveTabSourceMaterialBean> expandTabBeans;

    /**
     * Set only if the host implements LiveMenuListener; while it is null, onClickView refreshes
     * isLive and then ignores every press.
     */
    private LiveMenuListener mListener;
    /**
     * Taken from the activity's ViewModelStore, so every component that asks the same activity for
     * LiveRoomViewModel gets this same instance.
     */
    private LiveRoomViewModel mViewModel;

    /**
     * Request code for opening SourceMaterialActivity from the material menu; it differs from the
     * 1000, 1001 and 103 codes that this fragment handles itself.
     */
    public static final int ERQ_CHANGE_SUCAI = 80;

    /**
     * No arguments are passed; everything the fragment needs comes from the host in onAttach and
     * from the view model.
     */
    public static NNMenuMainFragment newInstance() {
        return new NNMenuMainFragment();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each interface is checked on its own, so a host may supply one, both or neither; a
        // missing one leaves its field null.
        if (context instanceof LiveMenuListener) { //上层监听主菜单界面点击回调
            mListener = (LiveMenuListener) context;
        }
        if (context instanceof NNLiveRoomI) { //上层监听主菜单界面点击回调
            nnLiveRoomI = (NNLiveRoomI) context;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nnmenu_main;
    }

    @Override
    public void initView() {
        // Builds the shared view model and its observers, which write to the bound record buttons
        // and text views.
        initViewModel();
    }


    @Override
    public void initPresenter() {
        // Casts the host activity to BaseLangActivity, so the fragment can only live in such an
        // activity.
        presenter = new SourceMaterialPresenter(this, (BaseLangActivity) activity, SourceMaterialModel.class);
    }

    /**
     * The reply comes back through update under "reqLiveIpAdder".
     */
    @Override
    public void initData() {
        //请求直播服务器地址,获取outip
        presenter.reqLiveIpAdder();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Pendant tab reply: takes the list from the model, builds dialog type 0 once, shows it
        // and hides the menu. The menu_guajian case builds the same dialog when tabs are already
        // cached.
        if ("reqTabPendant".equals(arg)) { //挂件素材列表
            if (pendantTabBeans == null) {
                pendantTabBeans = new ArrayList<>();
            }
            pendantTabBeans = presenter.model.getPendantTabBeans();
            if (gjClassDialog == null) {
                // The int argument (0 here, 1 for the expand dialog) is the only constructor
                // difference between the two class dialogs; closing either brings the menu back,
                // and refreshView does nothing.
                gjClassDialog = new ClassViewDialogFragment(((BaseLangActivity) activity), 0, nnLiveRoomI, new LevelViewDialogI() {
                    @Override
                    public void closeDialog() {
                        showMenu();
                    }

                    @Override
                    public void refreshView(List<LiveViewBean> liveViews) {

                    }
                }, pendantTabBeans);
            }
            gjClassDialog.showDialog(getChildFragmentManager());
            hiddenMenu();
        } else if ("reqTabExpand".equals(arg)) {
            if (expandTabBeans == null) {
                expandTabBeans = new ArrayList<>();
            }
            expandTabBeans = presenter.model.getExpandTabBeans();
            if (tzClassDialog == null) {
                tzClassDialog = new ClassViewDialogFragment(((BaseLangActivity) activity), 1, nnLiveRoomI, new LevelViewDialogI() {
                    @Override
                    public void closeDialog() {
                        showMenu();
                    }

                    @Override
                    public void refreshView(List<LiveViewBean> liveViews) {

                    }
                }, expandTabBeans);
            }
            tzClassDialog.showDialog(getChildFragmentManager());
            hiddenMenu();
        } else if ("reqLiveIpAdder".equals(arg)) {
            // The connect dialog exists only after the keyboard menu was pressed once. If the
            // reply comes first, the menu_jianpan case reads outIp from the model when it builds
            // the dialog.
            if (liveConnectDialog != null) {
                liveConnectDialog.setOutIp(presenter.model.getOutIp());
            }
        }
    }

    @OnClick({R.id.menu_fanzhuan, R.id.menu_sucai, R.id.menu_tuozhan, R.id.menu_trajectory, R.id.menu_guajian,
            R.id.menu_tiezhi, R.id.menu_meiyan, R.id.menu_setting, R.id.menu_jianpan, R.id.menu_tuceng, R.id.menu_cancel,
            R.id.menu_test, R.id.menu_yinxiao, R.id.menu_lvjing, R.id.menu_koutu, R.id.menu_paishe, R.id.menu_kaibo, R.id.menu_yincang,
            R.id.btnDelete, R.id.btnRecord, R.id.btnSure, R.id.menu_rx_record})
    public void onClickView(View view) {
        // The live flag follows the room's push, so once the push stops going live and recording
        // are allowed again.
        isLive = mViewModel.isLive();
        // The switch has no braces; the null check guards the whole switch, so no button does
        // anything without a LiveMenuListener host.
        if (mListener != null)
            switch (view.getId()) {
                // Discarding the take clears the recording flag so that going live is allowed
                // again; the view model drops the recorded data.
                case R.id.btnDelete:
                    isVideotape = false;
                    mViewModel.deleteRecorder();
                    break;
                case R.id.btnRecord:
                    mListener.onRecorder();
                    break;
                // Confirming also clears the flag, then hands export to the host.
                case R.id.btnSure:
                    isVideotape = false;
                    mListener.onExport();
                    break;
                // Flip, beauty and filter all depend on the camera, so each one is skipped while
                // the view model reports the camera closed.
                case R.id.menu_fanzhuan:
                    if (!mViewModel.isCloseCamera()) {
                        mListener.onSwitchCamera();
                    }
                    break;
                case R.id.menu_guajian:

                    // The first press with no tabs only sends the request; the dialog opens later
                    // from update under "reqTabPendant". Later presses refresh the list from the
                    // model and open the kept dialog directly.
                    if (pendantTabBeans == null || pendantTabBeans.size() <= 0) {
                        presenter.reqTabPendant("1", "0", "3");
                    } else {
                        pendantTabBeans = presenter.model.getPendantTabBeans();
                        if (gjClassDialog == null) {
                            gjClassDialog = new ClassViewDialogFragment(((BaseLangActivity) activity), 0, nnLiveRoomI, new LevelViewDialogI() {
                                @Override
                                public void closeDialog() {
                                    showMenu();
                                }

                                @Override
                                public void refreshView(List<LiveViewBean> liveViews) {

                                }
                            }, pendantTabBeans);
                        }
                        gjClassDialog.showDialog(getChildFragmentManager());
                        hiddenMenu();
                    }


                    break;
                case R.id.menu_kaibo:
                    // The recording check comes first, so when both flags are true the toast says
                    // recording blocks going live; each refusal returns from onClickView at once.
                    if (isVideotape) {
                        ToastUtil.show(activity, "录像时无法直播");
                        return;
                    }
                    if (isLive) {
                        ToastUtil.show(activity, "正在直播");
                        return;
                    }

                    // The platform chooser is reached only through executeOk; executeCancel leaves
                    // every state unchanged.
                    new ConfirmDialog2(activity, "温馨提示", "您将要访问第三方内容，若正在直播请谨慎操作！", new ConfirmOKI() {
                        @Override
                        public void executeOk() {

                            // The chooser is built on the first confirmed press and kept in
                            // platformDialog for later presses.
                            if (platformDialog == null) {
                                platformDialog = new LivePlatformDialog(getActivity(), R.style.dialog_lhp, new LivePlatformDialog.OnChoosePlatformListener() {
                                    @Override
                                    public void onClick(int way) {
                                        // The live flag is set as soon as a platform is picked,
                                        // before its settings dialog is filled in; the next press
                                        // reads it again from the room's push.
                                        isLive = true;
                                        // Values 1 to 6 each open one settings dialog; 3 to 6 all
                                        // use WeishiSettingDialog with the int argument 1, 3, 4 or
                                        // 2. Any other value opens nothing.
                                        switch (way) {
                                            case 1:
                                                new DouyinSettingDialog(getActivity(), R.style.dialog_lhp).show();
                                                break;
                                            case 2:
                                                new KuaishouSettingDialog(getActivity(), R.style.dialog_lhp, new KuaishouSettingDialog.OnCloseListener() {
                                                    @Override
                                                    public void onAddView(ImageView iv_cover) {

                                                        // Kept in a field so that onActivityResult can load
                                                        // the chosen or captured image into this view.
                                                        NNMenuMainFragment.this.iv_cover = iv_cover;

                                                        // The codes 1000 and 1001 match the handler's camera
                                                        // and gallery cases, which check permissions before
                                                        // opening either one.
                                                        SelectPicPopupWindow selectPicPopupWindow = new SelectPicPopupWindow(getActivity(), handler, 1000, 1001);
                                                        selectPicPopupWindow.showAtLocation(NNMenuMainFragment.this.iv_cover,
                                                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                                                    }
                                                }).show();
                                                break;
                                            case 3:
                                                new WeishiSettingDialog(getActivity(), 1, R.style.dialog_lhp, nnLiveRoomI).show();
                                                break;
                                            case 4:
                                                new WeishiSettingDialog(getActivity(), 3, R.style.dialog_lhp, nnLiveRoomI).show();
                                                break;
                                            case 5:
                                                new WeishiSettingDialog(getActivity(), 4, R.style.dialog_lhp, nnLiveRoomI).show();
                                                break;
                                            case 6:
                                                new WeishiSettingDialog(getActivity(), 2, R.style.dialog_lhp, nnLiveRoomI).show();
                                                break;
                                        }
                                    }
                                });
                            }
                            platformDialog.show();

                        }

                        @Override
                        public void executeCancel() {

                        }
                    });

                    break;
                case R.id.menu_sucai:
                    // ifChange is set to true for the material screen, which is started with
                    // ERQ_CHANGE_SUCAI as its request code.
                    Intent intent = new Intent(activity, SourceMaterialActivity.class);
                    intent.putExtra("ifChange", true);
                    ActivityUtil.getInstance().startResult(activity, intent, ERQ_CHANGE_SUCAI);
                    break;
                case R.id.menu_tuozhan:
                    // With no cached tabs the press only requests them; update under
                    // "reqTabExpand" then builds and shows dialog type 1.
                    if (expandTabBeans == null || expandTabBeans.size() <= 0) {
                        presenter.reqTabExpand("1", "0", "4");
                    } else {
                        if (tzClassDialog == null) {
                            tzClassDialog = new ClassViewDialogFragment(((BaseLangActivity) activity), 1, nnLiveRoomI, new LevelViewDialogI() {
                                @Override
                                public void closeDialog() {
                                    showMenu();
                                }

                                @Override
                                public void refreshView(List<LiveViewBean> liveViews) {

                                }
                            }, expandTabBeans);
                        }
                        tzClassDialog.showDialog(getChildFragmentManager());
                        hiddenMenu();
                    }

                    break;
                case R.id.menu_test:
                    nnLiveRoomI.test();
                    break;
                case R.id.menu_trajectory:
                    // Built once with a close callback that restores the menu; each press shows it
                    // again and hides the menu.
                    if (liveTragectoryDialog == null) {
                        liveTragectoryDialog = new LiveTragectoryDialog(activity, R.style.dialog_lhp, nnLiveRoomI, new TragectoryDialogI() {
                            @Override
                            public void closeDialog() {
                                showMenu();
                            }
                        });
                    }

                    liveTragectoryDialog.show();
                    hiddenMenu();
                    break;
                case R.id.menu_tiezhi:
                    mListener.onSubtitle();
                    break;
                case R.id.menu_koutu://抠图
                    mListener.onSegment();
                    break;
                case R.id.menu_meiyan:
                    if (!mViewModel.isCloseCamera()) {
                        mListener.onBeauty();
                    }
                    break;
                case R.id.menu_setting:
                    // Same lazy build and show as the class dialogs, shown through the child
                    // fragment manager so it is tied to this fragment.
                    if (liveSettingDialog == null) {
                        liveSettingDialog = new LiveSettingDialog(activity, nnLiveRoomI, new LevelViewDialogI() {
                            @Override
                            public void closeDialog() {
                                showMenu();
                            }

                            @Override
                            public void refreshView(List<LiveViewBean> liveViews) {

                            }
                        });
                    }
                    liveSettingDialog.showDialog(getChildFragmentManager());
                    hiddenMenu();
                    break;
                case R.id.menu_jianpan:
                    // Unlike the other dialogs, opening the connect dialog leaves the menu
                    // visible.
                    if (liveConnectDialog == null) {
                        // The dialog is built with the address known now. A later outIp from
                        // reqLiveIpAdder is passed on to the existing dialog.
                        String ip = presenter.model.getOutIp();
                        liveConnectDialog = new LiveConnectDialog(activity, ip);
                    }

                    liveConnectDialog.showDialog();
                    break;
                case R.id.menu_tuceng:
                    // The layer dialog reads the room's view list and forwards edits back to the
                    // room, so it needs nnLiveRoomI.
                    if (nnLiveRoomI == null) {
                        return;
                    }
                    if (levelViewDialog == null) {
                        // Casts the host to NNLiveRoomActivity to read its scene title.
                        String title = "当前场景：" + ((NNLiveRoomActivity) getActivity()).title;
                        levelViewDialog = new LevelViewDialog(activity, title, new LevelViewDialogI() {
                            @Override
                            public void closeDialog() {
                                showMenu();
                            }

                            @Override
                            public void refreshView(List<LiveViewBean> liveViews) {
                                if (nnLiveRoomI != null) {
                                    nnLiveRoomI.refreshView(liveViews);
                                }
                            }
                        });
                    }
                    // Title and layer list are set on every open, because the kept dialog would
                    // otherwise show the scene and layers from its first open.
                    levelViewDialog.setTitle("当前场景：" + ((NNLiveRoomActivity) getActivity()).title);
                    levelViewDialog.setLiveViewBeanList(nnLiveRoomI.getLiveViewList());
                    levelViewDialog.showDialog();
                    hiddenMenu();
                    break;
                case R.id.menu_cancel: //取消
                    mListener.onCancel();
                    break;
                case R.id.menu_yinxiao://音效
                    // The sound effect screen gets ApiUtil.HOST as its server base.
                    mListener.onMusic(ApiUtil.HOST);
                    break;
                case R.id.menu_lvjing://滤镜
                    if (!mViewModel.isCloseCamera()) {
                        mListener.onFilter();
                    }
                    break;
                case R.id.menu_paishe://录像
                    // Mirror of the go-live press: a live push blocks recording, and a recording
                    // already running blocks a second one.
                    if (isLive) {
                        ToastUtil.show(activity, "直播时无法录像");
                        return;
                    }

                    if (isVideotape) {
                        ToastUtil.show(activity, "正在录制");
                        return;
                    }

                    // isVideotape becomes true only after the user confirms, and only then does
                    // the host start recording.
                    new ConfirmDialog2(activity, "温馨提示", "请固定好手机，使用虚拟键盘操作更方便稳定！确认要启动录制操作吗？", new ConfirmOKI() {
                        @Override
                        public void executeOk() {
                            isVideotape = true;
                            mListener.onRecorder();
                        }

                        @Override
                        public void executeCancel() {

                        }
                    });
                    break;


                case R.id.menu_yincang://隐藏
                    hiddenMenu();
                    break;
            }
    }

    /**
     * The same value is used as the handler message code and as the crop request code, so the crop
     * result arrives in onActivityResult under CROP_PHOTO.
     */
    private static final int CROP_PHOTO = 103;

    private void initViewModel() {

        // NewInstanceFactory builds LiveRoomViewModel through its no-argument constructor the
        // first time; later calls on the same activity return that instance.
        mViewModel = new ViewModelProvider((ViewModelStoreOwner) activity, new ViewModelProvider.NewInstanceFactory()).get(LiveRoomViewModel.class);

        // Only the "music" status is handled, and only to log the selected sound's name when one
        // is set.
        mViewModel.getStatueLiveData().observe(this, s -> {
            if ("music".equals(s)) {
                SoundInfo soundInfo = mViewModel.getLiveRoomData().getMusic();
                if (soundInfo != null) {
                    LogUtil.d("0.0", soundInfo.getName());
                }
            }
        });

        // Each change in the recorded count goes to showDelete, which shows or hides the delete
        // and confirm controls.
        mViewModel.getRecorderData().observe(this, this::showDelete);
        // Status 2 refreshes the duration and fps text; any other value re-syncs the record button
        // from RecorderCore.isRecording().
        mViewModel.getRecorderStatueData().observe(this, integer -> {
            if (integer == 2) {
                mTvDuration.setText(mViewModel.getRecorderDuration());
                mTvFps.setText(mViewModel.getFps());
            } else {
                recorderUi(RecorderCore.isRecording());
            }
        });
    }

    @BindView(R.id.rlRecordShow)
    RelativeLayout mRlRecorderShow;
    @BindView(R.id.tvFps)
    TextView mTvFps;
    @BindView(R.id.tvRecorderDuration)
    TextView mTvDuration;


    @BindView(R.id.btnRecord)
    Button mBtnRecord;
    @BindView(R.id.btnDelete)
    Button mBtnDelete;
    @BindView(R.id.btnSure)
    Button mBtnSure;


    /**
     * A positive count, for example 1, shows delete, confirm and the info panel with the current
     * duration and fps; 0 or any negative count hides all three.
     */
    private void showDelete(int count) {
        if (count > 0) {
            mBtnDelete.setVisibility(View.VISIBLE);
            mBtnSure.setVisibility(View.VISIBLE);
            mRlRecorderShow.setVisibility(View.VISIBLE);
            mTvDuration.setText(mViewModel.getRecorderDuration());
            mTvFps.setText(mViewModel.getFps());
        } else {
            mBtnDelete.setVisibility(View.GONE);
            mBtnSure.setVisibility(View.GONE);
            mRlRecorderShow.setVisibility(View.GONE);
        }
    }


    /**
     * Does nothing while isLive is true, so the record button stays as it is during a live push.
     */
    private void recorderUi(boolean isRecord) {
        if (!isLive) {

            if (isRecord) { //录制状态
                // showDelete(0) also hides the info panel, which is why the panel is made visible
                // again after it.
                showDelete(0);
                mBtnRecord.setVisibility(View.VISIBLE);
                mBtnRecord.setBackgroundResource(R.drawable.btn_record_n);
                mRlRecorderShow.setVisibility(View.VISIBLE);
            } else {
                // When not recording the button is hidden and gets the stop-record background.
                mBtnRecord.setVisibility(View.INVISIBLE);
                mBtnRecord.setBackgroundResource(R.drawable.btn_shutter_stop_record);
            }
        }
    }


    /**
     * A Handler built without a Looper binds to the looper of the thread that creates the
     * fragment. The popup sends its camera and gallery choices here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                // Crops imageUri in place: the same URI is the input and EXTRA_OUTPUT, with a 1:1
                // aspect and a 300 by 300 output.
                case CROP_PHOTO:
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    //为了防止读取不到，我们给他设置可读可写的权限
                    intent.setDataAndType(imageUri, "image/*");

                    //设置裁剪
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);
                    intent.putExtra("outputX", 300);
                    intent.putExtra("outputY", 300);

                    //设置输出
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

                    startActivityForResult(intent, CROP_PHOTO);
                    break;
                case 1000: // 拍照
                    // When permissions are missing, this press only requests them with code 100
                    // (camera) or 200 (gallery) and does not open the camera or gallery.
                    if (PermissionsCheckerUtil.lacksPermissions(getActivity(), PicSelUtil.TAKE_PHOTO_PERMISSIONS)) {
                        ActivityCompat.requestPermissions(getActivity(), PicSelUtil.TAKE_PHOTO_PERMISSIONS, 100);
                    } else {
                        startCemara();
                    }
                    break;
                case 1001: // 相册
                    if (PermissionsCheckerUtil.lacksPermissions(getActivity(), PicSelUtil.WRITE_EXTERNAL_STORAGE_PERMISSIONS)) {
                        ActivityCompat.requestPermissions(getActivity(), PicSelUtil.WRITE_EXTERNAL_STORAGE_PERMISSIONS, 200);
                    } else {
                        selectPhoto();
                    }
                    break;
            }
        }
    };

    /**
     * imageUri is set before the camera starts, or after a gallery pick, and read back in
     * onActivityResult; imageCache only decides whether the image is displayed.
     */
    private File imageCache;
    private Uri imageUri;

    private void startCemara() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The output URI is created before launch so that the camera writes the photo there;
            // the 1000 result case reads this same field.
            imageUri = PicSelUtil.getImageCacheUri(getActivity(), PicSelUtil.CACHE_FILE_NAME[0]);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

            // Request code 1000 equals the handler's camera message code, and onActivityResult
            // handles it as the camera result.
            startActivityForResult(intent, 1000);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(activity, "无法打开相机");
        }
    }

    private void selectPhoto() {
        try {
            // Opens the gallery for images; if the intent cannot start, the exception is swallowed
            // and nothing is shown.
            Intent cameraIntent = new Intent(Intent.ACTION_PICK, null);
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cameraIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(cameraIntent, 1001);
        } catch (Exception e) {

        }
    }

    private ImageView iv_cover;

    /**
     * Every handled case ends by loading imageUri into iv_cover, and only when a file could be
     * resolved from it; results that are not RESULT_OK change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1000:// 相机
                if (resultCode == Activity.RESULT_OK) {

                    try {
                        // The image is shown only if the captured URI resolves to a file.
                        imageCache = FileUtil.getFileFromUri(getActivity(), imageUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (imageCache != null) {
                        GlideUtil.displayImage(getActivity(), imageUri.toString(), iv_cover);
                    }
                }
                break;
            case CROP_PHOTO:// 裁剪
                try {
                    if (resultCode == Activity.RESULT_OK) {

                        imageCache = FileUtil.getFileFromUri(getActivity(), imageUri);
                        if (imageCache != null) {
                            GlideUtil.displayImage(getActivity(), imageUri.toString(), iv_cover);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 1001:// 相册
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        // Gallery path: the content URI is turned into a file path, wrapped in a
                        // new file URI that becomes imageUri, and the raw File is used when
                        // converting back gives null.
                        Uri uri = ImageUtil.getUri(data, getActivity().getContentResolver());

                        if (null != uri) {
                            String path = BBCUtil.getFilePathFromContentUri(uri, getActivity().getContentResolver());
                            File file = new File(path);
                            imageUri = FileUtil.file2Uri(getActivity(), file);
                            imageCache = FileUtil.getFileFromUri(getActivity(), imageUri);
                            if (imageCache == null) {
                                imageCache = file;
                            }
                            if (imageCache != null)
                                GlideUtil.displayImage(getActivity(), imageUri.toString(), iv_cover);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Created on the first confirmed go-live press and reused afterwards.
     */
    private LivePlatformDialog platformDialog;

    //隐藏菜单
    private void hiddenMenu() {
        // The null check allows hiding before the layout is bound without an exception.
        if (rl_menu_layout != null) {
            rl_menu_layout.setVisibility(View.GONE);
        }

        if (mListener != null) {
            // The host hides its menu container too; showMenu shows it again through preview.
            mListener.onHideMenu();
        }
    }

    //显示菜单
    public void showMenu() {
        // The null check allows showing before the layout is bound without an exception.
        if (rl_menu_layout != null) {
            rl_menu_layout.setVisibility(View.VISIBLE);
        }
        // the host hid its menu container with the layout (onHideMenu): it shows it again
        if (nnLiveRoomI != null) {
            nnLiveRoomI.preview();
        }
    }


    @Override
    public void onDestroyView() {
        // Only the connect dialog is released and cleared; the next keyboard press rebuilds it
        // with the outIp known at that time.
        super.onDestroyView();
        if (liveConnectDialog != null) {
            liveConnectDialog.release();
            liveConnectDialog = null;
        }
    }
}
