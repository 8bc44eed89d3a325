/*
 * Connects ChooseStoreActivity's annotated fields to views looked up by id, and sends clicks on
 * the back icon and the search list to its onViewClicked through debouncing listeners. The
 * constructor binds everything in one pass, and unbind clears it exactly once.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.CustViewPager;
import net.meldarix.app.inventory.mvp.ui.widget.XEditText;

public class ChooseStoreActivity_ViewBinding implements Unbinder {
  private ChooseStoreActivity target;

  /**
   * Keeps the two clickable views so unbind can detach their listeners after the target's fields
   * are nulled.
   */
  private View viewIvLeft;

  private View viewRvSearch;

  @UiThread
  public ChooseStoreActivity_ViewBinding(final ChooseStoreActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", XEditText.class);
    target.tabSmart = Utils.findRequiredViewAsType(source, R.id.tab_smart, "field 'tabSmart'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustViewPager.class);
    view = Utils.findRequiredView(source, R.id.rv_search, "field 'rvSearch' and method 'onViewClicked'");
    target.rvSearch = Utils.castView(view, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    viewRvSearch = view;
    // The search list gets a whole-view click listener here as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.edtSearch = null;
    target.tabSmart = null;
    target.viewPager = null;
    target.rvSearch = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewRvSearch.setOnClickListener(null);
    viewRvSearch = null;
  }
}
