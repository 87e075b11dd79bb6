package com.nn.nnvideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.test.andlang.util.ActivityUtil;
import com.nn.nnvideo.ui.login.BindPhoneActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.server.BackendServer;

/** The screens a test opens as the app starts them, and taps and typing on them; closeAll() at the end. */
final class Screens {
    private final BackendServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    Screens(BackendServer server) {
        this.server = server;
    }

    <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Opens the activity the given one started last, which must be of the given type. */
    <A extends Activity> A follow(Activity from, Class<A> type) {
        Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    void closeAll() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce ends on the main looper
        for (ActivityController<?> c : opened) {
            c.destroy();
        }
        ActivityUtil.getInstance().finishAllActivity();
    }

    /** Types the phone on the bind screen and has the stand-in send it a code. */
    void sendCode(BindPhoneActivity bind, String phone) {
        type(bind, R.id.login_phone, phone);
        tap(bind, R.id.login_access);
        Backend.await(() -> server.account().smsCode(phone) != null);
    }

    static void submit(BindPhoneActivity bind, String code, boolean agree) {
        type(bind, R.id.login_code, code);
        ((CheckBox) bind.findViewById(R.id.cb_protocol)).setChecked(agree);
        tap(bind, R.id.login_btn);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A tap once the main looper has run: ButterKnife ignores taps until an earlier tap's debounce ends there. */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static void tap(Dialog d, int id) {
        tap(d.findViewById(id));
    }

    static void awaitToast(String text) {
        Backend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The view itself or the first view under it of the given type, depth first. */
    static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
