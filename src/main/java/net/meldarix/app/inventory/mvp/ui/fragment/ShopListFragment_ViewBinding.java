/*
 * Connects ShopListFragment's view fields to views found under a root view, and clears them again.
 * The constructor looks up each id and assigns the result to the matching field; unbind nulls the
 * same fields and can run only once per binding.
 */
package net.meldarix.app.inventory.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.meldarix.app.inventory.R;

public class ShopListFragment_ViewBinding implements Unbinder {
  private ShopListFragment target;

  @UiThread
  public ShopListFragment_ViewBinding(ShopListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has the wrong type, and the
    // quoted text names the field in that message. viewBrandLine needs no cast because its field
    // is a plain View.
    target.llBrand = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'llBrand'", LinearLayout.class);
    target.txvBrand = Utils.findRequiredViewAsType(source, R.id.txv_brand, "field 'txvBrand'", TextView.class);
    target.viewBrandLine = Utils.findRequiredView(source, R.id.view_brand_line, "field 'viewBrandLine'");
    target.rvArea = Utils.findRequiredViewAsType(source, R.id.rv_area, "field 'rvArea'", RecyclerView.class);
    target.txvDirectNumber = Utils.findRequiredViewAsType(source, R.id.txv_direct_number, "field 'txvDirectNumber'", TextView.class);
    target.rvDirect = Utils.findRequiredViewAsType(source, R.id.rv_direct, "field 'rvDirect'", RecyclerView.class);
    target.txvFranchiseNumber = Utils.findRequiredViewAsType(source, R.id.txv_franchise_number, "field 'txvFranchiseNumber'", TextView.class);
    target.llFranchise = Utils.findRequiredViewAsType(source, R.id.ll_franchise, "field 'llFranchise'", LinearLayout.class);
    target.rvFranchise = Utils.findRequiredViewAsType(source, R.id.rv_franchise, "field 'rvFranchise'", RecyclerView.class);
    target.llDirect = Utils.findRequiredViewAsType(source, R.id.ll_direct, "field 'llDirect'", LinearLayout.class);
    target.nestedscrollview = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'nestedscrollview'", NestedScrollView.class);
    target.rvShop = Utils.findRequiredViewAsType(source, R.id.rv_shop, "field 'rvShop'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopListFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the fragment no longer holds the views once they are
    // unbound.
    target.llBrand = null;
    target.txvBrand = null;
    target.viewBrandLine = null;
    target.rvArea = null;
    target.txvDirectNumber = null;
    target.rvDirect = null;
    target.txvFranchiseNumber = null;
    target.llFranchise = null;
    target.rvFranchise = null;
    target.llDirect = null;
    target.nestedscrollview = null;
    target.rvShop = null;
  }
}
