/*
 * Assigns the six bound view fields of the draft screen from views looked up by id under the given
 * root, and sets them back to null on unbind. Each lookup is required and typed, so a missing or
 * mismatched view throws while the constructor runs.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;

public class DraftDetailActivity_ViewBinding implements Unbinder {
  private DraftDetailActivity target;

  @UiThread
  public DraftDetailActivity_ViewBinding(DraftDetailActivity target, View source) {
    this.target = target;

    target.tvAbbreviation = Utils.findRequiredViewAsType(source, R.id.tv_abbreviation, "field 'tvAbbreviation'", TextView.class);
    target.tvOperator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tvOperator'", TextView.class);
    target.tvOperatorTime = Utils.findRequiredViewAsType(source, R.id.tv_operator_time, "field 'tvOperatorTime'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.rvInventoryDetail = Utils.findRequiredViewAsType(source, R.id.rv_inventory_detail, "field 'rvInventoryDetail'", RecyclerView.class);
    target.baseTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'baseTitleView'", BaseTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftDetailActivity target = this.target;
    // Clearing target first makes unbind usable once; a repeat call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAbbreviation = null;
    target.tvOperator = null;
    target.tvOperatorTime = null;
    target.tvRemark = null;
    target.rvInventoryDetail = null;
    target.baseTitleView = null;
  }
}
