/*
 * Lets the user browse device media in a pager of up to three pages (mixed, video, photo), builds
 * per-folder summaries of that media off the main thread, and imports the checked items through
 * the host activity. Control runs from view creation through a storage-permission check to
 * loadFragments. Its adapter creates the child pages for the host's format type, records in
 * mStatue which list to sort, and starts a scan. The scan runs on a pool thread while holding the
 * fragment's lock, fills one or all three DirectoryInfo lists, then posts SHOW_DIRECTORY to a
 * main-looper handler that sorts the list chosen by mStatue. The volatile bExitScanning flag, set
 * in onDestroy, stops running scans early, and every use of context casts it to VideoTabActivity,
 * so the fragment must be attached to that activity.
 */
package com.dalrivio.publik.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alvaza.base.cache.GalleryImageFetcher;
import com.alvaza.base.cache.ImageCache;
import com.alvaza.base.gallery.IImage;
import com.alvaza.base.gallery.IImageList;
import com.alvaza.base.gallery.IVideo;
import com.alvaza.base.gallery.ImageManager;
import com.alvaza.base.lib.utils.ThreadPoolUtils;
import com.alvaza.models.MediaObject;
import com.dalrivio.publik.R;
import com.dalrivio.publik.RecorderActivity;
import com.dalrivio.publik.SelectMediaActivity;
import com.dalrivio.publik.VideoTabActivity;
import com.dalrivio.publik.mvp.model.ImportModel;
import com.dalrivio.publik.utils.SysAlertDialog;
import com.dalrivio.publik.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Message code sent to mhandler once a scan finishes; getDirectoryInfoList removes any pending one
 * before starting a new scan.
 */
private const val SHOW_DIRECTORY = 89
/**
 * Request code that onRequestPermissionsResult matches before loading the pages.
 */
private const val REQUEST_CODE_EXTERNAL_STORAGE_PERMISSIONS = 1
class SelectMediaFragment : BaseFragment() {
    /**
     * Set in onAttach and cast to VideoTabActivity at each use, so hosting this fragment in any
     * other activity throws ClassCastException at the first cast.
     */
    private var context: Context? = null

    /**
     * The returned view may come back before the pages exist, because initView can stop to ask for
     * permissions.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_video_select, container, false)
        initView(view)
        return view
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }


    /**
     * mPageChangeListener is set by its field initializer during construction, so the !! on it
     * here does not fail.
     */
    private fun initView(view: View) {
        mRbAll = view.findViewById(R.id.rb_all)
        mRbVideo = view.findViewById(R.id.rb_video)
        mRbPhoto = view.findViewById(R.id.rb_photo)

        mVpMedia = view.findViewById(R.id.viewPager)
        // Swiping calls setCheck through this listener, keeping the radio buttons in step with the
        // visible page.
        mVpMedia!!.addOnPageChangeListener(mPageChangeListener!!)

        initImageFetcher()
        // Button indices 0, 1 and 2 match the page order the adapter builds for format type 0
        // (mixed, video, photo). The smooth scroll then fires onPageSelected, which calls setCheck
        // a second time with the same index.
        mRbAll!!.setOnClickListener {
            if (mVpMedia!!.currentItem != 0) {
                setCheck(0)
                mVpMedia!!.setCurrentItem(0, true)
            }
        }
        mRbVideo!!.setOnClickListener {
            if (mVpMedia!!.currentItem != 1) {
                setCheck(1)
                mVpMedia!!.setCurrentItem(1, true)
            }
        }
        mRbPhoto!!.setOnClickListener {
            if (mVpMedia!!.currentItem != 2) {
                setCheck(2)
                mVpMedia!!.setCurrentItem(2, true)
            }
        }
        // Runtime checks apply from API 23. WRITE_EXTERNAL_STORAGE is only asked for below Q. If
        // anything is missing, the request is made and the pages load once it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Collects only the permissions not yet granted, so an empty list means no request is
            // needed.
            val listTmpPermission: MutableList<String> = ArrayList()
            val permissionResults = (context as VideoTabActivity).checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            if (PackageManager.PERMISSION_GRANTED != permissionResults) listTmpPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val permissionResult = (context as VideoTabActivity).checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                if (PackageManager.PERMISSION_GRANTED != permissionResult) listTmpPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            // Returning here skips loadFragments, and the pager stays without an adapter until
            // onRequestPermissionsResult sees every permission granted.
            if (listTmpPermission.isNotEmpty()) {
                requestPermissions(listTmpPermission.toTypedArray(), REQUEST_CODE_EXTERNAL_STORAGE_PERMISSIONS)
                return
            }
            loadFragments()
        } else {
            loadFragments()
        }
    }


    /**
     * The pages load only when every requested permission is granted; a denial or an empty result
     * leaves the pager empty, and onImportClick then returns early for format types other than 2.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQUEST_CODE_EXTERNAL_STORAGE_PERMISSIONS && grantResults.isNotEmpty()
                && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) loadFragments()
    }

    /**
     * Marks the chosen button checked and pink and the other two white, using activity!!, which
     * throws if the fragment is detached. Each case also resets a different page's fragment, if
     * that fragment exists: 0 resets the video page, 1 resets the photo page, 2 resets the mixed
     * page.
     */
    private fun setCheck(operation: Int) {
        when (operation) {
            0 -> {
                mRbAll!!.isChecked = true
                mRbVideo!!.isChecked = false
                mRbPhoto!!.isChecked = false

                mRbAll!!.setTextColor(activity!!.resources.getColor(R.color.pink))
                mRbVideo!!.setTextColor(activity!!.resources.getColor(R.color.white))
                mRbPhoto!!.setTextColor(activity!!.resources.getColor(R.color.white))

                if (mVideoFragment != null) {
                    mVideoFragment!!.resetAdapter()
                }
            }
            1 -> {
                mRbAll!!.isChecked = false
                mRbVideo!!.isChecked = true
                mRbPhoto!!.isChecked = false

                mRbAll!!.setTextColor(activity!!.resources.getColor(R.color.white))
                mRbVideo!!.setTextColor(activity!!.resources.getColor(R.color.pink))
                mRbPhoto!!.setTextColor(activity!!.resources.getColor(R.color.white))

                if (mPhotoFragment != null) {
                    mPhotoFragment!!.resetAdapter()
                }
            }
            2 -> {
                mRbAll!!.isChecked = false
                mRbVideo!!.isChecked = false
                mRbPhoto!!.isChecked = true

                mRbAll!!.setTextColor(activity!!.resources.getColor(R.color.white))
                mRbVideo!!.setTextColor(activity!!.resources.getColor(R.color.white))
                mRbPhoto!!.setTextColor(activity!!.resources.getColor(R.color.pink))

                if (mAllFragment != null) {
                    mAllFragment!!.resetAdapter()
                }
            }
        }
    }

    /**
     * Thumbnail loading resumes with the fragment, matching the pause in onPause.
     */
    override fun onResume() {
        super.onResume()
        if (mGifVideoThumbnail != null) {
            mGifVideoThumbnail!!.setPauseWork(false)
        }
    }

    /**
     * Halts thumbnail work while the fragment is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        if (mGifVideoThumbnail != null) {
            mGifVideoThumbnail!!.setPauseWork(true)
        }
    }

    /**
     * 获取不同类型的数据集合
     * -1 获取全部三种 0 获取所有 1 获取视频 2 获取照片
     */
    fun getDirectoryInfoList(statue: Int) {
        // Drops a queued sort from an earlier scan, so the handler sorts only after the newest
        // scan has filled its list.
        mhandler.removeMessages(SHOW_DIRECTORY)
        // The scan runs on a pool thread under the fragment's monitor, so two scans never
        // interleave, and the clearing in onDestroy waits for a running scan. The handler sorts
        // the list picked by mStatue, not by statue, so with -1 all three lists are filled but
        // only one is sorted.
        ThreadPoolUtils.executeEx(Runnable {
            synchronized(this@SelectMediaFragment) {
            if (statue == -1) {
                getAllDirectoryInfo()
                getVideoDirectoryInfo()
                getPhotoDirectoryInfo()

            } else if (statue == 0) {
                getAllDirectoryInfo()
            } else if (statue == 1) { //获取视频文件列表
                getVideoDirectoryInfo()
            } else if (statue == 2) {//获取照片文件列表
                getPhotoDirectoryInfo()
            }
            if (!bExitScanning) mhandler.sendEmptyMessage(SHOW_DIRECTORY)
            }
        })
    }

    /**
     * Set by MPageAdapter to 0 for the mixed layout, 1 for video only or 2 for photo only; it
     * picks both the scan target and the list that mhandler sorts.
     */
    private var mStatue = -1

    /**
     * 获取所有的文件列表
     */
    private fun getAllDirectoryInfo() {
        // Running total of valid items across all buckets, used for the summary entry added at
        // index 0.
        var count = 0
        // Clearing before the exit check means a scan cancelled at this point leaves the list
        // empty, with no summary entry.
        mAllDirectoryInfos.clear()
        if (bExitScanning) return
        val param: ImageManager.ImageListParam = ImageManager.allMedia(true, true)
        val list: IImageList = ImageManager.makeImageList(context!!.contentResolver, param)
        // Keyed by bucket id; each value is stored next to the id in that bucket's DirectoryInfo.
        val set: Map<String, String> = list.bucketIds
        var firstImage: IImage? = null
        val iterator = set.iterator()
        while (iterator.hasNext()) {
            if (bExitScanning) break
            val entry = iterator.next()
            val bucketId = entry.key ?: continue
            // The same param is reused with a bucket id set, so the second makeImageList call
            // lists only that bucket.
            param.mBucketId = bucketId
            val itemlist = ImageManager.makeImageList(context!!.contentResolver, param)
                    ?: continue
            val itemCount = itemlist.count
            var firstItem: IImage? = null
            var mediaCount = 0
            // Items that are not valid are skipped, and videos must also pass Utils.isValid.
            // firstImage keeps the first valid item of the whole scan, while firstItem is
            // overwritten on each valid item and ends as the bucket's last one.
            for (i in 0 until itemCount) {
                if (bExitScanning) break
                val baseItem: IImage = itemlist.getImageAt(i)
                if (!baseItem.isValid) continue
                if (baseItem is IVideo) {
                    if (!Utils.isValid(baseItem)) continue
                }
                if (firstImage == null) firstImage = baseItem
                mediaCount++
                firstItem = baseItem
            }
            // Buckets with no valid items get no entry; counts are stored as strings and parsed
            // back by imageComparator.
            if (mediaCount > 0) {
                count += mediaCount
                mAllDirectoryInfos.add(SelectMediaActivity.DirectoryInfo(bucketId, entry.value, mediaCount.toString(), firstItem))
            }
            itemlist.close()
        }
        // Summary entry with id "0". Example: buckets with 3 and 5 valid items give entries "3"
        // and "5", plus "8" at index 0. It is added even after a cancelled loop, with a partial
        // count, or with count 0 and a null thumbnail when no bucket has media.
        mAllDirectoryInfos.add(0, SelectMediaActivity.DirectoryInfo("0", context!!.getString(R.string.camera_roll), count.toString(), firstImage))
        list.close()
    }

    /**
     * 获取所有的视频
     */
    private fun getVideoDirectoryInfo() {
        // Same pass as getAllDirectoryInfo, limited to videos; the summary entry uses the allvideo
        // label.
        var count = 0
        mVideoDirectoryInfos.clear()
        if (bExitScanning) return
        val param = ImageManager.allVideos(true, true)
        val list = ImageManager.makeImageList(context!!.contentResolver, param)
        val set = list.bucketIds
        var firstImage: IVideo? = null
        val iterator = set.iterator()
        while (iterator.hasNext()) {
            if (bExitScanning) break
            val entry = iterator.next()
            val bucketId = entry.key ?: continue
            param.mBucketId = bucketId
            val itemlist = ImageManager.makeImageList(context!!.contentResolver, param)
                    ?: continue
            val itemCount = itemlist.count
            var firstItem: IVideo? = null
            var mediaCount = 0
            for (i in 0 until itemCount) {
                if (bExitScanning) break
                // Items that are null, not valid or rejected by Utils.isValid are skipped, and the
                // cast assumes the video-only query returns only IVideo items.
                val baseItem = itemlist.getImageAt(i) as IVideo?
                if (baseItem == null || !baseItem.isValid || !Utils.isValid(baseItem)) continue
                if (firstImage == null) firstImage = baseItem
                mediaCount++
                firstItem = baseItem
            }
            if (mediaCount > 0) {
                count += mediaCount
                mVideoDirectoryInfos.add(SelectMediaActivity.DirectoryInfo(bucketId, entry.value, mediaCount.toString(), firstItem))
            }
            itemlist.close()
        }
        // Summary entry with id "0" at the front, totalling every video counted; mhandler keeps it
        // first because it is never smaller than any bucket.
        mVideoDirectoryInfos.add(0, SelectMediaActivity.DirectoryInfo("0", context!!.getString(R.string.allvideo), count.toString(), firstImage))
        list.close()
    }

    /**
     * 获取所有的照片
     */
    private fun getPhotoDirectoryInfo() {
        // Photo version of the scan; unlike the other two, videos are not passed through
        // Utils.isValid here.
        var count = 0
        mPhotoDirectoryInfos.clear()
        if (bExitScanning) return
        val param: ImageManager.ImageListParam = ImageManager.allPhotos(true, true)
        val list: IImageList? = ImageManager.makeImageList(context!!.contentResolver, param)
        // If the query returns null, the list stays empty and no summary entry is added.
        if (list != null) {
            var firstImage: IImage? = null
            for ((bucketId, value) in list.bucketIds) {
                if (bExitScanning) break
                bucketId ?: continue
                // A fresh param is built for each bucket with a single argument, shadowing the
                // outer one instead of reusing it.
                val param: ImageManager.ImageListParam = ImageManager.allPhotos(true)
                param.mBucketId = bucketId
                val itemlist = ImageManager.makeImageList(context!!.contentResolver, param)
                        ?: continue
                val itemCount: Int = itemlist.count
                var firstItem: IImage? = null
                var mediaCount = 0
                for (i in 0 until itemCount) {
                    if (bExitScanning) break
                    val baseItem: IImage = itemlist.getImageAt(i)
                    if (!baseItem.isValid) continue
                    if (firstImage == null) firstImage = baseItem
                    mediaCount++
                    firstItem = baseItem
                }
                if (mediaCount > 0) {
                    count += mediaCount
                    mPhotoDirectoryInfos.add(SelectMediaActivity.DirectoryInfo(bucketId, value, mediaCount.toString(), firstItem))
                }
                itemlist.close()
            }
            // Summary entry for all photos, labelled allphoto, placed at index 0 with the scan's
            // first valid photo as its thumbnail.
            mPhotoDirectoryInfos.add(0, SelectMediaActivity.DirectoryInfo("0", context!!.getString(R.string.allphoto), count.toString(), firstImage))
            list.close()
        }
    }

    /**
     * Must run before any page asks for thumbnails; onResume, onPause and onDestroy read
     * mGifVideoThumbnail and check it for null.
     */
    private fun initImageFetcher() {
        // The decode size comes from the grid item width and height dimensions.
        mGifVideoThumbnail = GalleryImageFetcher(activity, resources.getDimensionPixelSize(R.dimen.video_list_grid_item_width), resources.getDimensionPixelSize(R.dimen.video_list_grid_item_height))
        mGifVideoThumbnail!!.setLoadingImage(R.drawable.vepub_ve_default)
        mGifVideoThumbnail!!.addImageCache(activity, cacheParams)
    }

    /**
     * Passed to the video page only when format type is 1.
     */
    private var misVideoConvertSelect = false

    /**
     * 取消生成图片列表任务
     */
    fun cancelLoadPhotos() {
        // Stops the photo page's thumbnail list work; a no-op when the photo page was never
        // created.
        if (mPhotoFragment != null) mPhotoFragment!!.cancelLoadPhotos()
    }

    /**
     * Checks the selection held by the activity's mMediaCheckedAdapter in order and shows a dialog
     * or toast at the first failed check; only a selection that passes all of them is imported.
     */
    fun onImportClick() {
        // For format types other than 2 the video page must exist, so a click before the pages
        // load does nothing.
        if ((context as VideoTabActivity).mFormatType != 2 && mVideoFragment == null) {
            return
        }
        // An empty selection shows a one-button dialog whose button closes both any loading dialog
        // and this one.
        if (((context as VideoTabActivity).mMediaCheckedAdapter!!.itemCount == 0)) {
            SysAlertDialog.showAlertDialog(activity, getString(R.string.media_select),
                    getString(R.string.album_no_all),
                    getString(R.string.album_dialog_ok),
                    DialogInterface.OnClickListener { dialog, which ->
                        SysAlertDialog.cancelLoadingDialog()
                        dialog.dismiss()
                    },
                    null, null)
                    .show()
            return
        }
        // In AE detail mode with repeats enabled, fewer than nPicLimit items blocks the import;
        // e.g. a limit of 3 with 2 checked shows the at-least toast.
        if ((context as VideoTabActivity).isAEDetail && (context as VideoTabActivity).enableAERepeat
                && (context as VideoTabActivity).mMediaCheckedAdapter!!.itemCount < (context as VideoTabActivity).nPicLimit) {
            onToast(getString(R.string.select_media_at_least_limit, (context as VideoTabActivity).nPicLimit))
            return
        }
        val checkedCount = (context as VideoTabActivity).mMediaCheckedAdapter!!.itemCount
        // A minimum of 0 means no lower bound.
        if ((context as VideoTabActivity).nMediaLimitMin != 0 && checkedCount < (context as VideoTabActivity).nMediaLimitMin) {
            onToast(getString(R.string.select_media_at_least_limit, (context as VideoTabActivity).nMediaLimitMin))
            return
        }
        // Photo list work is stopped before importing, so it does not compete with the import.
        cancelLoadPhotos()
        val data = (context as VideoTabActivity).mMediaCheckedAdapter!!.list
        if (data.size == 0) {
            SysAlertDialog.showAlertDialog(activity, getString(R.string.media_select),
                    getString(R.string.unsupport_video_o_photo),
                    getString(R.string.album_dialog_ok),
                    DialogInterface.OnClickListener { dialog, which ->
                        SysAlertDialog.cancelLoadingDialog()
                        dialog.dismiss()
                    },
                    null, null).show()
            return
        }
        // Entries whose mediaObjects is null are dropped, so medias can be shorter than the
        // selection.
        val medias: MutableList<MediaObject> = ArrayList()
        for (i in data.indices) {
            if (data[i].mediaObjects != null) medias.add(data[i].mediaObjects!!)
        }
        // Keeps the screen on while the import runs.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Success hands the imported list to the activity; on failure the selection is cleared
        // only when the minimum or the count limit is 1.
        ImportModel(activity).onImport(medias, object : ImportModel.CallBack {
            override fun onResult(data: List<MediaObject>?) {
                (context as VideoTabActivity).onImportResult(data)
            }

            override fun onFailed() {
                if ((context as VideoTabActivity).nMediaLimitMin == 1 || (context as VideoTabActivity).mMediaCountLimit == 1) {
                    (context as VideoTabActivity).mMediaCheckedAdapter!!.clear()
                }
            }
        })
    }

    /**
     * mPageAdapter!! throws if the pages have not loaded yet.
     */
    fun openCamera() {
        val fragment = mPageAdapter!!.getItem(mVpMedia!!.currentItem)
        // The mixed and video pages open the recorder in video mode; any other page, which is the
        // photo page, opens it in photo mode.
        if (fragment is VideoPhotoSelectFragment2 || fragment is VideoSelectFragment2) {
            openVideoCamera()
        } else {
            openPhotoCamera()
        }
    }

    /**
     * Runs only once the activity's camera permission check passes the lambda through.
     */
    private fun openPhotoCamera() {
        (context as VideoTabActivity).checkCameraPermission {
            val it = Intent(activity, RecorderActivity::class.java)
            it.putExtra("album_format_type", (context as VideoTabActivity).mFormatType)
            it.putExtra("default_open_photo_mode", true)
            it.putExtra("edit_camera_way", true)
            it.putExtra("action_to_edit", false)
            it.putExtra("select_rec_or_photo_show", (context as VideoTabActivity).mIsShow)
            // Both camera paths differ only in default_open_photo_mode. The result comes back to
            // VideoTabActivity under REQUESTCODE_FOR_CAMERA.
            requireActivity().startActivityForResult(it, REQUESTCODE_FOR_CAMERA)
        }
    }

    /**
     * Same launch as openPhotoCamera with default_open_photo_mode false.
     */
    private fun openVideoCamera() {
        (context as VideoTabActivity).checkCameraPermission {
            val it = Intent(activity, RecorderActivity::class.java)
            it.putExtra("album_format_type", (context as VideoTabActivity).mFormatType)
            it.putExtra("default_open_photo_mode", false)
            it.putExtra("edit_camera_way", true)
            it.putExtra("action_to_edit", false)
            it.putExtra("select_rec_or_photo_show", (context as VideoTabActivity).mIsShow)
            requireActivity().startActivityForResult(it, REQUESTCODE_FOR_CAMERA)
        }
    }

    /**
     * Builds the adapter (which also starts the first scan) and picks the first page: mFirstAll
     * wins, then mAddPhoto, otherwise video.
     */
    private fun loadFragments() {
        // Uses the activity's supportFragmentManager, so the page fragments are registered with
        // the activity.
        mPageAdapter = MPageAdapter((context as VideoTabActivity).supportFragmentManager)
        mVpMedia!!.adapter = mPageAdapter
        // Page selection is posted so it runs after the adapter is set. Only the chosen button is
        // coloured pink here. With a single page, ViewPager clamps index 1 or 2 to 0.
        if ((context as VideoTabActivity).mFirstAll) {
            mVpMedia!!.post {
                mRbAll!!.isChecked = true
                mRbVideo!!.isChecked = false
                mRbPhoto!!.isChecked = false
                mRbAll!!.setTextColor(activity!!.resources.getColor(R.color.pink))
                mVpMedia!!.setCurrentItem(0, false)
            }
        } else if ((context as VideoTabActivity).mAddPhoto) {
            mVpMedia!!.post {
                mRbAll!!.isChecked = false
                mRbVideo!!.isChecked = false
                mRbPhoto!!.isChecked = true
                mRbPhoto!!.setTextColor(activity!!.resources.getColor(R.color.pink))
                mVpMedia!!.setCurrentItem(2, false)
            }
        } else {
            mVpMedia!!.post {
                mRbAll!!.isChecked = false
                mRbVideo!!.isChecked = true
                mRbPhoto!!.isChecked = false
                mRbVideo!!.setTextColor(activity!!.resources.getColor(R.color.pink))
                mVpMedia!!.setCurrentItem(1, false)
            }
        }
    }

    /**
     * Lifecycle cleanup; the order below matters.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Set first so any scan loop breaks out and skips posting SHOW_DIRECTORY.
        bExitScanning = true
        if (mVpMedia != null) {
            mVpMedia!!.removeOnPageChangeListener(mPageChangeListener!!)
        }
        if (mGifVideoThumbnail != null) {
            mGifVideoThumbnail!!.cleanUpCache()
            mGifVideoThumbnail = null
        }
        // Removes any queued sort so the handler does not run on lists this method is about to
        // clear.
        mhandler.removeCallbacksAndMessages(null)
        // Taking the scan's lock means the clear waits for a running scan to leave its
        // synchronized block.
        synchronized(this) {
            mAllDirectoryInfos.clear()
            mVideoDirectoryInfos.clear()
            mPhotoDirectoryInfos.clear()
        }
    }

    /**
     * Declared nullable but dereferenced with !! in initView and onDestroy; it is never set to
     * null in this class.
     */
    @JvmField
    var mPageChangeListener: ViewPager.OnPageChangeListener? = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        // Keeps the buttons matching the page reached by swiping or by setCurrentItem.
        override fun onPageSelected(position: Int) {
            setCheck(position)
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }
    private var mVpMedia: ViewPager? = null
    @JvmField
    var mGifVideoThumbnail: GalleryImageFetcher? = null

    @JvmField
    var mRbAll: RadioButton? = null
    @JvmField
    var mRbVideo: RadioButton? = null
    @JvmField
    var mRbPhoto: RadioButton? = null

    @JvmField
    var mAllDirectoryInfos: ArrayList<SelectMediaActivity.DirectoryInfo> = ArrayList()
    @JvmField
    var mVideoDirectoryInfos: ArrayList<SelectMediaActivity.DirectoryInfo> = ArrayList()
    @JvmField
    var mPhotoDirectoryInfos: ArrayList<SelectMediaActivity.DirectoryInfo> = ArrayList()
    /**
     * Runs on the main looper, so sorting happens on the UI thread after the worker posts. It
     * sorts only the list that mStatue selects.
     */
    @JvmField
    val mhandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SHOW_DIRECTORY -> {
                    if (mStatue == 0) {
                        Collections.sort(mAllDirectoryInfos, imageComparator)
                    } else if (mStatue == 1) {
                        Collections.sort(mVideoDirectoryInfos, imageComparator)
                    } else if (mStatue == 2) {
                        Collections.sort(mPhotoDirectoryInfos, imageComparator)
                    }
                }
            }
        }
    }

    @JvmField
    var mVideoFragment: VideoSelectFragment2? = null
    @JvmField
    var mPhotoFragment: PhotoSelectFragment2? = null
    @JvmField
    var mAllFragment: VideoPhotoSelectFragment2? = null
    /**
     * Volatile so pool threads running scans see the flag that onDestroy sets on the main thread.
     */
    @JvmField
    @Volatile
    var bExitScanning = false

    /**
     * viewpager
     */
    private var mPageAdapter: MPageAdapter? = null
    /**
     * Builds its page fragments once in init and always returns those same instances.
     */
    private inner class MPageAdapter constructor(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        /**
         * Order matches the radio-button indices in the mixed layout: mixed, video, photo.
         */
        private var fragments: ArrayList<Fragment> = ArrayList()
        /**
         * Three pages only for format type 0; every other type reports one page.
         */
        override fun getCount(): Int {
            return if ((context as VideoTabActivity).mFormatType == 0) {
                3
            } else {
                1
            }
        }

        /**
         * FragmentPagerAdapter calls this only for positions it has no stored fragment for, and an
         * index past the list throws.
         */
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        /**
         * Any format type other than 1 or 2 creates all three fragments, but getCount reports
         * three only for type 0.
         */
        init {
            if ((context as VideoTabActivity).mFormatType == 2) {
                mPhotoFragment = PhotoSelectFragment2()
            } else if ((context as VideoTabActivity).mFormatType == 1) {
                mVideoFragment = VideoSelectFragment2()
                mVideoFragment!!.setVideoConvertSelect(misVideoConvertSelect)
            } else {
                mVideoFragment = VideoSelectFragment2()
                mPhotoFragment = PhotoSelectFragment2()
                mAllFragment = VideoPhotoSelectFragment2()
            }
            // mStatue is set before the scan starts, so the handler sorts the list this layout
            // shows.
            if ((context as VideoTabActivity).mFormatType == 2) {
                fragments.add(mPhotoFragment!!)
                mStatue = 2
            } else if ((context as VideoTabActivity).mFormatType == 1) {
                fragments.add(mVideoFragment!!)
                mStatue = 1
            } else {
                fragments.add(mAllFragment!!)
                fragments.add(mVideoFragment!!)
                fragments.add(mPhotoFragment!!)
                mStatue = 0
            }
            // Starts the background scan while the adapter is built, never with -1 from this path.
            getDirectoryInfoList(mStatue)
        }
    }

    /**
     * 缩略图缓存参数
     */
    private val cacheParams: ImageCache.ImageCacheParams
        get() {
            // A new params object is built on each read, naming the cache video_thumbnails with a
            // memory-cache share of 0.3.
            val cacheParams = ImageCache.ImageCacheParams(activity, "video_thumbnails")
            cacheParams.setMemCacheSizePercent(0.3f)
            return cacheParams
        }

    companion object {
        /**
         * Passed to startActivityForResult on the host activity, which receives the recorder's
         * result.
         */
        private const val REQUESTCODE_FOR_CAMERA = 2

        /**
         * compare directory list by size, largest first
         */
        private val imageComparator: Comparator<SelectMediaActivity.DirectoryInfo> = Comparator { o1, o2 ->
            val size1 = o1.size.toInt()
            // Sizes are the count strings written by the scans, so toInt parses them; a
            // non-numeric size would throw NumberFormatException.
            val size2 = o2.size.toInt()
            // Largest first: "12" against "7" returns -1, so 12 sorts ahead. Collections.sort is
            // stable, so on a tie the summary entry at index 0 stays first.
            if (size1 > size2) -1 else if (size1 == size2) 0 else 1
        }
    }
}
