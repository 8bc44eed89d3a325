/*
 * Links SelectShopActivity to its layout. The constructor looks up the title, the two tab buttons,
 * the brand container and the shop list by id and stores them in the activity's fields. Both
 * buttons send their taps to onViewClicked, which tells them apart by view id. unbind clears the
 * fields and detaches both listeners.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;

public class SelectShopActivity_ViewBinding implements Unbinder {
  private SelectShopActivity target;

  /**
   * The two button views are kept so that unbind can remove the listeners attached to them.
   */
  private View btnBrandView;

  private View btnNoBrandView;

  @UiThread
  public SelectShopActivity_ViewBinding(final SelectShopActivity target, View source) {
    this.target = target;

    View view;
    target.baseTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'baseTitleView'", BaseTitleView.class);
    view = Utils.findRequiredView(source, R.id.but_brand, "field 'butBrand' and method 'onViewClicked'");
    target.butBrand = Utils.castView(view, R.id.but_brand, "field 'butBrand'", Button.class);
    btnBrandView = view;
    // Passes the tapped view on so onViewClicked can switch on its id, and the debouncing drops
    // quick repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.but_nobrand, "field 'butNobrand' and method 'onViewClicked'");
    target.butNobrand = Utils.castView(view, R.id.but_nobrand, "field 'butNobrand'", Button.class);
    btnNoBrandView = view;
    // Uses the same handler as the brand button, and onViewClicked tells the two apart by their
    // ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSelectBrand = Utils.findRequiredViewAsType(source, R.id.ll_select_brand, "field 'llSelectBrand'", LinearLayout.class);
    target.rvShop = Utils.findRequiredViewAsType(source, R.id.rv_shop, "field 'rvShop'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectShopActivity target = this.target;
    // Guards against a second unbind call, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseTitleView = null;
    target.butBrand = null;
    target.butNobrand = null;
    target.llSelectBrand = null;
    target.rvShop = null;

    // Listeners are removed before the references are dropped, so the buttons no longer point back
    // at the activity.
    btnBrandView.setOnClickListener(null);
    btnBrandView = null;
    btnNoBrandView.setOnClickListener(null);
    btnNoBrandView = null;
  }
}
