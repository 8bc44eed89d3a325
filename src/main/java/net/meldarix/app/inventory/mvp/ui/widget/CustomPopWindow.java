/*
 * Wraps an Android PopupWindow whose settings PopupWindowBuilder collects and the private
 * constructor fixes at create(). showAsDropDown shows the popup below the anchor and, if darkening
 * is on, lowers the host activity window's alpha. The dismiss listener set in the constructor
 * resets that alpha to 1 on every dismissal before calling the caller's listener, so the activity
 * brightens however the popup closes. The alpha changes apply only when the context is an
 * Activity; with any other context they do nothing.
 */
package net.meldarix.app.inventory.mvp.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow over a given view, built with PopupWindowBuilder. Optionally it darkens the
 * activity behind it while it shows, and it may ignore touches outside it instead of closing.
 */
public class CustomPopWindow {

    private final Context context;
    private final PopupWindow popupWindow;
    private final boolean backgroundDark;
    private final float bgDarkAlpha;

    private CustomPopWindow(PopupWindowBuilder builder) {
        context = builder.context;
        backgroundDark = builder.backgroundDark;
        bgDarkAlpha = builder.bgDarkAlpha;
        // The last argument makes the popup focusable, so it receives key events such as back,
        // which dismisses it.
        popupWindow = new PopupWindow(builder.view, builder.width, builder.height, true);
        // A background drawable is set, even a transparent one, because on older platform versions
        // a PopupWindow without one does not close on an outside touch or back.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(builder.outsideTouchable);
        if (!builder.outsideTouchDismiss) {
            // A touch outside the content is swallowed, so it neither closes the popup nor reaches
            // the screen below.
            popupWindow.setTouchInterceptor((v, event) -> {
                // These coordinates are relative to the popup's content, so a down outside it has
                // x or y below 0 or past the width or height. For a 300x200 popup, a down at (310,
                // 50) is swallowed.
                int x = (int) event.getX();
                int y = (int) event.getY();
                return event.getAction() == MotionEvent.ACTION_OUTSIDE
                        || (event.getAction() == MotionEvent.ACTION_DOWN
                        && (x < 0 || x >= v.getWidth() || y < 0 || y >= v.getHeight()));
            });
        }
        final PopupWindow.OnDismissListener dismissListener = builder.onDismissListener;
        popupWindow.setOnDismissListener(() -> {
            // This runs before the caller's listener, so that listener already sees the activity
            // at full brightness.
            setWindowAlpha(1f);
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
    }

    public void showAsDropDown(View anchor) {
        popupWindow.showAsDropDown(anchor);
        if (backgroundDark) {
            setWindowAlpha(bgDarkAlpha);
        }
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    /**
     * Changes the alpha of the whole activity window, including everything in it, rather than
     * drawing a separate dim layer.
     */
    private void setWindowAlpha(float alpha) {
        if (context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private View view;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * The default 0.7 leaves the activity at 70 percent opacity while darkening is on.
         */
        private float bgDarkAlpha = 0.7f;
        private boolean backgroundDark;
        private boolean outsideTouchable = true;
        /**
         * With this default, outside touches close the popup. Setting it to false makes the
         * constructor install the touch interceptor instead.
         */
        private boolean outsideTouchDismiss = true;
        private PopupWindow.OnDismissListener onDismissListener;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * The alpha of the activity window while the popup shows; used only with
         * enableBackgroundDark(true).
         */
        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            this.bgDarkAlpha = alpha;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            this.backgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean dismiss) {
            this.outsideTouchDismiss = dismiss;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        /**
         * The builder's values are read here, so changing the builder afterwards does not affect
         * the returned popup.
         */
        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
