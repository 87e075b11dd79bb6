/*
 * Checks three base-library rules the screens rely on. The first is the activity–presenter–model
 * wiring, where a model notification reaches the activity's update. The second is MMKVUtil's
 * stored values and its defaults. The third is ActivityUtil's stack of open activities, including
 * exiting back to one class and finishing all of them.
 */
package com.example.test.andlang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.example.test.andlang.andlangutil.BaseLangActivity;
import com.example.test.andlang.andlangutil.BaseLangPresenter;
import com.example.test.andlang.andlangutil.BaseLangViewModel;
import com.example.test.andlang.test.LangTestActivity;
import com.example.test.andlang.util.ActivityUtil;
import com.example.test.andlang.util.MMKVUtil;
import com.nn.nnvideo.MainActivity;
import com.nn.nnvideo.ui.web.PrivacyWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/** The base library's rules the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class BaseLibraryTest {

    /**
     * An empty model gives the presenter a concrete type to build from the class passed in.
     */
    public static class ProbeModel extends BaseLangViewModel {
    }

    /**
     * initModel does nothing, so a non-null model after setup shows that the base presenter built
     * the model from the class alone.
     */
    public static class ProbePresenter extends BaseLangPresenter<ProbeModel> {
        public ProbePresenter(BaseLangActivity activity, Class modelClass) {
            super(activity, modelClass);
        }

        @Override
        public void initModel() {
        }
    }

    /**
     * Records every argument its update receives and whether the presenter already existed when
     * initData ran.
     */
    public static class ProbeActivity extends BaseLangActivity<ProbePresenter> {
        final List<Object> tags = new ArrayList<>();
        boolean presenterReadyForData;

        @Override
        public int getLayoutId() {
            // Only the title bar layout is inflated, so the back view the test clicks is the one
            // this bar provides.
            return R.layout.lang_title_bar;
        }

        @Override
        public void initView() {
            initTitleBar(true, "probe");
        }

        @Override
        public void initPresenter() {
            presenter = new ProbePresenter(this, ProbeModel.class);
        }

        @Override
        public void initData() {
            // This is true only if the base activity calls initPresenter before initData.
            presenterReadyForData = presenter != null;
        }

        @Override
        public void update(Observable o, Object arg) {
            tags.add(arg);
        }
    }

    @Test
    public void presenterMakesTheModelAndTheViewHearsIt() {
        // setup drives the activity through create, start and resume, which runs the base
        // activity's init steps.
        ProbeActivity activity = Robolectric.buildActivity(ProbeActivity.class).setup().get();
        assertTrue(activity.presenterReadyForData);
        assertNotNull(activity.presenter.model);
        // The tag passed to notifyData is expected to reach the activity's update exactly once, as
        // its argument.
        activity.presenter.model.notifyData("reqSomething");
        assertEquals(1, activity.tags.size());
        assertEquals("reqSomething", activity.tags.get(0));
        activity.findViewById(R.id.lang_ll_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mmkvKeepsValuesAndAnswersDefaults() {
        // Missing keys answer an empty string, 0, or the default the caller passes.
        assertEquals("", MMKVUtil.getString("token"));
        assertEquals(0, MMKVUtil.getInt("count"));
        assertTrue(MMKVUtil.getBoolean("flag", true));
        MMKVUtil.putString("token", "abc");
        MMKVUtil.putInt("count", 3);
        MMKVUtil.putFloat("time", 1.5f);
        MMKVUtil.putBoolean("flag", false);
        assertEquals("abc", MMKVUtil.getString("token"));
        assertEquals(3, MMKVUtil.getInt("count"));
        assertEquals(1.5f, MMKVUtil.getFloat("time"), 0f);
        assertFalse(MMKVUtil.getBoolean("flag", true));
    }

    @Test
    public void activityStackExitsToAClassAndClosesAll() {
        ActivityUtil util = ActivityUtil.getInstance();
        // The stack is a shared singleton, so it is emptied first to stop earlier activities from
        // changing which one is on top.
        util.finishAllActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class).create().get();
        Activity web = Robolectric.buildActivity(PrivacyWebViewActivity.class).create().get();
        Activity test = Robolectric.buildActivity(LangTestActivity.class).create().get();
        // The activity created last is expected on top.
        assertTrue(util.isTopActivity(LangTestActivity.class));

        // Exiting to MainActivity finishes every activity above it, the calling one included, and
        // leaves MainActivity open and on top.
        util.exitToActivity(test, MainActivity.class);
        assertTrue(test.isFinishing());
        assertTrue(web.isFinishing());
        assertFalse(main.isFinishing());
        assertTrue(util.isTopActivity(MainActivity.class));

        util.finishAllActivity();
        assertTrue(main.isFinishing());
        // Once all activities are finished, none counts as on top, not even the last one left.
        assertFalse(util.isTopActivity(MainActivity.class));
    }
}
