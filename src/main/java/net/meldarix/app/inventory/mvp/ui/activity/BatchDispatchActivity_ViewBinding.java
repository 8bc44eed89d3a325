/*
 * Connects BatchDispatchActivity's view fields to views in its layout and sends clicks from eleven
 * views to the activity's single onViewClicked handler. The constructor finds each required id in
 * the source view. It casts and stores the view where the activity has a field, and keeps its own
 * reference to every clickable view. unbind can run only once; it nulls the activity's fields and
 * detaches each listener through those kept references.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;

public class BatchDispatchActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind; that null is how a repeated unbind
   * is detected.
   */
  private BatchDispatchActivity target;

  /**
   * One kept reference per clickable view, used only by unbind to clear listeners. ll_material has
   * no activity field, so viewLlMaterial is its sole reference.
   */
  private View viewTxvDispatchHouseTitle;

  private View viewTxvDispatchHouse;

  private View viewIvShowHouse;

  private View viewTxvDispatchType;

  private View viewIvShowType;

  private View viewTxvGoods;

  private View viewLlGoods;

  private View viewTxvMaterial;

  private View viewTxvAllReset;

  private View viewTxvSaveDispatch;

  private View viewLlMaterial;

  /**
   * Runs on the UI thread. A missing id or a view of the wrong class fails with
   * IllegalStateException naming the quoted field or method.
   */
  @UiThread
  public BatchDispatchActivity_ViewBinding(BatchDispatchActivity target, View source) {
    this.target = target;

    View view;
    // The field baseTitleView is filled from the id titleView and cast to BaseTitleView, so the
    // layout's view under that id must be a BaseTitleView or a subclass.
    target.baseTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'baseTitleView'", BaseTitleView.class);
    // The house title, house text and house image each get a listener, so tapping any of the three
    // reaches onViewClicked, which receives the view to tell them apart.
    view = Utils.findRequiredView(source, R.id.txv_dispatch_house_title, "field 'txvDispatchHouseTitle' and method 'onViewClicked'");
    target.txvDispatchHouseTitle = Utils.castView(view, R.id.txv_dispatch_house_title, "field 'txvDispatchHouseTitle'", TextView.class);
    viewTxvDispatchHouseTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_dispatch_house, "field 'txvDispatchHouse' and method 'onViewClicked'");
    target.txvDispatchHouse = Utils.castView(view, R.id.txv_dispatch_house, "field 'txvDispatchHouse'", TextView.class);
    viewTxvDispatchHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_house, "field 'ivShowHouse' and method 'onViewClicked'");
    target.ivShowHouse = Utils.castView(view, R.id.iv_show_house, "field 'ivShowHouse'", ImageView.class);
    viewIvShowHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Unlike the house title, the type title is a field without a listener.
    target.txvDispatchTypeTitle = Utils.findRequiredViewAsType(source, R.id.txv_dispatch_type_title, "field 'txvDispatchTypeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txv_dispatch_type, "field 'txvDispatchType' and method 'onViewClicked'");
    target.txvDispatchType = Utils.castView(view, R.id.txv_dispatch_type, "field 'txvDispatchType'", TextView.class);
    viewTxvDispatchType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_type, "field 'ivShowType' and method 'onViewClicked'");
    target.ivShowType = Utils.castView(view, R.id.iv_show_type, "field 'ivShowType'", ImageView.class);
    viewIvShowType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_goods, "field 'txvGoods' and method 'onViewClicked'");
    target.txvGoods = Utils.castView(view, R.id.txv_goods, "field 'txvGoods'", TextView.class);
    viewTxvGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both txvGoods and llGoods are clickable, so a tap on either leads to the same handler call
    // with a different v.
    view = Utils.findRequiredView(source, R.id.ll_goods, "field 'llGoods' and method 'onViewClicked'");
    target.llGoods = Utils.castView(view, R.id.ll_goods, "field 'llGoods'", AutoLinearLayout.class);
    viewLlGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_material, "field 'txvMaterial' and method 'onViewClicked'");
    target.txvMaterial = Utils.castView(view, R.id.txv_material, "field 'txvMaterial'", TextView.class);
    viewTxvMaterial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_all_reset, "field 'txvAllReset' and method 'onViewClicked'");
    target.txvAllReset = Utils.castView(view, R.id.txv_all_reset, "field 'txvAllReset'", TextView.class);
    viewTxvAllReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rvDispatches is bound without a listener, so item taps do not pass through this class.
    target.rvDispatches = Utils.findRequiredViewAsType(source, R.id.rv_dispatches, "field 'rvDispatches'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txv_save_dispatch, "field 'txvSaveDispatch' and method 'onViewClicked'");
    target.txvSaveDispatch = Utils.castView(view, R.id.txv_save_dispatch, "field 'txvSaveDispatch'", TextView.class);
    viewTxvSaveDispatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // viewGoods and viewMaterial are plain View fields found with findRequiredView, which needs no
    // cast.
    target.viewGoods = Utils.findRequiredView(source, R.id.view_goods, "field 'viewGoods'");
    target.viewMaterial = Utils.findRequiredView(source, R.id.view_material, "field 'viewMaterial'");
    // Unlike ll_goods, which also has a field, ll_material is click-only, so the activity gets no
    // field for this layout from this class.
    view = Utils.findRequiredView(source, R.id.ll_material, "method 'onViewClicked'");
    viewLlMaterial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Undoes the constructor's work; any override must call it, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    BatchDispatchActivity target = this.target;
    // The check runs before anything is cleared, so a second call changes nothing before throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fifteen fields the constructor set on the activity are nulled here, so the activity no
    // longer holds these views.
    target.baseTitleView = null;
    target.txvDispatchHouseTitle = null;
    target.txvDispatchHouse = null;
    target.ivShowHouse = null;
    target.txvDispatchTypeTitle = null;
    target.txvDispatchType = null;
    target.ivShowType = null;
    target.txvGoods = null;
    target.llGoods = null;
    target.txvMaterial = null;
    target.txvAllReset = null;
    target.rvDispatches = null;
    target.txvSaveDispatch = null;
    target.viewGoods = null;
    target.viewMaterial = null;

    // Listeners are removed through the kept references rather than the activity fields just
    // nulled, which is why the references exist. Each listener holds the activity, so leaving one
    // set would keep the activity reachable from the view.
    viewTxvDispatchHouseTitle.setOnClickListener(null);
    viewTxvDispatchHouseTitle = null;
    viewTxvDispatchHouse.setOnClickListener(null);
    viewTxvDispatchHouse = null;
    viewIvShowHouse.setOnClickListener(null);
    viewIvShowHouse = null;
    viewTxvDispatchType.setOnClickListener(null);
    viewTxvDispatchType = null;
    viewIvShowType.setOnClickListener(null);
    viewIvShowType = null;
    viewTxvGoods.setOnClickListener(null);
    viewTxvGoods = null;
    viewLlGoods.setOnClickListener(null);
    viewLlGoods = null;
    viewTxvMaterial.setOnClickListener(null);
    viewTxvMaterial = null;
    viewTxvAllReset.setOnClickListener(null);
    viewTxvAllReset = null;
    viewTxvSaveDispatch.setOnClickListener(null);
    viewTxvSaveDispatch = null;
    // ll_material is cleared last, and only through its kept reference, since it never had an
    // activity field.
    viewLlMaterial.setOnClickListener(null);
    viewLlMaterial = null;
  }
}
