/*
 * Binds AddShopGoodsActivity's fields to views found by resource id in a source view. It attaches
 * click listeners to the cancel and commit buttons, and both listeners forward to the activity's
 * onViewClicked. unbind clears those fields and listeners so the views are no longer referenced.
 * The constructor runs once with the inflated layout. unbind may run only once, because a second
 * call finds target null and throws.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;

public class AddShopGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; its null state is what marks this binding as already released.
   */
  private AddShopGoodsActivity target;

  /**
   * The cancel button is also kept here so unbind can detach its listener after the target's own
   * field is cleared.
   */
  private View viewBtnCancel;

  private View viewBtnCommit;

  @UiThread
  public AddShopGoodsActivity_ViewBinding(final AddShopGoodsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not of the given type; the quoted text names the
    // field in that error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.mIdRlGoods = Utils.findRequiredViewAsType(source, R.id.id_rl_goods, "field 'mIdRlGoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlOperateArea = Utils.findRequiredViewAsType(source, R.id.ll_operate_area, "field 'mLlOperateArea'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before anything else, so a repeated unbind hits
    // the null check instead of clearing twice.
    AddShopGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.mIdRlGoods = null;
    target.mBtnCancel = null;
    target.mBtnCommit = null;
    target.mLlOperateArea = null;
    target.mRefreshLayout = null;

    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
