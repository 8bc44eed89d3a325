/*
 * Wires DepartmentDetailActivity's twelve view fields and routes clicks on nine of them to its
 * onViewClicked. For each clickable id, the constructor looks the view up once, casts it into the
 * Activity field, keeps the raw View in a private field, and sets a DebouncingOnClickListener that
 * forwards the click. titleView, llGoodListTitle and recyclerDepartment are only looked up. unbind
 * nulls the Activity fields, then clears each listener and drops the held View, so it has to run
 * once, after the constructor.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.TitleView;

public class DepartmentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses a null here to reject a second call.
   */
  private DepartmentDetailActivity target;

  /**
   * Each view* field keeps a clickable View so that unbind can remove its listener after the
   * Activity's own field has been nulled.
   */
  private View viewOperateBackLibrary;

  private View viewOperateTemplate;

  private View viewSearch;

  private View viewOperatePicking;

  private View viewOperateInventory;

  private View viewOperateConsume;

  private View viewScan;

  private View viewMaterialTitle;

  private View viewGoodTitle;

  /**
   * Touches views and sets listeners on the UI thread. A missing id or wrong type makes Utils
   * throw, with a message naming the field and, for clickable views, the method as well.
   */
  @UiThread
  public DepartmentDetailActivity_ViewBinding(final DepartmentDetailActivity target, View source) {
    this.target = target;

    // A reused scratch variable for the clickable lookups. Each value is copied into its view*
    // field before the variable is overwritten.
    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", TitleView.class);
    // The lookup and the cast are split so that the same View both fills the typed Activity field
    // and is kept untyped for unbind.
    view = Utils.findRequiredView(source, R.id.tv_operate_picking, "field 'tvOperatePicking' and method 'onViewClicked'");
    target.tvOperatePicking = Utils.castView(view, R.id.tv_operate_picking, "field 'tvOperatePicking'", TextView.class);
    viewOperatePicking = view;
    // The listener forwards the View itself, so onViewClicked tells the buttons apart by getId().
    // Butterknife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // double tap does not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_operate_inventory, "field 'tvOperateInventory' and method 'onViewClicked'");
    target.tvOperateInventory = Utils.castView(view, R.id.tv_operate_inventory, "field 'tvOperateInventory'", TextView.class);
    viewOperateInventory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_operate_consume, "field 'tvOperateConsume' and method 'onViewClicked'");
    target.tvOperateConsume = Utils.castView(view, R.id.tv_operate_consume, "field 'tvOperateConsume'", TextView.class);
    viewOperateConsume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_operate_back_library, "field 'tvOperateBackLibrary' and method 'onViewClicked'");
    target.tvOperateBackLibrary = Utils.castView(view, R.id.tv_operate_back_library, "field 'tvOperateBackLibrary'", TextView.class);
    viewOperateBackLibrary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_operate_template, "field 'tvOperateTemplate' and method 'onViewClicked'");
    target.tvOperateTemplate = Utils.castView(view, R.id.tv_operate_template, "field 'tvOperateTemplate'", TextView.class);
    viewOperateTemplate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_good_title, "field 'tvGoodTitle' and method 'onViewClicked'");
    target.tvGoodTitle = Utils.castView(view, R.id.tv_good_title, "field 'tvGoodTitle'", TextView.class);
    viewGoodTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_material_title, "field 'tvMaterialTitle' and method 'onViewClicked'");
    target.tvMaterialTitle = Utils.castView(view, R.id.tv_material_title, "field 'tvMaterialTitle'", TextView.class);
    viewMaterialTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The search icon goes through the same handler. What it opens depends on the Activity's
    // searchMode at click time.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Scan is bound the same way even when it is hidden. A view set to GONE receives no clicks.
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views are only looked up, and no clicks on them are routed.
    target.llGoodListTitle = Utils.findRequiredViewAsType(source, R.id.ll_good_list_title, "field 'llGoodListTitle'", RelativeLayout.class);
    target.recyclerDepartment = Utils.findRequiredViewAsType(source, R.id.recycler_department, "field 'recyclerDepartment'", RecyclerView.class);
  }

  /**
   * Nulls the Activity fields first, then removes the listeners through the held views. Those
   * views are still reachable because they are separate from the now-null Activity fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    DepartmentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvOperatePicking = null;
    target.tvOperateInventory = null;
    target.tvOperateConsume = null;
    target.tvOperateBackLibrary = null;
    target.tvOperateTemplate = null;
    target.tvGoodTitle = null;
    target.tvMaterialTitle = null;
    target.ivSearch = null;
    target.ivScan = null;
    target.llGoodListTitle = null;
    target.recyclerDepartment = null;

    // Setting null detaches the anonymous listener, which holds the final target Activity, from
    // the view.
    viewOperatePicking.setOnClickListener(null);
    viewOperatePicking = null;
    viewOperateInventory.setOnClickListener(null);
    viewOperateInventory = null;
    viewOperateConsume.setOnClickListener(null);
    viewOperateConsume = null;
    viewOperateBackLibrary.setOnClickListener(null);
    viewOperateBackLibrary = null;
    viewOperateTemplate.setOnClickListener(null);
    viewOperateTemplate = null;
    viewGoodTitle.setOnClickListener(null);
    viewGoodTitle = null;
    viewMaterialTitle.setOnClickListener(null);
    viewMaterialTitle = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
  }
}
