/*
 * Lets the user fill a list of slots (VideoTabBean entries from the presenter) with images and
 * videos picked in one of two tab fragments, then passes the result on. initView reads intent
 * flags into mode fields (album-only, append, AE detail, GIF, format type), sets up the
 * checked-media strip and both tabs, and asks for storage permission. initData then requests the
 * slot list, which arrives through update. Picks come in through the selector and adapter
 * callbacks, pass limit checks, and may go through trim, crop or text-picture editors whose
 * results return in onActivityResult, tied to a slot by nEditMediaIndex. onImportResult returns
 * paths or media objects, or builds one scene per media and hands them to VEIntentUtils.onVEMain
 * with the value 10, which onActivityResult also handles.
 */
package com.dalrivio.publik;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.test.andlang.andlangutil.BaseLangActivity;
import com.example.test.andlang.util.ToastUtil;
import com.alvaza.VirtualVideo;
import com.alvaza.base.http.MD5;
import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaType;
import com.alvaza.models.Scene;
import com.dalrivio.api.BaseSdkEntry;
import com.dalrivio.api.manager.CameraConfiguration;
import com.dalrivio.api.manager.UIConfiguration;
import com.dalrivio.publik.adapter.MediaCheckAdapter2;
import com.dalrivio.publik.adapter.MediaListAdapter2;
import com.dalrivio.publik.adapter.SourceMaterialAdapter;
import com.dalrivio.publik.bean.VideoBottomBean;
import com.dalrivio.publik.bean.VideoTabBean;
import com.dalrivio.publik.fragment.IStateCallBack;
import com.dalrivio.publik.fragment.PhotoSelectFragment2;
import com.dalrivio.publik.fragment.SelectMediaFragment;
import com.dalrivio.publik.fragment.SourceMaterialFragment;
import com.dalrivio.publik.model.ExtPicInfo;
import com.dalrivio.publik.model.ImageItem;
import com.dalrivio.publik.model.VideoOb;
import com.dalrivio.publik.mvp.model.ImportModel;
import com.dalrivio.publik.mvp.model.VideoModel;
import com.dalrivio.publik.mvp.persenter.VideoPresenter;
import com.dalrivio.publik.utils.BitmapUtils;
import com.dalrivio.publik.utils.FileUtils;
import com.dalrivio.publik.utils.PathUtils;
import com.dalrivio.publik.utils.RUtils;
import com.dalrivio.publik.utils.Utils;
import com.dalrivio.publik.utils.VEIntentUtils;
import com.dalrivio.publik.utils.http.ApiUtil;
import com.dalrivio.publik.utils.http.BBCHttpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

public class VideoTabActivity extends BaseLangActivity<VideoPresenter> implements PhotoSelectFragment2.IMediaSelector, IStateCallBack, MediaListAdapter2.IAdapterListener, SourceMaterialAdapter.IAdapterListener {


    /**
     * Action held until camera permission is granted; it runs at most once and is then cleared,
     * either at once or in onRequestPermissionsResult.
     */
    private Runnable mRunnableCheckCamera;
/** <分组布局>*/
    @BindView(3615)
    ViewPager mVpMedia;
    /**
     * Horizontal strip that shows the slots; it gets its layout manager in initMediaChecked and
     * its adapter in initView.
     */
    @BindView(3832)
    RecyclerView mMediaChecked;
    /**
     * Container that setSwPage adds both tab fragments to; only one is shown at a time.
     */
    @BindView(3610)
    FrameLayout main_container;
/** <数量布局>*/
    @BindView(3430)
    TextView mTvImportInfo;
    /** <下一步>*/
    @BindView(3429)
    View btnNext;
    /**
     * Close button; it routes through onBackPressed so back handling stays the same as the system
     * back key.
     */
    @BindView(3197)
    ImageView mBtnClose;

    /** <底部布局>*/
    @BindView(3784)
    LinearLayout rlAlbumBottomBar;

    /** <顶部布局>*/
    @BindView(3239)
    TextView btn_roll;
    /**
     * Shows the slot count built by setAllNum once the slot list has arrived.
     */
    @BindView(3428)
    TextView import_all_text;
    /**
     * Tab button for page 0; its click calls setSwPage(0).
     */
    @BindView(3752)
    RadioButton rb_sc;
    /**
     * Tab button for page 1; its click calls setSwPage(1).
     */
    @BindView(3743)
    RadioButton rb_all;
    /**
     * Camera button; initView hides it when the UI config disables the album camera or the device
     * is below JELLY_BEAN_MR2.
     */
    @BindView(3135)
    ImageView btnCamera;


    /**
     * Request code for the storage permission result; a denial there finishes the activity.
     */
    private static final int REQUEST_CODE_EXTERNAL_STORAGE_PERMISSIONS = 1;
    /**
     * Request code for the camera permission result; a grant there runs mRunnableCheckCamera.
     */
    private static final int REQUEST_CODE_CAMERA_PERMISSIONS = 2;

    /**
     * Intent extra keys read in initView; the AE picture, video and repeat keys are read only when
     * the detail flag is set.
     */
    private static final String PARAM_AE_MEDIA_DETAIL = "PARAM_AE_MEDIA_detail";
    public static final String ALBUM_FORMAT_TYPE = "album_format_type";
    /**
     * Request codes for editor activities; onActivityResult branches on them, together with the
     * literal codes 105, 300 and 10.
     */
    public static final int REQUEST_EDIT_TRIM = 989;
    public static final int REQUEST_EDIT_ROTATE = 990;
    public static final int REQUEST_IMPORT_ROTATE = 992;
    public static final int REQUEST_EDIT_TEXT_PIC = 993;
    /**
     * Overall pick cap; 0 means no cap in checkCanAddMedia and onAdd. initView sets it from the UI
     * config only outside AE detail mode.
     */
    public int mMediaCountLimit;
    /**
     * Adapter of the slot strip; it holds the same bean list as beans through setDatas.
     */
    public MediaCheckAdapter2 mMediaCheckedAdapter;
    private static final String PARAM_GIF = "GIF";
    private static final String PARAM_AE_MEDIA = "ae_media";
    private static final String PARAM_AE_MEDIA_PIC_NUM = "ae_media_pic_num";
    private static final String PARAM_AE_MEDIA_VIDEO_NUM = "ae_media_video_num";
    private static final String PARAM_AE_REPEAT = "ae_media_pic_repeat";
    private static final String TAG = "FragmentActivity";
    /**
     * Operation type from the intent; it is passed to onVEMain, and the value 3 keeps this
     * activity open after the request-10 result.
     */
    private int optionType;
    private SourceMaterialFragment sourceMaterialFragment;
    private SelectMediaFragment selectMediaFragment;
    /**
     * Reassigned on each setSwPage call, so it only ever holds the most recent transaction.
     */
    private FragmentTransaction transaction;
    private FragmentManager fragementmanager;
    public boolean mAddPhoto;
    /**
     * Hint view that initView hides and that onAdd hides again if it became visible.
     */
    public View mTvMediaHint;
    private UIConfiguration mUIConfig;
    /**
     * Activity-result code for camera captures; it equals the camera permission code, but the two
     * arrive through different callbacks.
     */
    private final int REQUESTCODE_FOR_CAMERA = 2;
    /**
     * Whether the device is at least JELLY_BEAN_MR2; when false the camera button is hidden.
     */
    private boolean hasJb2 = true;
    /**
     * Read from the PARAM_AE_MEDIA extra and only reported through isReplaceLayer.
     */
    private boolean isReplaceLayer = false;
    /**
     * Forced true in AE detail mode; otherwise isHideText falls back to the UI config.
     */
    private boolean bHideText = false;
    /**
     * Set when the GIF extra is true; in this mode onImportResult returns only file paths.
     */
    private boolean mIsAlbumOnly = false;

    public boolean mIsShow = true;

    /**
     * Index of the visible tab, 0 or 1, as last passed to setSwPage.
     */
    private int currentPos = 0;
    /**
     * AE detail mode with nVideoLimit 0 forces this to 2, so only the picture count is shown.
     */
    public int mFormatType = 0;//0:默认,1:视频,2:图片

    public boolean isAEDetail = false;
    public boolean enableAERepeat = false;
    /**
     * AE per-type limits; both stay -1 outside AE detail mode. nPicLimit 0 makes onRefreshCount
     * count every item as video.
     */
    public int nPicLimit = -1;
    public int nVideoLimit = -1;
    private int appendMax = -1;
    public int nMediaLimitMin = 0;
    /**
     * In append mode onImportResult returns the picked MediaObjects as a parcelable list instead
     * of opening scenes.
     */
    private boolean mIsAppend = false;
    /**
     * Last "full" toast; onAdd cancels it before showing a new one so repeated taps don't queue
     * toasts.
     */
    private Toast toast;
    /**
     * 是否返回gif
     */
    public boolean mIsGIF = false;

    private boolean misVideoConvertSelect = false;
    public boolean mFirstAll = true;
    /**
     * Null until the presenter answers; onSceneListResult reads its acoustic flag.
     */
    private VideoBottomBean videoBottomBean;
    /**
     * Number of slots, taken from the size of the slot list.
     */
    public int maxVideo = 0;
    /**
     * Slot list; each bean holds at most one MediaObject and a parameter that onAdd uses as the
     * slot length.
     */
    private List<VideoTabBean> beans = new ArrayList<>();
    /**
     * Maps an original media path to its scaled copy. Access is synchronized because AsyncMedia
     * reads and writes it on a background thread.
     */
    public HashMap<String, String> mCachePhotoMap = new HashMap<>();
    /**
     * False only in album-only mode; when true, a pick in addMediaItem goes through an editor or
     * straight into a slot depending on mode.
     */
    public boolean bNeedResultMediaObject = true;
    private boolean bShowAddBtn = false;

    /**
     * Slot index of the item sent to an editor; -1 means the result is a new item. Each handled
     * result resets it to -1.
     */
    public int nEditMediaIndex = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_tab;
    }

    @Override
    public void initView() {
        // Leaves fullscreen; on Lollipop and later the layout is drawn behind a colored status
        // bar.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.vepub_select_title_bg));
        }
        // Without an initialized SDK the activity finishes before any view is wired; initData
        // checks isFinishing for this case.
        if (!BaseSdkEntry.isInitialized()) {
            Log.e(TAG, "onCreate: BaseSdkEntry not initialized!");
            finish();
            return;
        }
        mTvMediaHint = findViewById(R.id.tv_media_hint);
        mTvMediaHint.setVisibility(View.GONE);
        // Must run before the AE branch below, which calls setters on mMediaCheckedAdapter.
        initMediaChecked();

        Intent intent = this.getIntent();
        optionType = intent.getIntExtra("optionType", 0);
        mFirstAll = intent.getBooleanExtra("show_first_all", true);
        mAddPhoto = intent.getBooleanExtra("edit.addmenu.addimage", false);
        isAEDetail = intent.getBooleanExtra(PARAM_AE_MEDIA_DETAIL, false);
        nMediaLimitMin = intent.getIntExtra("param_limit_min", 0);
        mIsAppend = intent.getBooleanExtra("action_append", false);
        isReplaceLayer = intent.getBooleanExtra(PARAM_AE_MEDIA, false);
        misVideoConvertSelect = intent.getBooleanExtra("video_convert_select", false);
        mFormatType = intent.getIntExtra(ALBUM_FORMAT_TYPE, 0);
        mIsGIF = intent.getBooleanExtra(PARAM_GIF, false);
        // A GIF pick implies album-only mode, which changes the result format and hides the add
        // button.
        if (mIsGIF)
            mIsAlbumOnly = true;

        // AE limits are only read in AE detail mode; outside it they keep their -1 defaults.
        if (isAEDetail) {
            nPicLimit = intent.getIntExtra(PARAM_AE_MEDIA_PIC_NUM, -1);
            nVideoLimit = intent.getIntExtra(PARAM_AE_MEDIA_VIDEO_NUM, -1);
            enableAERepeat = intent.getBooleanExtra(PARAM_AE_REPEAT, false);
        }
        mUIConfig = BaseSdkEntry.getSdkService().getUIConfig();
        hasJb2 = CoreUtils.hasJELLY_BEAN_MR2();
        fragementmanager = getSupportFragmentManager();
        mIsGIF = intent.getBooleanExtra(PARAM_GIF, false);
        if (mIsGIF) {
            mIsAlbumOnly = true;
        }
        // Album-only mode returns paths, so no MediaObject result is built and there is no add
        // button.
        if (mIsAlbumOnly) {
            bNeedResultMediaObject = false;
            bShowAddBtn = false;
        } else {
            bNeedResultMediaObject = true;
        }
        // AE detail mode overrides the modes above: with nVideoLimit 0 only pictures are shown,
        // album-only is turned off and append is turned on, so results go back as MediaObjects.
        // mMediaCountLimit is not assigned in this branch.
        if (isAEDetail) {
            mMediaCheckedAdapter.setEnableEditClick(false);
            mMediaCheckedAdapter.setHideMediaDuration(true);
            bHideText = true;
            if (nVideoLimit == 0) {
                mFormatType = 2;
            }
            mIsAlbumOnly = false;
            mIsAppend = true;
            bNeedResultMediaObject = true;
            mMediaCheckedAdapter.setHideMediaDuration(true);
        } else {
            // Outside AE detail mode the overall cap comes from the UI config's media count limit.
            mMediaCountLimit = mUIConfig.mediaCountLimit;
            if (appendMax > -1) {
                mMediaCountLimit = appendMax;
            }
        }


        // Opens page 1 then page 0, so both fragments exist before the click listeners below call
        // selectMediaFragment, and page 0 ends up visible.
        setSwPage(1);
        setSwPage(0);
        mMediaChecked.setAdapter(mMediaCheckedAdapter);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next delegates to the album fragment's import, even while page 0 is shown.
                selectMediaFragment.onImportClick();
            }
        });
        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btnCamera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera capture also goes through the album fragment; its result comes back as
                // REQUESTCODE_FOR_CAMERA.
                selectMediaFragment.openCamera();
            }
        });

        rb_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSwPage(0);
            }
        });
        rb_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSwPage(1);
            }
        });

        if (!mUIConfig.enableAlbumCamera) {
            btnCamera.setVisibility(View.INVISIBLE);
        }
        if (!hasJb2)
            btnCamera.setVisibility(View.INVISIBLE);


        // On API 23 and later, read permission is always checked and write permission only below
        // Q. The request code makes a denial finish the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsNeeded = new ArrayList<String>();
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
            if (!permissionsNeeded.isEmpty()) {
                String[] permissions = permissionsNeeded.toArray(new String[permissionsNeeded.size()]);
                requestPermissions(permissions,
                        REQUEST_CODE_EXTERNAL_STORAGE_PERMISSIONS);
            }
        }
        // The add button shows only when neither album-only nor AE detail mode is on. In
        // album-only mode with a cap of 1 the bottom bar is hidden, since one pick is returned at
        // once.
        if (mIsAlbumOnly) {
            bShowAddBtn = false;
            if (mMediaCountLimit == 1) {
                rlAlbumBottomBar.setVisibility(View.GONE);
            }
        } else if (isAEDetail) {
            bShowAddBtn = false;
        } else {
            bShowAddBtn = true;
        }
        // After setSwPage(0) above, currentPos is 0 here, so this hides the camera button.
        if (currentPos == 0) {
            findViewById(R.id.btnCamera).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btnCamera).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initPresenter() {
        // The presenter loads VideoModel; its model supplies the slot list that update reads.
        presenter=new VideoPresenter(this, VideoModel.class);
    }

    @Override
    public void initData() {
        // initView finished early (no SDK): nothing is there to show the slot config.
        if (isFinishing()) return;
        // The answer arrives asynchronously through update with the argument "reqBottomVideo".
        presenter.reqBottomVideo();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Replaces the slot list with the server configuration, sets maxVideo to its size,
        // refreshes the count text and hands the same list to the strip adapter.
        if("reqBottomVideo".equals(arg)){
            videoBottomBean = presenter.model.getVideoBottomBean();
            beans = videoBottomBean.getSpecialConfigList();
            maxVideo = beans.size();
            setAllNum();
            mMediaCheckedAdapter.setDatas(beans);
        }
    }

    /**
     * Both numbers in the text are maxVideo; the text is rebuilt only when update receives a new
     * slot list.
     */
    private void setAllNum() {
        int color1 = ContextCompat.getColor(this, R.color.theme_color);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(color1);
        String text="请选择"+maxVideo +"/"+maxVideo+"镜头";
        SpannableString temp = new SpannableString(text);
        // The span colors the "N/N" between the three-character prefix and the two-character
        // suffix. With maxVideo 5 the text is "请选择5/5镜头" and "5/5" is colored.
        temp.setSpan(colorSpan1, 3, text.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        import_all_text.setText(temp);
    }

    /**
     * Builds the launch intent. A non-empty serviceHost is written into the static ApiUtil.HOST as
     * a side effect before the activity starts.
     */
    public static Intent createSelectMediaIntent3(Context context, int optionType, String serviceHost) {
        Intent intent = new Intent(context, VideoTabActivity.class);
        intent.putExtra("optionType", optionType);
        if (!BBCHttpUtil.isEmpty(serviceHost)) {
            ApiUtil.HOST = serviceHost;
        }
        return intent;
    }

    /**
     * Stores the runnable first so the permission callback can find it. When permission is already
     * held, or the API is below 23, it runs at once and is cleared.
     */
    public void checkCameraPermission(Runnable runnable) {
        mRunnableCheckCamera = runnable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasPermission = checkSelfPermission(Manifest.permission.CAMERA);
            List<String> permissionsNeeded = new ArrayList<String>();
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.CAMERA);
            }
            if (!permissionsNeeded.isEmpty()) {
                String[] permissions = permissionsNeeded.toArray(new String[permissionsNeeded.size()]);
                requestPermissions(permissions,
                        REQUEST_CODE_CAMERA_PERMISSIONS);
            } else if (mRunnableCheckCamera != null) {
                mRunnableCheckCamera.run();
                mRunnableCheckCamera = null;
            }
        } else if (mRunnableCheckCamera != null) {
            mRunnableCheckCamera.run();
            mRunnableCheckCamera = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_EXTERNAL_STORAGE_PERMISSIONS: {
                // One denied entry makes allQualified false. With empty result arrays the loop
                // does not run and nothing happens.
                boolean allQualified = true;
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        allQualified = false;
                        break;
                    }
                }
                if (!allQualified) {
                    Toast.makeText(this, R.string.permission_album_error, Toast.LENGTH_SHORT).show();
                    this.finish();
                }
                break;
            }
            case REQUEST_CODE_CAMERA_PERMISSIONS: {
                // Runs the stored action only if the first result is a grant and an action is
                // pending. Otherwise it shows a toast, and the runnable stays until the next
                // checkCameraPermission call replaces it.
                if (grantResults != null && grantResults.length > 0 && mRunnableCheckCamera != null && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mRunnableCheckCamera.run();
                    mRunnableCheckCamera = null;
                } else
                    Toast.makeText(this, R.string.permission_camera_error, Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Uses one transaction to hide both fragments, then adds or shows the chosen one and moves the
     * underline drawable to its tab button. commitAllowingStateLoss lets this run after the state
     * has been saved. An index other than 0 or 1 leaves both hidden.
     */
    public void setSwPage(int index) {
        // setCompoundDrawablesRelative draws with the bounds already set, so the bounds must be
        // set before the drawable is attached.
        Drawable drawable = getResources().getDrawable(R.drawable.vepub_horizontal_line);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        transaction = fragementmanager.beginTransaction();
        hideFragments(transaction);
        currentPos = index;
        switch (index) {
            case 0:
                btn_roll.setText("素材中心");
                findViewById(R.id.btnCamera).setVisibility(View.GONE);
                rb_sc.setChecked(true);
                rb_all.setChecked(false);
                rb_sc.setCompoundDrawablesRelative(null, null, null, drawable);
                rb_all.setCompoundDrawablesRelative(null, null, null, null);
                // The first visit creates and adds the fragment; later visits only show it, so its
                // state survives tab switches.
                if (sourceMaterialFragment == null) {
                    sourceMaterialFragment = new SourceMaterialFragment();
                    transaction.add(R.id.main_container, sourceMaterialFragment);
                } else {
                    transaction.show(sourceMaterialFragment);
                }
                break;
            case 1:
                findViewById(R.id.btnCamera).setVisibility(View.VISIBLE);
               btn_roll.setText("我的相册");
                rb_sc.setChecked(false);
                rb_all.setChecked(true);
                rb_all.setCompoundDrawablesRelative(null, null, null, drawable);
                rb_sc.setCompoundDrawablesRelative(null, null, null, null);
                if (selectMediaFragment == null) {
                    selectMediaFragment = new SelectMediaFragment();
                    transaction.add(R.id.main_container, selectMediaFragment);
                } else {
                    transaction.show(selectMediaFragment);
                }
                break;

            default:
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (sourceMaterialFragment != null) {
            transaction.hide(sourceMaterialFragment);
        }
        if (selectMediaFragment != null) {
            transaction.hide(selectMediaFragment);
        }
    }
    /**
     * Picks a format string by mode and colors the numbers: from after the first ':' to the end,
     * or, in two-value formats, from the first ':' to the first ',' and from the last ':' to the
     * end. A text with no ':' is shown uncolored. For a text shaped like "A: 2, B: 3" the spans
     * cover " 2" and " 3".
     */
    public void setMediaCountText(int video, int photo) {
        int color1 = ContextCompat.getColor(this, R.color.theme_color);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(color1);
        int index1;
        SpannableString temp;
        if (isAEDetail) {
            if (enableAERepeat) {
                // Repeat mode formats the picture limit together with the current picture count.
                String defaultString = getString(R.string.select_ae_enable_repeatlimit, nPicLimit, photo);
                index1 = defaultString.indexOf(":");
                if (index1 >= 0) {
                    temp = new SpannableString(defaultString);
                    temp.setSpan(colorSpan1, index1 + 1, defaultString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvImportInfo.setText(temp);
                } else {
                    mTvImportInfo.setText(defaultString);
                }
            } else if (mFormatType == 2) {
                String pic = getString(R.string.select_ae_picture_limit, photo, nPicLimit);
                index1 = pic.indexOf(":");
                if (index1 >= 0) {
                    temp = new SpannableString(pic);
                    temp.setSpan(colorSpan1, index1 + 1, pic.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvImportInfo.setText(temp);
                } else {
                    mTvImportInfo.setText(pic);
                }
            } else if (mFormatType == 1) {
                String pic = getString(R.string.select_ae_video_limit, video, nVideoLimit);
                index1 = pic.indexOf(":");
                if (index1 >= 0) {
                    temp = new SpannableString(pic);
                    temp.setSpan(colorSpan1, index1 + 1, pic.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvImportInfo.setText(temp);
                } else {
                    mTvImportInfo.setText(pic);
                }
            } else {
                // Mixed AE mode with a picture allowance shows the combined limit; nPicLimit 3 and
                // nVideoLimit 2 give 5.
                if (nPicLimit > 0) {
                    String defaultString = getString(R.string.select_ae_media_limit, video, nVideoLimit, photo, (nPicLimit + nVideoLimit));
                    index1 = defaultString.indexOf(":");
                    if (index1 >= 0) {
                        int index2 = defaultString.indexOf(",");
                        temp = new SpannableString(defaultString);
                        temp.setSpan(colorSpan1, index1 + 1, index2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        index1 = defaultString.lastIndexOf(":");
                        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(color1);
                        temp.setSpan(colorSpan2, index1 + 1, defaultString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mTvImportInfo.setText(temp);
                    } else {
                        mTvImportInfo.setText(defaultString);
                    }
                } else {
                    // With nPicLimit 0 or -1 only the video count and the video limit are shown.
                    String defaultString = getString(R.string.select_ae_media_no_pic_limit, video, nVideoLimit);
                    index1 = defaultString.indexOf(":");
                    if (index1 >= 0) {
                        temp = new SpannableString(defaultString);
                        temp.setSpan(colorSpan1, index1 + 1, defaultString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mTvImportInfo.setText(temp);
                    } else {
                        mTvImportInfo.setText(defaultString);
                    }
                }
            }
        } else {
            if (mFormatType == 2) {
                String pic = getString(R.string.import_info_photo_only, photo);
                index1 = pic.indexOf(":");
                if (index1 >= 0) {
                    temp = new SpannableString(pic);
                    temp.setSpan(colorSpan1, index1 + 1, pic.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvImportInfo.setText(temp);
                } else {
                    mTvImportInfo.setText(pic);
                }
            } else if (mFormatType == 1) {
                String pic = getString(R.string.import_info_video_only, video);
                index1 = pic.indexOf(":");
                if (index1 >= 0) {
                    temp = new SpannableString(pic);
                    temp.setSpan(colorSpan1, index1 + 1, pic.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvImportInfo.setText(temp);
                } else {
                    mTvImportInfo.setText(pic);
                }
            } else {
                // Default mode shows both counts, each colored separately.
                String defaultString = getString(R.string.import_info, video, photo);
                index1 = defaultString.indexOf(":");
                if (index1 >= 0) {
                    int index2 = defaultString.indexOf(",");
                    temp = new SpannableString(defaultString);
                    temp.setSpan(colorSpan1, index1 + 1, index2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    index1 = defaultString.lastIndexOf(":");
                    ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.theme_color));
                    temp.setSpan(colorSpan2, index1 + 1, defaultString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvImportInfo.setText(temp);
                } else {
                    mTvImportInfo.setText(defaultString);
                }
            }
        }


    }

    /**
     * Returns the picks in the form the mode needs. Album-only gives paths under "album_result",
     * append gives MediaObjects under "extra_media_list", and any other mode wraps each media in
     * its own scene and calls onSceneListResult.
     */
    public void onImportResult(List<MediaObject> result) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (mIsAlbumOnly) {
            ArrayList<String> temp = new ArrayList<>();
            int length = result.size();
            for (int i = 0; i < length; i++)
                temp.add(result.get(i).getMediaPath());
            Intent intent = new Intent();
            intent.putStringArrayListExtra("album_result", temp);
            setResult(RESULT_OK, intent);
            finish();
        } else if (mIsAppend) {
            ArrayList<MediaObject> temp = new ArrayList<>();
            int length = result.size();
            for (int i = 0; i < length; i++) {
                temp.add(result.get(i));
            }
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("extra_media_list", temp);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ArrayList<Scene> mSceneArray = new ArrayList<>();
            Scene scene = null;
            MediaObject mediaObject;
            int length = result.size();
            for (int i = 0; i < length; i++) {
                mediaObject = result.get(i);
                scene = VirtualVideo.createScene();
                scene.addMedia(mediaObject);
                mSceneArray.add(scene);
            }
            onSceneListResult(mSceneArray);
        }
    }

    /**
     * Wraps one image in a scene for the crop/rotate editor. Its result comes back as
     * REQUEST_EDIT_ROTATE, where the image is cropped, rotated and saved again.
     */
    public void fixImageCrop(MediaObject object) {
        Scene scene = VirtualVideo.createScene();
        scene.addMedia(object);
        CropRotateMirrorActivity.onImportImage(this, scene, REQUEST_EDIT_ROTATE);
    }

    private void onSceneListResult(ArrayList<Scene> scenes) {
        // Uses videoBottomBean, so it relies on the presenter's slot list having arrived; 10 is
        // the code whose result onActivityResult forwards.
        VEIntentUtils.onVEMain(this, scenes, 10, optionType,videoBottomBean.getIsShowAcous());
    }

    /**
     * Returns 2 when a check rejects the item, 1 when a single-pick mode adds it directly, and 0
     * when it is accepted and sent to an editor or a slot.
     */
    @Override
    public int addMediaItem(ImageItem item) {
        int result = 2;
        MediaObject mediaObject = aeMediaLimitCheck(item.image.getDataPath(), true);
        if (mediaObject == null)
            return result;
        if (mIsGIF && !gifMediaLimitCheck(mediaObject))
            return result;

        if (!checkCanAddMedia())
            return result;

        // Reuses a scaled copy from the cache when one is recorded, otherwise scales and caches.
        // If the scaled path cannot form a MediaObject, the earlier object is kept.
        String mGifPath = mediaObject.getMediaPath();
        String cachePath;
        synchronized (mCachePhotoMap) {
            cachePath = mCachePhotoMap.get(mGifPath);
        }
        if (TextUtils.isEmpty(cachePath)) {
            try {
                mediaObject = new MediaObject(mediaScale(mGifPath));
                synchronized (mCachePhotoMap) {
                    mCachePhotoMap.put(mGifPath, mediaObject.getMediaPath());
                }
            } catch (InvalidArgumentException e) {
                e.printStackTrace();
            }
        } else {
            try {
                mediaObject = new MediaObject(cachePath);
            } catch (InvalidArgumentException e) {
                e.printStackTrace();
            }
        }
        // Album-only or lottie-image mode with a cap of 1 puts the item straight into the adapter.
        if ((mIsAlbumOnly || getIntent().getBooleanExtra("lottie_image", false)) && mMediaCountLimit == 1) {
            mMediaCheckedAdapter.add(mediaObject);
            result = 1;
        } else {
            result = 0;
            // AE detail mode adds directly. Other videos are imported and opened in the trim
            // editor with request 300, and images go to the crop editor; slots are filled when
            // those results return.
            if (bNeedResultMediaObject) {
                if (mediaObject != null) {
                    if (isAEDetail) {
                        onAddImp(mediaObject);
                    } else {
                        if (mediaObject.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
                            List<MediaObject> list = new ArrayList<>();
                            list.add(mediaObject);
                            new ImportModel(this).onImport(list, new ImportModel.CallBack() {
                                @Override
                                public void onResult(List<MediaObject> result) {
                                    if (result != null && result.size() > 0) {
                                        TrimMediaActivity.onImportTrim(VideoTabActivity.this, result.get(0), 300);
                                    }
                                }

                                @Override
                                public void onFailed() {

                                }
                            });
                        } else {
                            fixImageCrop(mediaObject);
                        }
                    }
                }
            } else {
                // Album-only mode fills the next slot without any editor.
                onAdd(mediaObject);
            }
        }
        return result;
    }

    @Override
    public void onImport() {
        // The import action lives in the album fragment, so this callback only forwards to it.
        selectMediaFragment.onImportClick();
    }

    /**
     * Counts filled slots only. With AE detail mode and nPicLimit 0 every item counts as video;
     * otherwise videos are counted by type and the rest are pictures. Example: three filled slots
     * with one video pass (1, 2).
     */
    @Override
    public void onRefreshCount() {
        List<VideoTabBean> result = mMediaCheckedAdapter.getList();
        List<MediaObject> list = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            if (result.get(i).getMediaObjects() != null)
                list.add(result.get(i).getMediaObjects());
        }
        int photo = 0;
        int video = 0;
        photo = list.size();
        if (isAEDetail && nPicLimit == 0) {
            video = photo;
        } else {
            for (int i = 0; i < photo; i++) {
                MediaObject mediaObject = list.get(i);
                if (mediaObject.getMediaType() == MediaType.MEDIA_VIDEO_TYPE)
                    video++;
            }
        }
        setMediaCountText(video, photo - video);
    }
    /**
     * Returns null when the file cannot form a MediaObject (after a not-found toast) or when an AE
     * limit is reached; limits apply only in AE detail mode without repeat. With nPicLimit 2 and
     * nVideoLimit 1, a fourth item fails the total of 3, and a second video fails once the video
     * count is 1.
     */
    private MediaObject aeMediaLimitCheck(String path, boolean showToast) {
        MediaObject mediaObject = null;
        try {
            mediaObject = new MediaObject(this, path);
            if (isAEDetail && !enableAERepeat) {
                int count = mMediaCheckedAdapter.getItemCount();
                if (nPicLimit == 0) {
                    if (count >= nVideoLimit) {
                        if (showToast)
                            ToastUtil.show(this, getString(R.string.select_media_limit, nVideoLimit));
                        return null;
                    }
                } else {
                    int videoC = mMediaCheckedAdapter.getVideoCount();
                    int limit = nPicLimit + nVideoLimit;
                    if (count >= limit) {
                        if (showToast)
                            ToastUtil.show(this, getString(R.string.select_media_limit, limit));
                        return null;
                    }
                    if (mediaObject.getMediaType() == MediaType.MEDIA_VIDEO_TYPE && videoC >= nVideoLimit) {
                        if (showToast)
                            ToastUtil.show(this, getString(R.string.select_video_limit, nVideoLimit));
                        return null;
                    }
                }
            }
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.file_not_found, Toast.LENGTH_SHORT).show();
        }
        return mediaObject;
    }
    /**
     * GIF mode allows at most one video, and only as the first item: a video is refused once any
     * item is present, and anything is refused once a video is present.
     */
    private boolean gifMediaLimitCheck(MediaObject mediaObject) {
        if (mMediaCheckedAdapter.getVideoCount() >= 1) {
            ToastUtil.show(this, getString(R.string.select_video_limit, 1));
            return false;
        }
        int count = mMediaCheckedAdapter.getItemCount();
        if (mediaObject.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
            if (count > 0) {
                Toast.makeText(this, R.string.un_add_video, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }
    /**
     * A cap of 0 means unlimited; otherwise the current adapter count must be below the cap.
     */
    private boolean checkCanAddMedia() {
        if (mMediaCountLimit != 0 && mMediaCheckedAdapter.getItemCount() >= mMediaCountLimit) {
            ToastUtil.show(this, getString(R.string.once_un_exceed_num, mMediaCountLimit));
            return false;
        }
        return true;
    }
    private String mediaScale(String path) {
        // Returns the path of a scaled copy made by Utils.scaleMediaObject; callers cache it in
        // mCachePhotoMap.
        return Utils.scaleMediaObject(this, path);
    }

    /**
     * Refreshes the count text right after the slot change so the text matches the strip.
     */
    private void onAddImp(MediaObject mediaObject) {
        onAdd(mediaObject);
        onRefreshCount();
    }

    /**
     * Fills the first empty slot. An image takes the slot's parameter as its duration. A video
     * must be at least that long and is cut to trimStart plus the parameter: parameter 3 and trim
     * start 1.5 give the range 1.5 to 4.5. A video too short for the first empty slot stops at
     * once without trying later slots, and other media types match no slot and get the full toast.
     */
    public void onAdd(MediaObject object) {
        if (mTvMediaHint.getVisibility() == View.VISIBLE)
            mTvMediaHint.setVisibility(View.GONE);
        if (mMediaCountLimit == 0 || mMediaCheckedAdapter.getItemCount() < mMediaCountLimit) {
            boolean slotFilled=false;
            for (int i = 0; i < beans.size(); i++) {
                if(object.getMediaType() == MediaType.MEDIA_IMAGE_TYPE){
                    if(beans.get(i).getMediaObjects()==null){
                        object.setIntrinsicDuration(beans.get(i).getParameter());
                        beans.get(i).setMediaObjects(object);
                        slotFilled=true;
                        // Scrolls two past the filled slot so the next slots stay visible, clamped
                        // to the last slot.
                        if((i+2)<beans.size()){
                            mMediaChecked.scrollToPosition(i+2);
                        }else{
                            mMediaChecked.scrollToPosition(beans.size()-1);
                        }
                        break;
                    }
                }else if(object.getMediaType() == MediaType.MEDIA_VIDEO_TYPE){
                    if(beans.get(i).getMediaObjects()==null){
                        if(beans.get(i).getParameter()>object.getDuration()){
                            ToastUtil.show(this,"此视频时长过短，请重新选中");
                            return;
                        }
                        object.setTimeRange(object.getTrimStart(),object.getTrimStart()+beans.get(i).getParameter());
                        beans.get(i).setMediaObjects(object);
                        slotFilled=true;
                        if((i+2)<beans.size()){
                            mMediaChecked.scrollToPosition(i+2);
                        }else{
                            mMediaChecked.scrollToPosition(beans.size()-1);
                        }
                        break;
                    }
                }
            }
            if(!slotFilled){
                if(toast!=null)
                    toast.cancel();
                toast = Toast.makeText(this, "已超过选择的最大素材数" , Toast.LENGTH_SHORT);
                toast.show();
                return;
            }
            mMediaCheckedAdapter.setDatas(beans);
            // Next is enabled only when every slot holds media.
            boolean hasEmptySlot=false;
            for (int i = 0; i < beans.size(); i++) {
                if(beans.get(i).getMediaObjects()==null){
                    hasEmptySlot=true;
                    break;
                }
            }
            if(hasEmptySlot){
                btnNext.setEnabled(false);
            }else{
                btnNext.setEnabled(true);
            }
        } else {
            // Reached only when a nonzero cap is already met by the adapter count.
            ToastUtil.show(this, getString(R.string.once_un_exceed_num, mMediaCountLimit));
        }
    }

    @Override
    public boolean isReplaceLayer() {
        return isReplaceLayer;
    }

    /**
     * Called for a grid pick. Images are scaled on a background thread by AsyncMedia and checked
     * again against the scaled path in its onPostExecute; videos are added directly. A failed
     * check in video-convert mode adds an extra toast.
     */
    @Override
    public void onAdd(ImageItem item) {
        MediaObject mediaObject = aeMediaLimitCheck(item.image.getDataPath(), true);
        if (mediaObject != null) {

            if (mIsGIF && !gifMediaLimitCheck(mediaObject))
                return;

            if (!checkCanAddMedia())
                return;

            if (mediaObject.getMediaType() == MediaType.MEDIA_IMAGE_TYPE) {
                new AsyncMedia().execute(mediaObject.getMediaPath());
            } else {
                addMediaImp(mediaObject);
            }
        } else {
            if (misVideoConvertSelect) {
                ToastUtil.show(this, getString(R.string.vepub_convert_no_surport));
            }
        }
    }

    @Override
    public boolean isShowAddBtn() {
        return bShowAddBtn;
    }

    @Override
    public boolean isAppend() {
        return mIsAppend;
    }

    /**
     * Forwards the edit to the source-material fragment page at its current tab position, if that
     * page exists.
     */
    @Override
    public void onLoadEdit(int position) {
        if (sourceMaterialFragment.fragments.get(sourceMaterialFragment.tabPositon) != null) {
            sourceMaterialFragment.fragments.get(sourceMaterialFragment.tabPositon).onIImageItemClick(position);
        }
    }
    /**
     * Forwards the edit to whichever album sub-fragment has its radio button checked, trying
     * photo, then video, then all.
     */
    @Override
    public void onEdit(int position) {
        if (selectMediaFragment.mPhotoFragment != null && selectMediaFragment.mRbPhoto.isChecked()) {
            selectMediaFragment.mPhotoFragment.onIImageItemClick(position);
        } else if (selectMediaFragment.mVideoFragment != null && selectMediaFragment.mRbVideo.isChecked()) {
            selectMediaFragment.mVideoFragment.onIImageItemClick(position);
        } else if (selectMediaFragment.mAllFragment != null && selectMediaFragment.mRbAll.isChecked()) {
            selectMediaFragment.mAllFragment.onIImageItemClick(position);
        }
    }

    @Override
    public int getNum() {
        return mMediaCheckedAdapter.getItemCount();
    }


    /**
     * Single-pick mode adds the item and starts the import at once; other modes go through
     * onAddImp into the next slot.
     */
    private void addMediaImp(MediaObject mediaObject) {
        if ((mIsAlbumOnly || getIntent().getBooleanExtra("lottie_image", false)) && mMediaCountLimit == 1) {
            mMediaCheckedAdapter.add(mediaObject);
            onImport();
        } else {
            onAddImp(mediaObject);
        }
    }

    /**
     * AE detail mode always hides text; otherwise the current UI config decides on every call.
     */
    @Override
    public boolean isHideText() {
        if (bHideText)
            return bHideText;
        else
            return BaseSdkEntry.getSdkService().getUIConfig().isHideText();
    }

    /**
     * Releases the adapter's resources and empties the scaled-path cache under the same lock
     * AsyncMedia uses.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMediaCheckedAdapter != null)
            mMediaCheckedAdapter.purge();
        synchronized (mCachePhotoMap) {
            mCachePhotoMap.clear();
        }
    }
    /**
     * Builds the strip adapter and its callbacks; it must run before initView configures the
     * adapter for AE detail mode.
     */
    private void initMediaChecked() {
        mMediaCheckedAdapter = new MediaCheckAdapter2();

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mMediaChecked.setLayoutManager(layoutManager);
        mMediaCheckedAdapter.setOnItemClickListener(new MediaCheckAdapter2.OnItemClickListener() {

            @Override
            public void onDelete(int position) {
                // The adapter removed the item, so the slot list is read back from it. Next is
                // disabled because a slot is now empty, and the counts are refreshed.
                beans = mMediaCheckedAdapter.getDatas();
                btnNext.setEnabled(false);
                onRefreshCount();
            }

            @Override
            public void onItemClick(int position) {
                // The index is kept so the editor's result replaces this slot; this happens only
                // when results are MediaObjects.
                nEditMediaIndex = position;
                if (bNeedResultMediaObject) {
                    MediaObject mediaObject = mMediaCheckedAdapter.getItem(position);
                    if (mediaObject != null) {
                        // Videos stop photo loading, then go through import and the trim editor
                        // with request 300.
                        if (mediaObject.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
                            selectMediaFragment.cancelLoadPhotos();
                            List<MediaObject> list = new ArrayList<>();
                            list.add(mediaObject);
                            new ImportModel(VideoTabActivity.this).onImport(list, new ImportModel.CallBack() {
                                @Override
                                public void onResult(List<MediaObject> result) {
                                    if (result != null && result.size() > 0) {
                                        TrimMediaActivity.onImportTrim(VideoTabActivity.this, result.get(0), 300);
                                    }
                                }

                                @Override
                                public void onFailed() {

                                }
                            });
                        } else {
                            Object obj = mediaObject.getTag();
                            // An image tagged with a VideoOb that carries ext picture info opens
                            // the text-picture editor with REQUEST_EDIT_TEXT_PIC; other images
                            // open the crop editor.
                            if (obj instanceof VideoOb) {
                                ExtPicInfo extPicInfo = ((VideoOb) obj).getExtpic();
                                if (extPicInfo != null) {
                                    selectMediaFragment.cancelLoadPhotos();
                                    ExtPhotoActivity.editTextPic(VideoTabActivity.this, extPicInfo, REQUEST_EDIT_TEXT_PIC);
                                    return;
                                }
                            }
                            selectMediaFragment.cancelLoadPhotos();
                            fixImageCrop(mediaObject);
                        }
                    }
                }
            }

            @Override
            public void onMove() {
            }
        });
    }
    /**
     * Replaces or adds slot media from editor results, refreshes the camera grids, and forwards
     * the request-10 result. Most OK results end in onRefreshCount; the request-10 paths return
     * before it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Trim and import-rotate results replace the edited slot's media with the first media
            // of the returned scene.
            if (requestCode == REQUEST_EDIT_TRIM) {
                if (nEditMediaIndex >= 0) {
                    Scene scene = data.getParcelableExtra("intent_extra_scene");
                    if (scene != null) {
                        MediaObject mediaObject = scene.getAllMedia().get(0);
                        mMediaCheckedAdapter.update(nEditMediaIndex, mediaObject);
                    }
                    nEditMediaIndex = -1;
                }
            }  else if (requestCode == REQUEST_IMPORT_ROTATE) {
                if (nEditMediaIndex >= 0) {
                    Scene scene = data.getParcelableExtra("intent_extra_scene");
                    if (scene != null) {
                        MediaObject mediaObject = scene.getAllMedia().get(0);
                        mMediaCheckedAdapter.update(nEditMediaIndex, mediaObject);
                    }
                    nEditMediaIndex = -1;
                }
            } else if (requestCode == REQUEST_EDIT_TEXT_PIC) {
                MediaObject mediaObject = data.getParcelableExtra("extra_media_objects");
                // Rebuilds the tag as a VideoOb that copies the trim bounds and carries the edited
                // ext picture info, so a later click opens the text editor again.
                mediaObject.setTag(new VideoOb(mediaObject.getTrimStart(), mediaObject.getTrimEnd(),
                        mediaObject.getTrimStart(), mediaObject.getTrimEnd(),
                        mediaObject.getTrimStart(), mediaObject.getTrimEnd(),
                        1, (ExtPicInfo) data.getParcelableExtra("extra_ext_pic_info"), 0));
                if (nEditMediaIndex >= 0) {
                    mMediaCheckedAdapter.update(nEditMediaIndex, mediaObject);
                    nEditMediaIndex = -1;
                }
            } else if (requestCode == REQUEST_EDIT_ROTATE) {
                // Decodes the edited image, crops it to the clip rect, rotates it by 360 minus the
                // show angle (90 gives 270) and saves it as a jpg in the temp folder. The file
                // name hashes the hash code, angle and clip rect.
                Scene scene = VirtualVideo.createScene();
                Scene fixScene = data.getParcelableExtra("intent_extra_scene");
                MediaObject fixMedia = fixScene.getAllMedia().get(0);
                final Bitmap bmp = RUtils.decodeFile(this, fixMedia.getMediaPath(), null);
                //获得旋转角度
                final int mShowAngle = 360 - fixMedia.getShowAngle();

                Rect mRect = fixMedia.getClipRect();
                final String picPath = "temp_cover_"
                        + MD5.getMD5(fixMedia.hashCode() + "_" + fixMedia.getAngle() + "_" + fixMedia.getClipRectF()) + ".jpg";
                final File file = new File(new File(PathUtils.getTempPath()), picPath);
                final String fixPicPath = file.getAbsolutePath();
                final Bitmap clipBmp = BitmapUtils.dividePart(bmp, mRect);
                final Bitmap fixBmp = BitmapUtils.setBitmapRotate(clipBmp, mShowAngle);
                BitmapUtils.saveBitmapToFile(fixBmp, fixPicPath, false);
                if (FileUtils.isExist(fixPicPath)) {
                    try {
                        fixMedia = new MediaObject(fixPicPath);
                        scene.addMedia(fixMedia);
                    } catch (InvalidArgumentException e) {
                        e.printStackTrace();
                    }
                }
                // With a pending edit index the slot is replaced; otherwise the image is new and
                // goes to the next empty slot.
                if (nEditMediaIndex >= 0) {
                    if (scene.getAllMedia().size() > 0) {
                        mMediaCheckedAdapter.update(nEditMediaIndex, scene.getAllMedia().get(0));
                    }
                    nEditMediaIndex = -1;
                } else if (scene.getAllMedia().size() > 0) {
                    onAdd(scene.getAllMedia().get(0));
                }
                // The three bitmaps are only needed for the saved file, so they are recycled once
                // the media is in place.
                clipBmp.recycle();
                fixBmp.recycle();
                bmp.recycle();

            } else if (requestCode == 105) {
                // The first media of the returned list gets a VideoOb tag built from its trim
                // bounds, the ext-pic type and the info, and then fills the next slot.
                ArrayList<MediaObject> list = data.getParcelableArrayListExtra("extra_media_list");
                int type = data.getIntExtra("extra_media_objects_ext_isextpic", 0);
                ExtPicInfo extPicInfo = data.getParcelableExtra("extra_ext_pic_info");
                MediaObject mediaObject = list.get(0);
                if (mediaObject != null) {
                    mediaObject.setTag(new VideoOb(mediaObject.getTrimStart(), mediaObject.getTrimEnd(),
                            mediaObject.getTrimStart(), mediaObject.getTrimEnd(),
                            mediaObject.getTrimStart(), mediaObject.getTrimEnd(),
                            type, extPicInfo, 0));
                    onAdd(mediaObject);
                }
            } else if(requestCode == 300){
                if (nEditMediaIndex >= 0) {
                    Scene scene = data.getParcelableExtra("intent_extra_scene");
                    if (scene != null) {
                        MediaObject mediaObject = scene.getAllMedia().get(0);
                        if (mediaObject != null) {
                            // A trimmed video must still cover its slot, and its range is reset to
                            // the slot length. The early return clears nEditMediaIndex and
                            // skips onRefreshCount.
                            if(beans.get(nEditMediaIndex).getParameter()>mediaObject.getDuration()){
                                ToastUtil.show(this,"此视频时长过短，请重新选中");
                                nEditMediaIndex = -1;
                                return;
                            }
                            // Example: slot parameter 3 and trim start 2 give the range 2 to 5.
                            mediaObject.setTimeRange(mediaObject.getTrimStart(),mediaObject.getTrimStart()+beans.get(nEditMediaIndex).getParameter());
                            mMediaCheckedAdapter.update(nEditMediaIndex, mediaObject);
                        }
                    }
                    nEditMediaIndex = -1;
                } else {
                    // A newly added video fills the next empty slot.
                    Scene scene = data.getParcelableExtra("intent_extra_scene");
                    if (scene != null) onAdd(scene.getAllMedia().get(0));
                }
            }
            else if (requestCode == REQUESTCODE_FOR_CAMERA) {
                // A photo capture only refreshes the grids that match the format type, so the new
                // photo appears there.
                if (data.hasExtra("intent_key_picture_path")) {
                    if (mFormatType == 0) {
                        if (selectMediaFragment.mPhotoFragment != null)
                            selectMediaFragment.mPhotoFragment.refresh();
                        if (selectMediaFragment.mVideoFragment != null)
                            selectMediaFragment.mVideoFragment.refresh();
                        if (selectMediaFragment.mAllFragment != null) {
                            selectMediaFragment.mAllFragment.refresh();
                        }
                    } else {
                        if (mFormatType == 2) {
                            if (selectMediaFragment.mPhotoFragment != null)
                                selectMediaFragment.mPhotoFragment.refresh();
                        } else if (mFormatType == 1) {
                            if (selectMediaFragment.mVideoFragment != null)
                                selectMediaFragment.mVideoFragment.refresh();
                        }
                    }
                } else {
                    // A video capture gives either one path or a list; the list is put into the
                    // gallery when the camera config does not already save multi-record clips
                    // there, and insert failures are ignored.
                    String videoPath = data.getStringExtra("intent_key_video_path");
                    boolean recorded = false;
                    CameraConfiguration cameraConfig = BaseSdkEntry.getSdkService().getCameraConfig();
                    if (TextUtils.isEmpty(videoPath)) {
                        ArrayList<String> listPath = data.getStringArrayListExtra("intent_key_video_list_path");
                        if (listPath != null && listPath.size() > 0) {
                            int size = listPath.size();
                            if (!cameraConfig.enableMultiRecordSaveToAlbum) {
                                for (int i = 0; i < size; i++) {
                                    try {
                                        Utils.insertToGallery(this, listPath.get(i));
                                    } catch (Exception e) {
                                        //nothing
                                    }
                                }
                            }
                            recorded = true;
                        }
                    } else {
                        recorded = true;
                    }

                    // Refreshes the grids for the format type only when something was recorded.
                    if (recorded) {
                        if (mFormatType == 0) {
                            selectMediaFragment.mPhotoFragment.refresh();
                            selectMediaFragment.mVideoFragment.refresh();
                            selectMediaFragment.mAllFragment.refresh();
                        } else {
                            if (mFormatType == 2) {
                                selectMediaFragment.mPhotoFragment.refresh();
                            } else if (mFormatType == 1) {
                                selectMediaFragment.mVideoFragment.refresh();
                            }
                        }
                    }
                }
            }else if (requestCode == 10){
                // Forwards the editor's result to this activity's caller; optionType 3 keeps this
                // activity open.
                setResult(RESULT_OK, data);
                if (optionType==3) {
                    return;
                }
                finish();
                return;
            }

            // Refreshes the count text after any slot change above.
            onRefreshCount();
        } else if (requestCode == 10) {
            // Cancelling the request-10 editor cancels this activity too, unless optionType is 3.
            setResult(RESULT_CANCELED);
            if (optionType==3) {
                return;
            }
            finish();
        } else {
            // Any other cancelled result drops the pending slot index, so a later result cannot
            // overwrite that slot.
            nEditMediaIndex = -1;
        }

    }

    /**
     * Scales an image off the main thread and reuses a cached copy only while its file still
     * exists. onPostExecute runs on the main thread, checks the limits again against the scaled
     * path and adds the media.
     */
    class AsyncMedia extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String[] params) {
            String path = params[0];
            String cache;
            synchronized (mCachePhotoMap) {
                cache = mCachePhotoMap.get(path);
            }
            if (FileUtils.isExist(cache)) {
                return cache;
            } else {
                String result = mediaScale(path);
                synchronized (mCachePhotoMap) {
                    mCachePhotoMap.put(path, result);
                }
                return result;
            }
        }

        @Override
        protected void onPostExecute(String path) {
            super.onPostExecute(path);
            if (FileUtils.isExist(path)) {
                MediaObject mediaObject = aeMediaLimitCheck(path, true);
                if (mediaObject != null) {
                    addMediaImp(mediaObject);
                }
            }
        }
    }
}
