/*
 * Activity lifecycle callbacks that log every lifecycle event, set up a shared toolbar layout each
 * time an activity starts, and report resume and pause to the analytics agent. The toolbar setup
 * looks views up by fixed ids, so it only acts on screens whose layout includes them. All of it
 * runs again on every start, so listeners and texts are reapplied when the user returns to a
 * screen. Shop names for the child title come from the ShopDataManager singleton.
 */
package net.meldarix.app.inventory.app;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.zhy.autolayout.AutoRelativeLayout;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;

public class AppActivityLifecycle implements Application.ActivityLifecycleCallbacks {
  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    timber.log.Timber.i(activity + " - onActivityCreated");
  }

  @Override
  public void onActivityStarted(Activity activity) {
    timber.log.Timber.i(activity + " - onActivityStarted");
    if (activity.findViewById(R.id.toolbar) != null) {
      // AppCompat screens take the support toolbar. Other activities use the platform toolbar only
      // on API 21 and later, where Activity.setActionBar exists, and get no action bar below that.
      // The built-in title is hidden in both cases, and the title text is put into toolbar_title
      // below.
      if (activity instanceof AppCompatActivity) {
        ((AppCompatActivity) activity).setSupportActionBar((Toolbar) activity.findViewById(R.id.toolbar));
        ((AppCompatActivity) activity).getSupportActionBar().setDisplayShowTitleEnabled(false);
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        activity.setActionBar((android.widget.Toolbar) activity.findViewById(R.id.toolbar));
        activity.getActionBar().setDisplayShowTitleEnabled(false);
      }
    }
    TextView titleTextView = (TextView) activity.findViewById(R.id.toolbar_title);
    AutoRelativeLayout backLayout = (AutoRelativeLayout) activity.findViewById(R.id.toolbar_back);
    TextView childTitle = (TextView) activity.findViewById(R.id.toolbar_child_title);
    // A title already set by the layout or by code wins; the activity title is only copied in when
    // the text is empty.
    if (titleTextView != null && StringUtils.isEmpty(titleTextView.getText())) {
      titleTextView.setText(activity.getTitle());
    }
    // The back area's tag must hold a Boolean, and only a true tag makes the area call
    // onBackPressed.
    if (backLayout != null && (Boolean) backLayout.getTag()) {
      activity.findViewById(R.id.toolbar_back).setOnClickListener(v -> goBack(activity, v));
    }
    if (childTitle != null && (Boolean) childTitle.getTag() && ShopDataManager.getInstance().isChainShop()) {
      // The shop named in the intent's shop_id extra is preferred. When that shop has no name, the
      // child title falls back to the name of the currently selected shop.
      String shopId = activity.getIntent().getStringExtra("shop_id");
      if (!StringUtils.isEmpty(ShopDataManager.getInstance().getShopName(shopId))) {
        childTitle.setText(ShopDataManager.getInstance().getShopName(shopId));
      } else {
        String currentShopId = ShopDataManager.getInstance().getShopId(activity);
        childTitle.setText(ShopDataManager.getInstance().getShopName(currentShopId));
      }
    }
  }

  private static void goBack(Activity activity, View v) {
    activity.onBackPressed();
  }

  @Override
  public void onActivityResumed(Activity activity) {
    timber.log.Timber.i(activity + " - onActivityResumed");
    // Screens on base.BaseActivity report their own page in onResume and onPause.
    if (!(activity instanceof net.meldarix.app.inventory.base.BaseActivity)) {
      com.umeng.analytics.MobclickAgent.onPageStart(activity.getClass().getSimpleName());
    }
    com.umeng.analytics.MobclickAgent.onResume(activity);
  }

  @Override
  public void onActivityPaused(Activity activity) {
    timber.log.Timber.i(activity + " - onActivityPaused");
    if (!(activity instanceof net.meldarix.app.inventory.base.BaseActivity)) {
      com.umeng.analytics.MobclickAgent.onPageEnd(activity.getClass().getSimpleName());
    }
    com.umeng.analytics.MobclickAgent.onPause(activity);
  }

  @Override
  public void onActivityStopped(Activity activity) {
    timber.log.Timber.i(activity + " - onActivityStopped");
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    timber.log.Timber.i(activity + " - onActivitySaveInstanceState");
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    timber.log.Timber.i(activity + " - onActivityDestroyed");
    activity.getIntent().removeExtra("isInitToolbar");
  }
}
