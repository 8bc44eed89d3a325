/*
 * Every public method ends in the private toast method. showLong asks for the long duration and
 * all others ask for the short one; an int argument is first turned into text through the
 * application context.
 */
package net.meldarix.app.inventory.mvp.ui.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import net.meldarix.app.inventory.MyApplication;

/**
 * Toasts on the application context. A call from a worker thread is posted to the main thread.
 * The int variants take a string resource id.
 */
public class ToastUtils {

    /**
     * Bound to the main looper once, when the class loads, so a post from any thread runs on the
     * UI thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void show(String message) {
        toast(message, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        show(text(resId));
    }

    public static void showToast(String message) {
        show(message);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showText(String message) {
        show(message);
    }

    public static void showShort(String message) {
        show(message);
    }

    public static void showShort(int resId) {
        show(resId);
    }

    public static void showLong(String message) {
        toast(message, Toast.LENGTH_LONG);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showToastRes(int resId) {
        show(resId);
    }

    public static void showResToast(int resId) {
        show(resId);
    }

    public static void showTextRes(int resId) {
        show(resId);
    }

    public static void showError(String message) {
        show(message);
    }

    public static void showInfo(String message) {
        show(message);
    }

    public static void showMessage(String message) {
        show(message);
    }

    /**
     * The id is resolved on the calling thread, before any post. An id with no string resource
     * makes getString throw Resources.NotFoundException.
     */
    private static String text(int resId) {
        return MyApplication.getContext().getString(resId);
    }

    /**
     * When myLooper matches the main looper, the toast is shown at once. Otherwise the show waits
     * in the main queue, so the caller returns before the toast appears.
     */
    private static void toast(final String message, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MyApplication.getContext(), message, duration).show();
        } else {
            MAIN_HANDLER.post(() -> Toast.makeText(MyApplication.getContext(), message, duration).show());
        }
    }
}
