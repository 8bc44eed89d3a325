/*
 * Base class for the app's activities. On creation it requests a window feature, logs the concrete
 * class name and registers a receiver so that an "action.exit" broadcast finishes the activity. On
 * destruction it unregisters that receiver. Resume and pause bracket each screen with analytics
 * page start and end calls keyed by the simple class name, and subclasses also get helpers that
 * hide the soft keyboard.
 */
package net.meldarix.app.inventory.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.umeng.analytics.MobclickAgent;

import net.meldarix.app.inventory.mvp.ui.utils.log.Logger;
import net.shandian.arms.utils.ActivityUtils;

public class BaseActivity extends AppCompatActivity {
    /**
     * Each activity instance has one receiver, registered in onCreate and unregistered in
     * onDestroy with this same object.
     */
    private ExitReceiver exitReceiver = new ExitReceiver();


    /**
     * When nothing has focus, the decor view still supplies a window token, so the keyboard is
     * hidden in both branches.
     */
    protected void hideKeyboard() {
        if (this.getCurrentFocus() == null) {
            this.hideSoftInput(this.getWindow().getDecorView());
        } else {
            this.hideSoftInput(this.getCurrentFocus());
        }

    }

    protected void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService("input_method");
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is added, so this runs ahead of
        // super.onCreate.
        this.requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        Logger.debug("当前Activity：" + this.getClass().getSimpleName());
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.exit");
        // Each subclass instance registers its own receiver, so one broadcast with this action
        // finishes every such activity that is still alive.
        registerReceiver(this.exitReceiver, filter);
        ActivityUtils.init(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.exitReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page end uses the same simple class name as the page start in onResume, so the two
        // calls pair up for each screen.
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    // Finishes this activity when the exit broadcast is received
    class ExitReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            BaseActivity.this.finish();
        }
    }
}
