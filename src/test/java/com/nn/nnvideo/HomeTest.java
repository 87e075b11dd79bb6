/*
 * Exercises the Home tab of the started main screen under Robolectric and compares what it shows
 * with the data the backend serves through server.data(). The @Before step waits until the first
 * category page has goods rows, so every test starts from a loaded first page. Helpers reach the
 * Home fragment, a category page's goods list, and the activities the screen starts. Each test
 * taps, scrolls or clicks real views, then uses Backend.await to poll until the asynchronous reply
 * has been applied before it asserts.
 */
package com.nn.nnvideo;

import static com.nn.nnvideo.Screens.find;
import static com.nn.nnvideo.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.nn.nnvideo.ui.fun.ProductInfoActivity;
import com.nn.nnvideo.ui.fun.SearchCommodityActivity;
import com.nn.nnvideo.ui.home.CommodityFragment;
import com.nn.nnvideo.ui.home.NewHomeFragment;
import com.nn.nnvideo.ui.web.SelfWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.stream.Collectors;

/** The Home tab against the backend stand-in, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends MainScreenTest {

    @Before
    public void awaitFirstGoodsPage() {
        // goods(0) is checked for null first because the category page fragment may not exist yet
        // when setup ends, and reading its adapter then would throw.
        Backend.await(() -> goods(0) != null && goods(0).getAdapter().getItemCount() > 0);
    }

    /**
     * Assumes the Home fragment is the first one in the main activity's support fragment manager.
     * Any other fragment at index 0 makes this cast fail.
     */
    private NewHomeFragment home() {
        return (NewHomeFragment) main.get().getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Page numbers index Home's child fragments in order. The method returns null while fewer than
     * page + 1 children exist, so a condition polled by await simply stays false until the page
     * appears. Every child is cast to CommodityFragment.
     */
    private RecyclerView goods(int page) {
        List<?> pages = home().getChildFragmentManager().getFragments();
        if (pages.size() <= page) {
            return null;
        }
        return ((CommodityFragment) pages.get(page)).getView().findViewById(R.id.recy_commodity);
    }

    /**
     * Matches cate_id by string equality over all the server's goods and keeps the server's order.
     * The result is what one category shows once every page has loaded.
     */
    private List<JsonObject> goodsOfCategory(String cate) {
        return server.data().goods.stream().filter(g -> cate.equals(g.get("cate_id").getAsString()))
                .collect(Collectors.toList());
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out. Callers
     * therefore only ask for rows already on screen.
     */
    private static String title(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.tv_title_item)).getText().toString();
    }

    private Intent nextStarted() {
        // Takes the next intent off the shadow's queue of started activities and consumes it. It
        // returns null if the screen started nothing.
        return shadowOf(main.get()).getNextStartedActivity();
    }

    @Test
    public void homeShowsBannerTipsTabsAndTheFirstGoodsPage() {
        View home = home().getView();
        ViewPager banner = find(home.findViewById(R.id.home_banner), ViewPager.class);
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_banner).getVisibility());
        // The banner's page count must equal the number of themes stored under key "24". The tips
        // list must hold one row per tip.
        assertEquals(server.data().themes.get("24").size(), banner.getAdapter().getCount());
        assertEquals(server.data().tips.size(), ((RecyclerView) home.findViewById(R.id.recy_tips)).getAdapter().getItemCount());
        ViewPager pages = home.findViewById(R.id.n_view_pager);
        assertEquals(server.data().goodsCategories.size(), pages.getAdapter().getCount());
        // Only the tab for the category at index 1 is checked by its exact label text.
        assertTrue(hasText(home.findViewById(R.id.tab_home),
                server.data().goodsCategories.get(1).getAsJsonObject().get("name").getAsString()));

        List<JsonObject> first = goodsOfCategory("1");
        // The first load holds exactly 10 rows, although category "1" may have more. The rest
        // arrive only by scrolling.
        assertEquals(10, goods(0).getAdapter().getItemCount());
        assertEquals(first.get(0).get("itemtitle").getAsString(), title(goods(0), 0));
    }

    @Test
    public void scrollingToTheBottomLoadsTheNextPage() {
        int all = goodsOfCategory("1").size();
        // 100_000 pixels is far past any list's height, so the list reaches its bottom and asks
        // for the next page. The await passes only once every good of category "1" is shown.
        goods(0).scrollBy(0, 100_000);
        Backend.await(() -> goods(0).getAdapter().getItemCount() == all);
    }

    @Test
    public void anEmptySecondPageKeepsTheGoods() {
        // Tapping the tab with this exact label selects the second page, and its fragment lists
        // category "2".
        tap(withText(home().getView().findViewById(R.id.tab_home), "美妆"));
        int all = goodsOfCategory("2").size();
        Backend.await(() -> goods(1).getAdapter().getItemCount() == all);
        // A one-element array works as a counter that the lambda can change. The observer on the
        // page's presenter model counts each reply that arrives.
        int[] replies = {0};
        ((CommodityFragment) home().getChildFragmentManager().getFragments().get(1)).presenter.model
                .addObserver((o, arg) -> replies[0]++);
        goods(1).scrollBy(0, 100_000);
        // Waiting for a reply, rather than for a row count, lets the test see that the further
        // page has come back. The row count must still equal all of category "2", so an empty
        // reply neither clears the list nor adds rows.
        Backend.await(() -> replies[0] > 0);
        assertEquals(all, goods(1).getAdapter().getItemCount());
    }

    @Test
    public void aGoodOpensProductInfoWhoseResultReloadsHome() {
        // Clicking row 1 must start ProductInfoActivity for a result with request code 73, passing
        // that good's itemid as an extra.
        goods(0).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_video_item).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(ProductInfoActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(73, started.requestCode);
        JsonObject good = goodsOfCategory("1").get(1);
        assertEquals(good.get("itemid").getAsString(), started.intent.getStringExtra("itemid"));

        // The product screen is built from the same intent, separately from the main activity. Its
        // copy button becomes enabled only after the product details have loaded.
        ProductInfoActivity product = Robolectric.buildActivity(ProductInfoActivity.class, started.intent).setup().get();
        TextView copy = product.findViewById(R.id.tv_copy_password);
        Backend.await(() -> copy.isEnabled());
        assertEquals(good.get("itemtitle").getAsString(), ((TextView) product.findViewById(R.id.tv_product_title)).getText().toString());
        copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) product.getSystemService(Context.CLIPBOARD_SERVICE);
        String password = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text must begin with "¥" and end with the good's title. The text is passed as
        // the assertion message so a failure shows it.
        assertTrue(password, password.startsWith("¥") && password.endsWith(good.get("itemtitle").getAsString()));
        assertEquals(Activity.RESULT_OK, shadowOf(product).getResultCode());

        // One tip is removed on the server before the result is delivered. The reload of Home is
        // then visible as the tips list shrinking to the new size.
        server.data().tips.remove(0);
        shadowOf(main.get()).receiveResult(started.intent, Activity.RESULT_OK, null);
        RecyclerView tips = home().getView().findViewById(R.id.recy_tips);
        Backend.await(() -> tips.getAdapter().getItemCount() == server.data().tips.size());
    }

    @Test
    public void searchFindsGoodsByKeyword() {
        home().getView().findViewById(R.id.ll_search_layout).performClick();
        Intent intent = nextStarted();
        assertEquals(SearchCommodityActivity.class.getName(), intent.getComponent().getClassName());
        SearchCommodityActivity search = Robolectric.buildActivity(SearchCommodityActivity.class, intent).setup().get();
        RecyclerView list = search.findViewById(R.id.rv_commodity);

        ((EditText) search.findViewById(R.id.et_search)).setText("口红");
        search.findViewById(R.id.tv_search_btn).performClick();
        // Counts matching titles across all categories. Search results are expected to include
        // goods from every category, not only the open tab.
        long matching = server.data().goods.stream().filter(g -> g.get("itemtitle").getAsString().contains("口红")).count();
        Backend.await(() -> list.getAdapter().getItemCount() == matching);
        // A zero count would let the await above pass on an empty list, so it is ruled out here.
        assertTrue(matching > 0);
        assertTrue(title(list, 0).contains("口红"));

        ((EditText) search.findViewById(R.id.et_search)).setText("没有这种东西");
        search.findViewById(R.id.tv_search_btn).performClick();
        Backend.await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void aBannerOpensItsWebPage() {
        // Screens.find locates the ViewPager inside the banner widget. Its child 0 is clicked as
        // the first banner page.
        ViewPager banner = find(home().getView().findViewById(R.id.home_banner), ViewPager.class);
        banner.getChildAt(0).performClick();
        Intent intent = nextStarted();
        assertEquals(SelfWebViewActivity.class.getName(), intent.getComponent().getClassName());
        String adrUrl = server.data().themes.get("24").get(0).getAsJsonObject().get("adrUrl").getAsString();
        // The url extra is the server host joined directly to the theme's adrUrl, with no
        // separator added.
        assertEquals(server.getHost() + adrUrl, intent.getStringExtra("url"));

        SelfWebViewActivity page = Robolectric.buildActivity(SelfWebViewActivity.class, intent).setup().get();
        assertEquals("新人专享", ((TextView) page.findViewById(R.id.lang_tv_title)).getText().toString());
        // The WebView must load exactly the url that was passed in the intent extra.
        assertEquals(intent.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.wv_content)).getLastLoadedUrl());
    }

    static boolean hasText(View view, String text) {
        return withText(view, text) != null;
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given text.
     * Children are searched in index order, and null comes back if nothing matches.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
