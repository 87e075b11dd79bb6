/*
 * Bottom dialog for choosing live-room material. onCreateView builds one tab and one
 * NNLiveClassFragment per LiveTabSourceMaterialBean, all added in a single child transaction with
 * only the first shown. Tapping a tab swaps the visible child, updates the static page and the
 * tabs' selected state, and asks the new child to load. onStart docks the window to the bottom at
 * full width, and onDismiss calls back LevelViewDialogI unless the activity is being destroyed.
 * The room interface reaches each child through setNnLiveRoomI, not the arguments bundle.
 */
package com.nn.nnvideo.widget.dialog.live;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.test.andlang.andlangutil.BaseLangActivity;
import com.nn.nnvideo.R;
import com.nn.nnvideo.bean.LiveTabSourceMaterialBean;
import com.nn.nnvideo.myinterface.LevelViewDialogI;
import com.nn.nnvideo.myinterface.NNLiveRoomI;
import com.nn.nnvideo.ui.live.NNLiveClassFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The pendant (classType 0) or expansion (1) material picker at the bottom of the live room: one tab
 * per category, one NNLiveClassFragment page per tab. Closing it hands back to the menu.
 */
public class ClassViewDialogFragment extends DialogFragment {
    /** The selected tab; a page loads its material when it is the selected one. */
    public static int page = 0;

    /**
     * Set only by a constructor; the no-argument one leaves them null with classType 0, which
     * onCreateView checks for.
     */
    private final BaseLangActivity activity;
    private final int classType;
    private final NNLiveRoomI nnLiveRoomI;
    private final LevelViewDialogI levelViewDialogI;
    private final List<LiveTabSourceMaterialBean> tabBeans;
    /**
     * Index i of fragments and of tabs both belong to tab i.
     */
    private final List<NNLiveClassFragment> fragments = new ArrayList<>();
    private final List<TextView> tabs = new ArrayList<>();

    /** The framework's, when it rebuilds the dialog after the room was recreated. */
    public ClassViewDialogFragment() {
        this(null, 0, null, null, null);
    }

    public ClassViewDialogFragment(BaseLangActivity activity, int classType, NNLiveRoomI nnLiveRoomI,
                                   LevelViewDialogI levelViewDialogI, List<LiveTabSourceMaterialBean> tabBeans) {
        this.activity = activity;
        this.classType = classType;
        this.nnLiveRoomI = nnLiveRoomI;
        this.levelViewDialogI = levelViewDialogI;
        // A null list becomes empty, which shows the dialog with no tabs and no pages.
        this.tabBeans = tabBeans == null ? new ArrayList<>() : tabBeans;
    }

    public void showDialog(FragmentManager fragmentManager) {
        // Prevents a second show while this instance is added; the tag differs by classType, for
        // example ClassViewDialogFragment1 for expansion.
        if (!isAdded()) {
            show(fragmentManager, "ClassViewDialogFragment" + classType);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (nnLiveRoomI == null) {
            // rebuilt by the framework: the room's callbacks are gone, so it closes
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(R.layout.dialog_class_view, container, false);
        LinearLayout llTabs = view.findViewById(R.id.ll_class_tabs);
        view.findViewById(R.id.iv_class_close).setOnClickListener(v -> dismiss());
        // page is static, so every instance shares it, both pickers included; each new view starts
        // it at tab 0.
        page = 0;
        // Cleared so a rebuilt view keeps no children or tabs from a previous one.
        fragments.clear();
        tabs.clear();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < tabBeans.size(); i++) {
            NNLiveClassFragment fragment = new NNLiveClassFragment();
            Bundle args = new Bundle();
            // Each child gets its type, its category id and its own index.
            args.putInt("classType", classType);
            args.putString("id", tabBeans.get(i).getId());
            args.putBoolean("isControl", false);
            args.putInt("page", i);
            fragment.setArguments(args);
            fragment.setNnLiveRoomI(nnLiveRoomI);
            fragments.add(fragment);
            ft.add(R.id.fl_class_page, fragment);
            // Only tab 0 stays visible after the commit, matching page.
            if (i != page) {
                ft.hide(fragment);
            }
            // Inflated with llTabs for its layout params but not attached, then added by hand.
            TextView tab = (TextView) inflater.inflate(R.layout.item_class_tab, llTabs, false);
            tab.setText(tabBeans.get(i).getCategoryName());
            final int index = i;
            tab.setOnClickListener(v -> selectTab(index));
            llTabs.addView(tab);
            tabs.add(tab);
        }
        // One commit adds all children at once.
        ft.commit();
        markTabs();
        return view;
    }

    private void selectTab(int index) {
        // Tapping the current tab again does nothing, so it does not reload.
        if (index == page) {
            return;
        }
        // Hides the old page and shows the new in one transaction; the hidden one keeps its state.
        getChildFragmentManager().beginTransaction().hide(fragments.get(page)).show(fragments.get(index)).commit();
        page = index;
        markTabs();
        // Loads each time a different tab is chosen.
        fragments.get(index).reqData();
    }

    private void markTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == page);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Transparent window, so only the layout's own shape shows.
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // not when it closes with the room, whose menu is gone by then
        if (levelViewDialogI != null && !requireActivity().isDestroyed()) {
            levelViewDialogI.closeDialog();
        }
    }
}
