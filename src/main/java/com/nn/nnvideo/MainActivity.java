/*
 * Shows four tab pages in the one container fl_content, creating each page's fragment only when
 * its tab is first chosen and afterwards just hiding and showing it, so a page keeps its state
 * across switches. The int extra "page", from the starting intent or a later new intent, picks the
 * tab. The first data load also shows the privacy dialog until agreement is stored. Results of
 * activities started from here are handed on to the fragments.
 */
package com.nn.nnvideo;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.example.test.andlang.util.ActivityUtil;
import com.example.test.andlang.util.MMKVUtil;
import com.nn.nnvideo.base.BaseActivity;
import com.nn.nnvideo.myinterface.ConfirmOKI;
import com.nn.nnvideo.ui.home.CommissionFragment;
import com.nn.nnvideo.ui.home.MineFragment;
import com.nn.nnvideo.ui.home.MineWorksFragment;
import com.nn.nnvideo.ui.home.NewHomeFragment;
import com.nn.nnvideo.util.Constants;
import com.nn.nnvideo.widget.dialog.UserPermissionDialog;

import java.util.Observable;

/**
 * 首页：底部四个标签（首页、智选、我的、作品），额外参数 page 选择标签
 */
public class MainActivity extends BaseActivity {
    /**
     * Ordered so index i is page i, matching the slots of fragments and the cases of
     * createFragment.
     */
    private TextView[] tabViews;
    /**
     * Slot i stays null until page i is first chosen; after that the fragment is kept and only
     * hidden or shown.
     */
    private final Fragment[] fragments = new Fragment[4];
    /**
     * -1 means no page is shown yet, so the first selectTab goes ahead and has nothing to hide.
     */
    private int currentPage = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        tabViews = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_commission),
                findViewById(R.id.tv_tab_mine), findViewById(R.id.tv_tab_works)};
        for (int i = 0; i < tabViews.length; i++) {
            // Each listener captures its own copy of the index; otherwise every tab would see the
            // loop variable.
            final int page = i;
            tabViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(page);
                }
            });
        }
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initData() {
        // An out-of-range extra is ignored by selectTab: with page 7 at launch, currentPage stays
        // -1 and no page is shown.
        selectTab(getIntent().getIntExtra("page", 0));
        if (!MMKVUtil.getBoolean(Constants.AGREE_PRIVACY, false)) {
            new UserPermissionDialog(this, new ConfirmOKI() {
                @Override
                public void executeOk() {
                    // The flag must be stored before initSDK, because initSDK returns at once
                    // while AGREE_PRIVACY is not true.
                    MMKVUtil.putBoolean(Constants.AGREE_PRIVACY, true);
                    MyApp.getContext().initSDK();
                }

                @Override
                public void executeCancel() {
                    // Refusing the policy closes every activity the utility tracks, not just this
                    // one.
                    ActivityUtil.getInstance().finishAllActivity();
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so later getIntent calls read the new extras rather than those of the first
        // launch.
        setIntent(intent);
        selectTab(intent.getIntExtra("page", 0));
    }

    private void selectTab(int page) {
        // Choosing the tab already shown does nothing, so no empty transaction is committed.
        if (page < 0 || page >= tabViews.length || page == currentPage) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentPage >= 0 && fragments[currentPage] != null) {
            transaction.hide(fragments[currentPage]);
        }
        if (fragments[page] == null) {
            fragments[page] = createFragment(page);
            // A null fragment leaves the slot null, so the next time that tab is chosen, creation
            // is tried again. currentPage still moves, so the container shows no page.
            if (fragments[page] != null) {
                transaction.add(R.id.fl_content, fragments[page]);
            }
        } else {
            transaction.show(fragments[page]);
        }
        // Unlike commit, this does not throw when state is already saved, for example on a switch
        // from onNewIntent; the change may then be lost on restore.
        transaction.commitAllowingStateLoss();
        // Only the chosen tab is marked selected, and all others are cleared.
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == page);
        }
        currentPage = page;
    }

    /**
     * The fragment of each tab; a tab whose fragment is not in the build yet shows no page.
     */
    private Fragment createFragment(int page) {
        switch (page) {
            case 0:
                return new NewHomeFragment();
            case 1:
                return new CommissionFragment();
            case 2:
                return new MineFragment();
            case 3:
                return new MineWorksFragment();
            default:
                return null;
        }
    }


    /**
     * Results of activities started on this activity (e.g. product info, request 73) go on to the tabs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only fragments already added get the result; a tab never opened has no fragment to
        // receive it.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
    }
}
