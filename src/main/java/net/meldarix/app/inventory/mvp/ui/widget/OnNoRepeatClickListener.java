/*
 * Wraps another click listener and forwards a click only if more than 1000 ms have passed since
 * the last forwarded click; clicks in between are dropped.
 */
package net.meldarix.app.inventory.mvp.ui.widget;

import android.view.View;

/**
 * Description: 连续点击事件间隔中的时间 此处为1000毫秒
 */
public class OnNoRepeatClickListener implements View.OnClickListener {

    //点击的时候时间
    private long lastClickTime = 0;
    private final View.OnClickListener mListener;

    public OnNoRepeatClickListener(View.OnClickListener listener) {
        //原始OnClickListener
        mListener = listener;
    }

    @Override
    public void onClick(View v) {

        //防止快速重复点击
        synchronized (this) {
            if (System.currentTimeMillis() - lastClickTime > 1000) {
                if (mListener != null) {
                    //透传方法
                    mListener.onClick(v);
                }
                // Stamped after the delegate returns, and even when the delegate is null, so a
                // slow handler lengthens the blocked window.
                lastClickTime = System.currentTimeMillis();
            }
        }

    }
}
