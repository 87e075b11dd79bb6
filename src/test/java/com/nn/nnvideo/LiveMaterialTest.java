/*
 * Drives the live room's material entry points under Robolectric against a local BackendServer:
 * the pendant and expansion pickers, the local media picker, the push-platform dialogs and the
 * material library. Every test starts from the room built in setUp, which already has its two
 * default PIP layers. Each test acts through views, dialogs and activity results, then checks the
 * room's layer list, its PIP media objects, its view model or the PushHandler log. Hand-offs
 * between activities are simulated by taking the intent Robolectric recorded, building the target
 * from it, and passing its result code and intent back with receiveResult.
 */
package com.nn.nnvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvaza.models.MediaObject;
import com.example.test.andlang.util.MMKVUtil;
import com.nn.nnvideo.model.SourceMaterialModel;
import com.nn.nnvideo.myinterface.LevelViewDialogI;
import com.nn.nnvideo.presenter.SourceMaterialPresenter;
import com.nn.nnvideo.ui.fun.MaterialDetailsActivity;
import com.nn.nnvideo.ui.fun.SourceMaterialActivity;
import com.nn.nnvideo.ui.live.NNLiveRoomActivity;
import com.nn.nnvideo.util.Constants;
import com.nn.nnvideo.widget.dialog.LivePlatformDialog;
import com.nn.nnvideo.widget.dialog.PrivilegeDialog;
import com.nn.nnvideo.widget.dialog.live.ClassViewDialogFragment;
import com.nn.nnvideo.widget.dialog.live.DouyinSettingDialog;
import com.nn.nnvideo.widget.dialog.live.WeishiSettingDialog;
import com.nn.rdtdvideo.bean.LiveViewBean;
import com.nn.rdtdvideo.live.LiveViewUtil;
import com.pelvovik.activity.SelectMediaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.server.BackendServer;
import standin.server.LiveMaterialRoutes;

@RunWith(RobolectricTestRunner.class)
public class LiveMaterialTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server, which
     * chooseFromLibrary reconfigures through LiveMaterialRoutes.
     */
    private BackendServer server;
    /**
     * Built once per test in setUp and shared by every helper; all layer checks read it.
     */
    private NNLiveRoomActivity room;

    @Before
    public void setUp() {
        // Started before initSDK and the room's creation, so any request made while they run has a
        // server to reach.
        server = Backend.start();
        // The privacy agreement is marked as accepted before initSDK is called.
        MMKVUtil.putBoolean(Constants.AGREE_PRIVACY, true);
        ((MyApp) RuntimeEnvironment.getApplication()).initSDK();
        // The room is reached through an action string rather than a class, with position 0 for
        // both the current and the previous selection.
        Intent intent = new Intent("nn.ui.live.NNLiveRoomActivity")
                .putExtra("selectPosition", 0).putExtra("selectPrePosition", 0);
        // setup() drives the activity through create, start, postCreate, resume and visible, so
        // its fragments and views exist on return.
        room = Robolectric.buildActivity(NNLiveRoomActivity.class, intent).setup().get();
        // Two PIP media objects is the baseline the tests count from: a pendant pick raises it to
        // 3, and "不选" brings it back to 2.
        Backend.await(() -> layers() == 2);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Counts the PIP media objects on the room's virtual video, which is 2 after setUp.
     */
    private int layers() {
        return room.getVirtualVideo().getPIPMediaObjects().size();
    }

    /**
     * Scans the room's live view list for any bean of the given view type; an empty list gives
     * false.
     */
    private boolean hasLayer(int viewType) {
        for (LiveViewBean bean : room.getLiveViewList()) {
            if (bean.getViewType() == viewType) return true;
        }
        return false;
    }

    /** What the menu's 挂件 (classType 0) or 拓展 (1) does: load the tabs, open the picker over them. */
    private ClassViewDialogFragment dialog;

    /**
     * Requests the tabs for classType 0 (pendant) or any other value (expansion) and waits until
     * the model holds them. It then builds the picker dialog over those tabs with a callback that
     * sets closed[0] on closeDialog, shows it, and returns the first page's list once that list
     * has an adapter. closed is a one-element array so the anonymous callback can write to it.
     */
    private RecyclerView openPicker(int classType, boolean[] closed) {
        SourceMaterialPresenter presenter = new SourceMaterialPresenter(room, SourceMaterialModel.class);
        if (classType == 0) presenter.reqTabPendant("1", "0", "3"); else presenter.reqTabExpand("1", "0", "4");
        Backend.await(() -> (classType == 0 ? presenter.model.getPendantTabBeans() : presenter.model.getExpandTabBeans()) != null);
        // Kept in a field so the pendant test can reach the dialog's own close button after the
        // picker has been returned.
        dialog = new ClassViewDialogFragment(room, classType, room, new LevelViewDialogI() {
            @Override
            public void refreshView(List<LiveViewBean> liveViewBeanList) {
            }

            @Override
            public void closeDialog() {
                closed[0] = true;
            }
        }, classType == 0 ? presenter.model.getPendantTabBeans() : presenter.model.getExpandTabBeans());
        dialog.showDialog(room.getSupportFragmentManager());
        // Runs the pending fragment transaction, so the dialog's child fragments exist before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The first child fragment is taken as the first tab's page.
        Fragment page = dialog.getChildFragmentManager().getFragments().get(0);
        RecyclerView rv = page.getView().findViewById(R.id.rv_class_data);
        // The adapter is set only after the page's data arrives, so the list is not ready straight
        // after the dialog shows.
        Backend.await(() -> rv.getAdapter() != null);
        return rv;
    }

    /**
     * Creates and binds a new view holder for the position without laying out the list, clicks its
     * item view, and runs the main looper. It returns the bound name label, so the caller can
     * confirm which item the click went to. The click only works if the adapter attaches its
     * listener in bind.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static TextView tap(RecyclerView rv, int position) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return holder.itemView.findViewById(R.id.tv_name_item);
    }

    @Test
    public void pendantPickAddsTheLayerAndNoneRemovesIt() {
        // Set by the dialog's closeDialog callback, and checked after the close button is clicked.
        boolean[] closed = {false};
        RecyclerView rv = openPicker(0, closed);
        // 不选, 本地 and the first tab's two pendants
        assertEquals(4, rv.getAdapter().getItemCount());
        // Position 2 is the first pendant, after "不选" and "本地". Picking it adds one PIP layer,
        // taking the count from 2 to 3.
        assertEquals("灯笼", tap(rv, 2).getText().toString());
        Backend.await(() -> layers() == 3);
        assertTrue(hasLayer(LiveViewUtil.LIVE_VIEWTYPE_GUAJIAN));

        // Position 0 takes the pendant off again, so the count drops back to the baseline of 2.
        assertEquals("不选", tap(rv, 0).getText().toString());
        Backend.await(() -> layers() == 2);
        assertFalse(hasLayer(LiveViewUtil.LIVE_VIEWTYPE_GUAJIAN));

        // closing hands back to the menu
        dialog.getView().findViewById(R.id.iv_class_close).performClick();
        // Lets the dismissal run on the main looper before the callback flag is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(closed[0]);
    }

    @Test
    public void localPickBecomesTheExpansionLayer() throws Exception {
        // classType 1 opens the expansion tabs; the closed flag is not checked here.
        RecyclerView rv = openPicker(1, new boolean[1]);
        // Position 1 ("本地") adds no layer; it starts the media picker for a result instead.
        assertEquals("本地", tap(rv, 1).getText().toString());
        // Takes the picker intent that the room recorded through startActivityForResult.
        Intent toPicker = shadowOf(room).getNextStartedActivityForResult().intent;
        assertEquals(SelectMediaActivity.class.getName(), toPicker.getComponent().getClassName());

        // A bundled PNG is copied into the cache dir, so the picker can hand back a real file.
        // REPLACE_EXISTING keeps a leftover copy from stopping the copy.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "local.png");
        try (var in = getClass().getResourceAsStream("/standin/server/placeholder.png")) {
            Files.copy(in, picture.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        // The picker is built from the room's own intent, so it sees the same extras it would on a
        // device.
        SelectMediaActivity picker = Robolectric.buildActivity(SelectMediaActivity.class, toPicker).setup().get();
        // The picker in turn asks the system for content, and the test answers that request with
        // the file's Uri.
        Intent toSystem = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, toSystem.getAction());
        shadowOf(picker).receiveResult(toSystem, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(picker.isFinishing());

        // The picker's result code and intent are returned to the room under the original request
        // intent, which is what makes the room add the layer.
        shadowOf(room).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Backend.await(() -> layers() == 3);
        assertTrue(hasLayer(LiveViewUtil.LIVE_VIEWTYPE_TUOZHAN));
        List<MediaObject> pip = room.getVirtualVideo().getPIPMediaObjects();
        boolean found = false;
        // found is OR-accumulated, so it is true if any PIP media path equals the copied file's
        // absolute path.
        for (MediaObject m : pip) found |= picture.getAbsolutePath().equals(m.getMediaPath());
        assertTrue(found);
    }

    /**
     * Collects, in order, the message of each log entry under the PushHandler tag; the push tests
     * assert on exact messages from it.
     */
    private static List<String> pushLog() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PushHandler")) out.add(item.msg);
        return out;
    }

    @Test
    public void platformWayStartsAndStopsThePushToTheUrl() {
        int[] way = {0};
        // The callback stores the chosen way in a one-element array, so the click's result can be
        // read back.
        LivePlatformDialog platforms = new LivePlatformDialog(room, R.style.dialog_lhp, w -> way[0] = w);
        platforms.show();
        // The tv_way_3 view reports way 3.
        platforms.findViewById(R.id.tv_way_3).performClick();
        assertEquals(3, way[0]);

        WeishiSettingDialog dialog = new WeishiSettingDialog(room, 1, R.style.dialog_lhp, room);
        dialog.show();
        ((EditText) dialog.findViewById(R.id.et_push_url)).setText("rtmp://push.example.com/live/room1");
        // The same start view toggles the push. This first click starts it with the URL typed
        // above; the click below stops it, and the third click starts it again.
        dialog.findViewById(R.id.tv_push_start).performClick();
        // The expected message carries both the URL and the pushing state.
        assertTrue(pushLog().contains("onPushStarted: AlivcLivePusher{rtmp://push.example.com/live/room1, pushing}"));
        assertTrue(room.getmViewModel().isLive());
        // the live SDK's licence check fails and is only logged
        assertTrue(pushLog().stream().anyMatch(m -> m.startsWith("onLicenceCheck: -1")));

        // A second click on the same view stops the push, and the room is no longer live.
        dialog.findViewById(R.id.tv_push_start).performClick();
        assertTrue(pushLog().contains("onPushStoped: AlivcLivePusher{rtmp://push.example.com/live/room1}"));
        assertFalse(room.getmViewModel().isLive());

        // a corrected URL is pushed on the next start
        ((EditText) dialog.findViewById(R.id.et_push_url)).setText("rtmp://push.example.com/live/room2");
        // The URL is read again on this click, so the new room2 address is the one pushed.
        dialog.findViewById(R.id.tv_push_start).performClick();
        assertTrue(pushLog().contains("onPushStarted: AlivcLivePusher{rtmp://push.example.com/live/room2, pushing}"));
    }

    @Test
    public void emptyPushUrlIsRefused() {
        // With the URL field left empty, the start click only shows a toast. The room does not go
        // live and nothing is logged under PushHandler.
        DouyinSettingDialog dialog = new DouyinSettingDialog(room, R.style.dialog_lhp);
        dialog.show();
        dialog.findViewById(R.id.tv_push_start).performClick();
        assertEquals("推流地址不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(room.getmViewModel().isLive());
        assertTrue(pushLog().isEmpty());
    }
    /** The menu's 素材: the library for result 80 with ifChange, as the room's own request. */
    private Intent openLibrary() {
        // Request code 80 with ifChange true, issued through the room itself. The returned intent
        // must be the one used later to build the library and to pass its result back to the room.
        room.startActivityForResult(new Intent(room, SourceMaterialActivity.class).putExtra("ifChange", true), 80);
        return shadowOf(room).getNextStartedActivityForResult().intent;
    }

    @Test
    public void unpaidUserMeetsTheOfferAndClosingLeaves() {
        // setPaid(true) is never called here, so the library answers with a PrivilegeDialog
        // instead of the material list.
        SourceMaterialActivity library = Robolectric.buildActivity(SourceMaterialActivity.class, openLibrary()).setup().get();
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof PrivilegeDialog);
        RecyclerView rv = library.findViewById(R.id.rv_material);
        // While the offer is showing, the material list has no adapter.
        assertEquals(null, rv.getAdapter());
        // Cancelling the offer finishes the library.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_cancel).performClick();
        // ButterKnife takes clicks again once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(library.isFinishing());
    }

    /** The library's category at position, its first material chosen; the number of materials shown. */
    private int chooseFromLibrary(int position) {
        // Marks the user as paid so the library lists its three categories, then taps the category
        // at position. In the details screen it checks the first material, which finishes details;
        // the result is then passed back through the library to the room. The return value is the
        // number of materials the category showed, read after both screens have finished.
        LiveMaterialRoutes.of(server).setPaid(true);
        Intent toLibrary = openLibrary();
        SourceMaterialActivity library = Robolectric.buildActivity(SourceMaterialActivity.class, toLibrary).setup().get();
        RecyclerView categories = library.findViewById(R.id.rv_material);
        Backend.await(() -> categories.getAdapter() != null);
        assertEquals(3, categories.getAdapter().getItemCount());
        // The tap goes to the rl_all view inside the row, not to the row itself, and starts the
        // details screen for a result.
        tapView(categories, position, R.id.rl_all);
        Intent toDetails = shadowOf(library).getNextStartedActivityForResult().intent;

        MaterialDetailsActivity details = Robolectric.buildActivity(MaterialDetailsActivity.class, toDetails).setup().get();
        RecyclerView items = details.findViewById(R.id.rv_material);
        Backend.await(() -> items.getAdapter() != null);
        // Checking cb_source on item 0 picks that material and finishes details straight away.
        tapView(items, 0, R.id.cb_source);
        assertTrue(details.isFinishing());

        // The details result goes back to the library, which finishes in turn and carries the
        // choice on to the room.
        shadowOf(library).receiveResult(toDetails, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        assertTrue(library.isFinishing());
        shadowOf(room).receiveResult(toLibrary, shadowOf(library).getResultCode(), shadowOf(library).getResultIntent());
        return items.getAdapter().getItemCount();
    }

    @Test
    public void panoramaMaterialTurnsTheVrViewOn() {
        // Position 2 holds the panorama material; choosing it makes the first scene get a panorama
        // config.
        chooseFromLibrary(2);
        Backend.await(() -> room.getmViewModel().getLiveRoomData().getSceneList().get(0).getPanoramaConfig() != null);
        // The first live view bean takes category type 2.
        assertEquals(2, room.getLiveViewList().get(0).getCateType());
    }

    @Test
    public void chosenLibraryMaterialBecomesTheBackground() {
        // Category 0 lists two materials.
        assertEquals(2, chooseFromLibrary(0));
        // the chosen picture, downloaded, replaces the default background under the person layer
        Backend.await(() -> !room.getVirtualVideo().getPIPMediaObjects().get(0).getMediaPath().endsWith("bg_live_default.png"));
        // The background is replaced in place, so the layer count stays at the baseline of 2.
        assertEquals(2, layers());
        assertTrue(room.getLiveViewList().get(0).getDownFileUrl().endsWith("/static/bg_2011.png"));
        // The room's title comes from the chosen material's name.
        assertEquals("简约客厅", room.title);
    }

    /**
     * Like tap, but it clicks the child view with viewId inside the bound row and returns nothing.
     * An id missing from the row gives a null view and a NullPointerException.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void tapView(RecyclerView rv, int position, int viewId) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        android.view.View v = holder.itemView.findViewById(viewId);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
