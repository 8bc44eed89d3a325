/*
 * Attaches the seven @BindView fields of GoodsListActivity to views looked up by id under a source
 * view and sets them back to null on unbind.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;

public class GoodsListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where null marks the bindings as already cleared.
   */
  private GoodsListActivity target;

  /**
   * Each lookup is required. The quoted field name is used in the error raised when a view is
   * missing or has the wrong type.
   */
  @UiThread
  public GoodsListActivity_ViewBinding(GoodsListActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    target.idRlGoods = Utils.findRequiredViewAsType(source, R.id.id_rl_goods, "field 'idRlGoods'", RecyclerView.class);
    target.noGoodsImg = Utils.findRequiredViewAsType(source, R.id.no_goods_img, "field 'noGoodsImg'", ImageView.class);
    target.txvNoDataInfo = Utils.findRequiredViewAsType(source, R.id.txvNoDataInfo, "field 'txvNoDataInfo'", TextView.class);
    target.btnScan = Utils.findRequiredViewAsType(source, R.id.btnScan, "field 'btnScan'", Button.class);
    target.noGoodsData = Utils.findRequiredViewAsType(source, R.id.no_goods_data, "field 'noGoodsData'", AutoLinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * Works only once. The target is nulled before the fields are cleared, so a second call hits the
   * null check and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.idRlGoods = null;
    target.noGoodsImg = null;
    target.txvNoDataInfo = null;
    target.btnScan = null;
    target.noGoodsData = null;
    target.refreshLayout = null;
  }
}
