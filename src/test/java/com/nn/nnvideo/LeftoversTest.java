/*
 * Tests dialogs and list adapters on their own inside a bare Activity, checking each component's
 * behaviour: input limits, the callbacks fired and their arguments, enabled states and per-row
 * visibility. Every callback appends a short string to heard, and each test compares that list
 * with the exact expected sequence, so missing, extra or reordered events all fail. tap() requires
 * that a click listener exists and then idles the main looper. list() hosts an adapter in a
 * RecyclerView that is measured and laid out so its rows exist as child views.
 */
package com.nn.nnvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nn.nnvideo.adapter.fun.ChoosePlatformAdapter;
import com.nn.nnvideo.adapter.fun.EditLiveSourceAdapter;
import com.nn.nnvideo.adapter.fun.LiveLayerManagementAdapter;
import com.nn.nnvideo.adapter.fun.MaterialTabAdapter;
import com.nn.nnvideo.adapter.fun.UltraPagerPicAdapter;
import com.nn.nnvideo.adapter.good.BrandClassItemAdapter;
import com.nn.nnvideo.adapter.live.LiveShopDetailsAdapter;
import com.nn.nnvideo.bean.LiveGoodsBean;
import com.nn.nnvideo.bean.LiveTabSourceMaterialBean;
import com.nn.nnvideo.bean.MaterialPicBean;
import com.nn.nnvideo.bean.ParCodeBean;
import com.nn.nnvideo.bean.good.BrandClassBean;
import com.nn.nnvideo.myinterface.ConfirmNoOKI;
import com.nn.nnvideo.myinterface.InputTextI;
import com.nn.nnvideo.ui.fun.PicActivity;
import com.nn.nnvideo.ui.fun.VideoSimpleActivity;
import com.nn.nnvideo.widget.dialog.EditProductDialog;
import com.nn.nnvideo.widget.dialog.InputDialog;
import com.nn.nnvideo.widget.dialog.VideoSuccessDialog;
import com.nn.rdtdvideo.bean.LiveViewBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** First-commit pieces no screen here reaches (README, "Parts without a host screen here"): their own rules. */
@RunWith(RobolectricTestRunner.class)
public class LeftoversTest {
    private Activity activity;
    /**
     * Shared by each listener in a test and recreated for every test, since JUnit builds a new
     * instance per test method.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        Backend.openClicks();
        // A plain Activity is enough, because every component under test is given its context
        // directly.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Taps a view and lets ButterKnife's click guard open again. */
    private void tap(View v) {
        // performClick returns true only when a click listener is attached, so tapping a view that
        // has none fails the test.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A laid-out list showing the adapter's rows. */
    private RecyclerView list(RecyclerView.Adapter<?> adapter) {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        // The list is attached to the activity and then measured exactly at 1080 by 1920 and laid
        // out. Without layout the RecyclerView creates no child rows and getChildAt would return
        // null.
        activity.setContentView(rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    @Test
    public void inputDialogKeepsNumbersWithinItsLimitAndCancelsOnce() {
        new InputDialog(activity, new InputTextI() {
            @Override
            public void getText(String text) {
                heard.add(text);
            }

            @Override
            public void cancel() {
                heard.add("cancel");
            }
        }).setInputTypeNumber(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.TextTip);
        input.setText("99");
        assertEquals("99", input.getText().toString());
        input.setText("150");
        assertEquals("15", input.getText().toString());
        tap(dialog.findViewById(R.id.dialog_ok_btn));
        // Cancel closes the dialog and reports exactly one cancel after the OK.
        tap(dialog.findViewById(R.id.dialog_cancel_btn));
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("15", "cancel"), heard);
    }

    @Test
    public void editProductDialogActsByItsType() {
        EditProductDialog.OnTextListener listener = new EditProductDialog.OnTextListener() {
            @Override
            public void onClickText(int type, String text) {
                heard.add(type + ":" + text);
            }

            @Override
            public void onClickEdit(int type) {
                heard.add("edit " + type);
            }
        };
        EditProductDialog groups = new EditProductDialog(activity, "产品组", "新建", "编辑", 1, R.style.dialog_lhp, listener);
        groups.show();
        // For type 1, the add button closes this dialog and opens a naming dialog with its own
        // title.
        tap(groups.findViewById(R.id.tv_add));
        assertFalse(groups.isShowing());
        Dialog name = ShadowDialog.getLatestDialog();
        assertEquals("创建产品组", ((TextView) name.findViewById(R.id.tv_title)).getText().toString());
        tap(name.findViewById(R.id.dialog_ok_btn));
        // Confirming an empty name only shows a toast and leaves the naming dialog open. Once a
        // name is entered, OK reports it with type 1 and closes.
        assertEquals("请输入产品组名称", ShadowToast.getTextOfLatestToast());
        assertTrue(name.isShowing());
        ((EditText) name.findViewById(R.id.et_input)).setText("夏季");
        tap(name.findViewById(R.id.dialog_ok_btn));
        assertFalse(name.isShowing());

        EditProductDialog other = new EditProductDialog(activity, "", "", "", 2, R.style.dialog_lhp, listener);
        other.show();
        // For type 2, the add button reports the type with an empty text straight away and opens
        // no naming dialog. The dialog is shown again because the tap closed it.
        tap(other.findViewById(R.id.tv_add));
        other.show();
        // The edit button reports only the type, through onClickEdit.
        tap(other.findViewById(R.id.tv_edit));
        assertEquals(Arrays.asList("1:夏季", "2:", "edit 2"), heard);
    }

    @Test
    public void videoSuccessDialogButtonsSitOnTheirFixedIds() {
        new VideoSuccessDialog(activity, null, new ConfirmNoOKI() {
            @Override
            public void executeOk() {
                heard.add("ok");
            }

            @Override
            public void executeCancel() {
                heard.add("cancel");
            }

            @Override
            public void executeNo() {
                heard.add("no");
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否确认？", ((TextView) dialog.findViewById(R.id.TextTip)).getText().toString());
        // The two buttons are looked up by fixed numeric ids. The first reports ok but leaves the
        // dialog open. The second reports cancel and closes it.
        tap(dialog.findViewById(2131297165));
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(2131297163));
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("ok", "cancel"), heard);
    }

    @Test
    public void materialTabsReportOnlyAChangeOfTab() {
        List<LiveTabSourceMaterialBean> tabs = new ArrayList<>();
        // Two tabs, with totals of 12 and 0. A nonzero total is shown with a suffix, and a zero
        // total hides the count view.
        for (int total : new int[]{12, 0}) {
            LiveTabSourceMaterialBean tab = new LiveTabSourceMaterialBean();
            tab.setCategoryName("分类" + total);
            tab.setTotal(total);
            tabs.add(tab);
        }
        MaterialTabAdapter adapter = new MaterialTabAdapter(activity, tabs);
        adapter.setOnItemClickListener((i, old) -> heard.add(i + "<" + old));
        RecyclerView rv = list(adapter);
        assertEquals("12张", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_total)).getText().toString());
        assertEquals(View.GONE, rv.getChildAt(1).findViewById(R.id.tv_total).getVisibility());
        tap(rv.getChildAt(1));
        tap(rv.getChildAt(1));
        tap(rv.getChildAt(0));
        // The listener receives the new index then the old one. Tapping tab 1 gives "1<0", tapping
        // it again reports nothing, and tapping tab 0 gives "0<1".
        assertEquals(Arrays.asList("1<0", "0<1"), heard);
    }

    @Test
    public void materialPreviewOpensVideosAndPicturesApart() {
        MaterialPicBean video = new MaterialPicBean();
        video.setUrl("http://x/clip.mp4");
        MaterialPicBean picture = new MaterialPicBean();
        picture.setUrl("http://x/pic.png");
        // Only the picture has a cover url. The play icon shows on the first page, the video, and
        // is hidden on the second.
        picture.setCoverImgUrl("http://x/pic_cover.png");
        UltraPagerPicAdapter adapter = new UltraPagerPicAdapter(activity, Arrays.asList(video, picture));
        FrameLayout pager = new FrameLayout(activity);
        View first = (View) adapter.instantiateItem(pager, 0);
        View second = (View) adapter.instantiateItem(pager, 1);
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_play).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.iv_play).getVisibility());
        first.findViewById(R.id.adapter_pager_ultra_image).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoSimpleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://x/clip.mp4", next.getStringExtra("videoUrl"));
        second.findViewById(R.id.adapter_pager_ultra_image).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PicActivity.class.getName(), next.getComponent().getClassName());
        // A picture opens PicActivity with its cover url as "pic", not its own url. A video opens
        // VideoSimpleActivity with its url as "videoUrl".
        assertEquals("http://x/pic_cover.png", next.getStringExtra("pic"));
    }

    @Test
    public void editLiveSourceRowsNumberAndMoveWithinTheList() {
        List<LiveTabSourceMaterialBean> rows = new ArrayList<>();
        for (int i = 0; i < 2; i++) rows.add(new LiveTabSourceMaterialBean());
        EditLiveSourceAdapter adapter = new EditLiveSourceAdapter(activity, rows);
        adapter.setOnItemClickListener((pos, type) -> heard.add(pos + ":" + type));
        RecyclerView rv = list(adapter);
        View top = rv.getChildAt(0);
        // Row numbers are shown two digits wide, so position 0 reads "01".
        assertEquals("01", ((TextView) top.findViewById(R.id.tv_number)).getText().toString());
        // The top row cannot move up and the last row cannot move down.
        assertFalse(top.findViewById(R.id.tv_move_top).isEnabled());
        assertFalse(rv.getChildAt(1).findViewById(R.id.tv_move_down).isEnabled());
        tap(top.findViewById(R.id.tv_move_down));
        tap(rv.getChildAt(1).findViewById(R.id.tv_move_top));
        tap(top.findViewById(R.id.rl_choose_item));
        // Each event reports the row position and an action type: 1 for move down, 2 for move up,
        // 3 for choosing the row.
        assertEquals(Arrays.asList("0:1", "1:2", "0:3"), heard);
    }

    @Test
    public void layerRowsShowTheListReversedWithTheBottomLayerPinned() {
        List<LiveViewBean> layers = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            LiveViewBean layer = new LiveViewBean();
            layer.setViewName("层" + i);
            layers.add(layer);
        }
        LiveLayerManagementAdapter adapter = new LiveLayerManagementAdapter(activity, layers);
        adapter.setOnItemClickTypeListener((i, type) -> heard.add(i + ":" + type));
        RecyclerView rv = list(adapter);
        // Rows show the layers in reverse order: row 0 holds the last layer, "层3", and row 3 holds
        // the first, "层0".
        assertEquals("层3", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        View bottom = rv.getChildAt(3);
        assertFalse(bottom.findViewById(R.id.iv_move_up).isEnabled());
        // The bottom row cannot move up and its status icon is hidden but still takes up its
        // space.
        assertEquals(View.INVISIBLE, bottom.findViewById(R.id.iv_status).getVisibility());
        tap(rv.getChildAt(1).findViewById(R.id.iv_move_up));
        tap(rv.getChildAt(1).findViewById(R.id.iv_move_down));
        // Events carry the list index rather than the row position. Row 1 of 4 maps to index 4 - 1
        // - 1 = 2 for both move up (1) and move down (2).
        assertEquals(Arrays.asList("2:1", "2:2"), heard);
    }

    @Test
    public void liveGoodsCanBeAddedOnlyWhileNotYetAdded() {
        List<LiveGoodsBean> goods = new ArrayList<>();
        for (int status = 0; status < 2; status++) {
            LiveGoodsBean bean = new LiveGoodsBean();
            bean.setStatus(status);
            goods.add(bean);
        }
        LiveShopDetailsAdapter adapter = new LiveShopDetailsAdapter(activity, goods);
        // Type 3 is the mode in which each row shows an add or added state taken from its status.
        adapter.setType(3);
        adapter.setOnItemClickListener(new LiveShopDetailsAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position, boolean bean) {
                heard.add("check " + position);
            }

            @Override
            public void onItemAdd(int position) {
                heard.add("add " + position);
            }

            @Override
            public void onItemExplain(int position) {
                heard.add("explain " + position);
            }
        });
        RecyclerView rv = list(adapter);
        TextView added = rv.getChildAt(1).findViewById(R.id.tv_live_status);
        assertEquals("添加", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_live_status)).getText().toString());
        assertEquals("已添加", added.getText().toString());
        tap(rv.getChildAt(0).findViewById(R.id.tv_live_status));
        tap(added);
        // Only the status-0 row reacts. Tapping the already added row reports nothing.
        assertEquals(Arrays.asList("add 0"), heard);
    }

    @Test
    public void platformRowsToggleTheirChoice() {
        ParCodeBean platform = new ParCodeBean();
        platform.setName("抖音");
        ChoosePlatformAdapter adapter = new ChoosePlatformAdapter(activity, Arrays.asList(platform));
        adapter.setOnItemClickListener((pos, on) -> heard.add(pos + ":" + on));
        View row = list(adapter).getChildAt(0);
        tap(row.findViewById(R.id.rl_check));
        tap(row.findViewById(R.id.rl_check));
        // Each tap flips the row's choice and reports it: true the first time, false the second.
        assertEquals(Arrays.asList("0:true", "0:false"), heard);
    }

    @Test
    public void brandClassRowsShowABannerOrAGrid() {
        BrandClassBean.BrandClassItemBean banner = new BrandClassBean.BrandClassItemBean();
        // An item of type 1 shows only the banner image. The other item uses the default type,
        // gets an empty brand list, and shows the grid layout with its brand name.
        banner.setItemType(1);
        BrandClassBean.BrandClassItemBean grid = new BrandClassBean.BrandClassItemBean();
        grid.setBrandTypeName("女装");
        grid.setGoodsBrandList(new ArrayList<>());
        RecyclerView rv = list(new BrandClassItemAdapter(activity, Arrays.asList(banner, grid)));
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.iv_class_banner).getVisibility());
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.ll_class_layout).getVisibility());
        assertEquals(View.GONE, rv.getChildAt(1).findViewById(R.id.iv_class_banner).getVisibility());
        assertEquals("女装", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_brand_name)).getText().toString());
    }
}
