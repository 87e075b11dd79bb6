package com.nn.nnvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nn.nnvideo.adapter.video.VideoListAdapter;
import com.nn.nnvideo.ui.fun.VideoPlayListActivity;
import com.nn.nnvideo.ui.good.AutoChooiceActivity;
import com.nn.nnvideo.ui.good.GoodDetailActivity;
import com.nn.nnvideo.ui.home.ClassFragment;
import com.nn.nnvideo.ui.home.CommissionFragment;
import com.nn.nnvideo.ui.search.SearchActivity;
import com.nn.nnvideo.util.http.ApiUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** The commission tab ("智选") against the backend stand-in, from MainActivity's tab 1. */
@RunWith(RobolectricTestRunner.class)
public class CommissionTest extends MainScreenTest {

    @Before
    public void openTab() {
        main.get().findViewById(R.id.tv_tab_commission).performClick();
        Backend.await(() -> rail() != null && page() != null && page().getView() != null
                && categoryList().getAdapter() != null);
    }

    private CommissionFragment commission() {
        return (CommissionFragment) main.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommissionFragment).findFirst().orElse(null);
    }

    private RecyclerView rail() {
        return commission() == null || commission().getView() == null ? null
                : commission().getView().findViewById(R.id.rv_brand_class);
    }

    /** The category page shown in the tab. */
    private ClassFragment page() {
        return (ClassFragment) commission().getChildFragmentManager().findFragmentById(R.id.mContainer);
    }

    private ListView categoryList() {
        return page().getView().<ViewGroup>findViewById(R.id.pull_to_refersh).findViewById(android.R.id.list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private <A extends Activity> A open(Class<A> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The goods-video grid of an AutoChooiceActivity, once its first page is in. */
    private static RecyclerView videoGrid(AutoChooiceActivity activity) {
        Backend.await(() -> !activity.getSupportFragmentManager().getFragments().isEmpty()
                && grid(activity).getAdapter() != null);
        return grid(activity);
    }

    private static RecyclerView grid(AutoChooiceActivity activity) {
        return activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_video_content);
    }

    private List<JsonObject> videosOfGoods(Predicate<JsonObject> good) {
        return server.commission().videos.stream()
                .filter(v -> good.test(server.data().goodsById.get(v.get("goodsId").getAsString())))
                .collect(Collectors.toList());
    }

    private SearchActivity openSearch() {
        commission().getView().findViewById(R.id.ll_search_layout).performClick();
        return open(SearchActivity.class, nextStarted(main.get()));
    }

    /** Types the keyword and taps search; the screen it opens, if any. */
    private static Intent search(SearchActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        search.findViewById(R.id.tv_search_btn).performClick();
        return nextStarted(search);
    }

    private static void pull(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) / 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    @Test
    public void categoriesLoadAndSwitchingCategorySwapsThePage() {
        List<JsonObject> categories = List.copyOf(server.commission().categories.values());
        assertEquals(categories.size() + 1, rail().getAdapter().getItemCount());
        assertEquals("为您推荐", text(rail().findViewHolderForAdapterPosition(0).itemView, R.id.tv_class_name));
        assertEquals("0", page().getArguments().getString("classifyId"));

        rail().findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        JsonObject second = categories.get(1);
        assertEquals(second.get("id").getAsString(), page().getArguments().getString("classifyId"));
        // the banner header, then one row per group of sub-categories
        Backend.await(() -> categoryList().getAdapter() != null
                && categoryList().getAdapter().getCount() == 1 + second.getAsJsonArray("groups").size());

        // pulling down past the top goes to the category before
        pull(page().getView().findViewById(R.id.pull_to_refersh), 100, 400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(categories.get(0).get("id").getAsString(), page().getArguments().getString("classifyId"));
    }

    @Test
    public void aSubCategoryOpensTheFilteredGrid() {
        ViewGroup cells = categoryList().getChildAt(0).findViewById(R.id.gv_brand_class);
        String name = text(cells.getChildAt(0), R.id.tv_brand_name);
        cells.getChildAt(0).performClick();
        Intent intent = nextStarted(main.get());
        String threeId = server.commission().recommend.getAsJsonArray("children").get(0).getAsString();
        assertEquals(threeId, intent.getStringExtra("threeCategory"));
        assertEquals(name, intent.getStringExtra("classifyName"));

        AutoChooiceActivity videos = open(AutoChooiceActivity.class, intent);
        RecyclerView grid = videoGrid(videos);
        List<JsonObject> expected = videosOfGoods(g -> threeId.equals(server.commission().threeCategoryOfGood.get(g.get("itemid").getAsString())));
        assertEquals(expected.size(), grid.getAdapter().getItemCount());
        assertEquals(name, text(videos.getWindow().getDecorView(), R.id.lang_tv_title));
        Map<String, String> sent = server.commission().videoQueries.get(server.commission().videoQueries.size() - 1);
        assertEquals(threeId, sent.get("threeCategory"));
    }

    @Test
    public void searchSavesHistoryAndOpensTheGrid() {
        SearchActivity search = openSearch();
        ViewGroup hot = search.findViewById(R.id.pl_hot_search);
        Backend.await(() -> hot.getChildCount() == server.commission().parCodes.get("2").size());

        Intent typed = search(search, "口红");
        assertEquals("口红", typed.getStringExtra("searchKey"));
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) hot.getChildAt(2)).performClick();
        String tapped = server.commission().parCodes.get("2").get(2).getAsJsonObject().get("value").getAsString();
        assertEquals(tapped, nextStarted(search).getStringExtra("searchKey"));

        ViewGroup history = search.findViewById(R.id.pl_history_search);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_history_layout).getVisibility());
        assertEquals(tapped, ((TextView) history.getChildAt(0)).getText().toString());
        assertEquals("口红", ((TextView) history.getChildAt(1)).getText().toString());

        RecyclerView grid = videoGrid(open(AutoChooiceActivity.class, typed));
        assertEquals(videosOfGoods(g -> g.get("itemtitle").getAsString().contains("口红")).size(), grid.getAdapter().getItemCount());
        assertTrue(text(grid.findViewHolderForAdapterPosition(0).itemView, R.id.tv_title_item).contains("口红"));
    }

    @Test
    public void anEmptySearchIsRefused() {
        SearchActivity search = openSearch();
        assertNull(search(search, "   "));
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, search.findViewById(R.id.ll_history_layout).getVisibility());
    }

    /** The category page's banner opens the category's goods videos; the third one opens the feed. */
    private VideoPlayListActivity openFeed() {
        rail().findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Backend.await(() -> categoryList().getAdapter() != null && categoryList().getAdapter().getCount() > 1);
        categoryList().getChildAt(0).performClick();
        Intent intent = nextStarted(main.get());
        assertEquals("1", intent.getStringExtra("topCategory"));
        AutoChooiceActivity videos = open(AutoChooiceActivity.class, intent);
        RecyclerView grid = videoGrid(videos);
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_video_item).performClick();
        return open(VideoPlayListActivity.class, nextStarted(videos));
    }

    private static VideoListAdapter feedOf(VideoPlayListActivity feed) {
        return (VideoListAdapter) feed.<RecyclerView>findViewById(R.id.rv_video_list).getAdapter();
    }

    @Test
    public void aVideoOpensTheFeedAtThatVideoAndLoadsMore() {
        List<JsonObject> inCategory = videosOfGoods(g -> g.get("cate_id").getAsString().equals("1"));
        VideoPlayListActivity feed = openFeed();
        VideoListAdapter videos = feedOf(feed);
        Backend.await(() -> videos.getSelectPosition() == 0 && videos.getVideoView().getGSYVideoManager().isPlaying());
        assertTrue(videos.getItem().getVideoUrl().endsWith(inCategory.get(2).get("videoUrl").getAsString()));
        Backend.await(() -> videos.getItemCount() == 10);

        feed.<RecyclerView>findViewById(R.id.rv_video_list).scrollToPosition(8);
        Backend.await(() -> videos.getItemCount() == inCategory.size());
        for (Map<String, String> sent : server.commission().videoQueries) {
            assertEquals("1", sent.get("topCategory"));
        }
    }

    @Test
    public void goodsDetailShowsTheServersDataAndCopiesItsText() {
        VideoPlayListActivity feed = openFeed();
        VideoListAdapter videos = feedOf(feed);
        Backend.await(() -> videos.getSelectPosition() == 0);
        feed.findViewById(R.id.ll_good_layout).performClick();
        Intent intent = nextStarted(feed);
        String goodsId = videos.getItem().getGoodsId();
        assertEquals(goodsId, intent.getStringExtra("goodsId"));

        GoodDetailActivity detail = open(GoodDetailActivity.class, intent);
        TextView name = detail.findViewById(R.id.tv_good_name);
        Backend.await(() -> name.getText().length() > 0);
        JsonObject good = server.data().goodsById.get(goodsId);
        assertEquals(good.get("itemtitle").getAsString(), name.getText().toString());
        assertEquals(good.get("price").getAsDouble(), Double.parseDouble(text(detail.getWindow().getDecorView(), R.id.tv_good_price)), 0.001);
        assertEquals(good.get("dymoney").getAsDouble(), Double.parseDouble(text(detail.getWindow().getDecorView(), R.id.tv_zhuan_item)), 0.001);
        assertEquals(good.getAsJsonArray("douyin_images").size(), ((ViewGroup) detail.findViewById(R.id.ll_twxq_images)).getChildCount());
        assertEquals(server.getHost() + good.get("detail_url").getAsString(), text(detail.getWindow().getDecorView(), R.id.tv_video_link));
        assertEquals(videosOfGoods(g -> g == good).size(), ((RecyclerView) detail.findViewById(R.id.rv_good_video)).getAdapter().getItemCount());

        detail.findViewById(R.id.iv_text_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        String description = text(detail.getWindow().getDecorView(), R.id.tv_video_tip);
        assertTrue(description.length() > 0);
        assertEquals(description, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void pagingStopsWhenHasNextPageIsFalse() throws InterruptedException {
        RecyclerView grid = openSearch().findViewById(R.id.rv_video_content);
        Backend.await(() -> grid.getAdapter() != null);
        int all = server.commission().videos.size();
        while (grid.getAdapter().getItemCount() < all) {
            int before = grid.getAdapter().getItemCount();
            grid.scrollBy(0, 100_000);
            Backend.await(() -> grid.getAdapter().getItemCount() > before);
        }
        int pages = server.commission().videoQueries.size();
        assertEquals((all + 9) / 10, pages);

        grid.scrollBy(0, -100_000);
        grid.scrollBy(0, 100_000);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pages, server.commission().videoQueries.size());
    }

    @Test
    public void aFailedNextPageCanBeLoadedAgain() {
        RecyclerView grid = openSearch().findViewById(R.id.rv_video_content);
        Backend.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        int first = grid.getAdapter().getItemCount();
        String host = ApiUtil.HOST;
        ApiUtil.HOST = "http://127.0.0.1:1";
        ShadowLog.clear();
        grid.scrollBy(0, 100_000);
        shadowOf(Looper.getMainLooper()).idle();
        ApiUtil.HOST = host;
        Backend.await(() -> !ShadowLog.getLogsForTag("BBCHttpUtil").isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        grid.scrollBy(0, -100_000);
        grid.scrollBy(0, 100_000);
        Backend.await(() -> grid.getAdapter().getItemCount() > first);
    }

    @Test
    public void theFeedOfASearchKeepsItsKeyword() {
        AutoChooiceActivity videos = open(AutoChooiceActivity.class, search(openSearch(), "口红"));
        RecyclerView grid = videoGrid(videos);
        int before = server.commission().videoQueries.size();
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_video_item).performClick();
        VideoListAdapter feed = feedOf(open(VideoPlayListActivity.class, nextStarted(videos)));

        int matching = videosOfGoods(g -> g.get("itemtitle").getAsString().contains("口红")).size();
        Backend.await(() -> feed.getItemCount() == matching);
        List<Map<String, String>> queries = server.commission().videoQueries;
        assertTrue(queries.size() > before);
        for (Map<String, String> sent : queries.subList(before, queries.size())) {
            assertEquals("口红", URLDecoder.decode(sent.get("name"), StandardCharsets.UTF_8));
        }
    }
}
