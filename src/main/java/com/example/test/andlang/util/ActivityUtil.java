package com.example.test.andlang.util;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Keeps the app's open activities as a stack, the newest on top, and starts and closes them.
 * BaseLangActivity adds itself in onCreate and removes itself in onDestroy.
 */
public class ActivityUtil {
    private static ActivityUtil instance;

    private final Stack<Activity> activityStack = new Stack<>();

    public static ActivityUtil getInstance() {
        if (instance == null) {
            instance = new ActivityUtil();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.push(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void start(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    public void startResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Closes the given activity.
     */
    public void exit(Activity activity) {
        removeActivity(activity);
        activity.finish();
    }

    /**
     * Closes every open activity of the given class.
     */
    public void exitActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                exit(activity);
            }
        }
    }

    /**
     * Goes back to the newest activity of the given class by closing every activity above it.
     * When no activity of that class is open, only the given activity is closed.
     */
    public void exitToActivity(Activity activity, Class<?> cls) {
        int index = -1;
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i).getClass().equals(cls)) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            exit(activity);
            return;
        }
        List<Activity> above = new ArrayList<>(activityStack.subList(index + 1, activityStack.size()));
        for (Activity a : above) {
            exit(a);
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }

    public boolean isTopActivity(Class<?> cls) {
        return !activityStack.isEmpty() && activityStack.peek().getClass().equals(cls);
    }
}
