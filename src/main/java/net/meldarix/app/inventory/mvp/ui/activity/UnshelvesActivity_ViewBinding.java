/*
 * Binds the views of the activity's unshelving layout to fields of UnshelvesActivity and routes
 * taps on nine of those views to the activity's two click handlers. The constructor looks up every
 * view under the given source root, casts it to the field's declared type and stores it on the
 * target. For each clickable view it also keeps the raw View in a private field. That lets unbind
 * detach the listener after the activity's own fields are already cleared. The constructor must
 * run once after the layout exists, and unbind exactly once when the views are no longer used; a
 * second unbind throws.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.meldarix.app.inventory.mvp.ui.widget.EditTextEx;
import net.meldarix.app.inventory.mvp.ui.widget.GoodsInfoView;

/**
 * Holds the only link between the activity and its listener registrations, so each instance serves
 * exactly one bind/unbind cycle.
 */
public class UnshelvesActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" flag: unbind sets it to null and checks it on entry to reject a
   * repeated call.
   */
  private UnshelvesActivity target;

  /**
   * Each of these nine View fields keeps a reference to a clicked view. unbind can then remove its
   * listener even after the matching field on the target has been nulled.
   */
  private View continueAddView;

  private View confirmSubmitView;

  private View unshelvesTypeView;

  private View batchCodeView;

  private View warehouseView;

  private View itemNumView;

  private View supplierView;

  private View createView;

  private View invalidView;

  @UiThread
  public UnshelvesActivity_ViewBinding(final UnshelvesActivity target, View source) {
    this.target = target;

    // Reused scratch variable for the clickable views, which need both the typed field and the
    // untyped View kept for unbind.
    View view;
    target.mBaseTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mBaseTitleView'", BaseTitleView.class);
    // Finding and casting are split so the same uncast View can be stored in continueAddView and
    // given a listener below.
    view = Utils.findRequiredView(source, R.id.txv_continue_add, "field 'mTxvContinueAdd' and method 'onViewClicked'");
    target.mTxvContinueAdd = Utils.castView(view, R.id.txv_continue_add, "field 'mTxvContinueAdd'", TextView.class);
    continueAddView = view;
    // The debouncing listener drops a tap that arrives before clicks are re-enabled on the main
    // thread. A quick double tap therefore reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed through unchanged, so onViewClicked has to tell the three
        // views routed to it apart by their IDs.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_confirm_submit, "field 'mTxvConfirmSubmit' and method 'onViewClicked'");
    target.mTxvConfirmSubmit = Utils.castView(view, R.id.txv_confirm_submit, "field 'mTxvConfirmSubmit'", TextView.class);
    confirmSubmitView = view;
    // Confirm-submit shares onViewClicked with continue-add, so both actions rely on the same ID
    // dispatch in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlOperateArea = Utils.findRequiredViewAsType(source, R.id.ll_operate_area, "field 'mLlOperateArea'", LinearLayout.class);
    target.mGivGoods = Utils.findRequiredViewAsType(source, R.id.giv_goods, "field 'mGivGoods'", GoodsInfoView.class);
    target.mInvalidTimeStar = Utils.findRequiredViewAsType(source, R.id.invalid_time_star, "field 'mInvalidTimeStar'", ImageView.class);
    target.mIdUnshelvesType = Utils.findRequiredViewAsType(source, R.id.id_unshelvesType, "field 'mIdUnshelvesType'", TextView.class);
    // The whole unshelve-type row, not just its text, is the tap target; mIdUnshelvesType above
    // only shows the chosen value.
    view = Utils.findRequiredView(source, R.id.id_rl_unshelvesType, "field 'mIdRlUnshelvesType' and method 'onViewClicked'");
    target.mIdRlUnshelvesType = Utils.castView(view, R.id.id_rl_unshelvesType, "field 'mIdRlUnshelvesType'", RelativeLayout.class);
    unshelvesTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Divider lines are bound as plain View with no cast, since the activity only needs them to
    // toggle visibility.
    target.mUnshelvesLine = Utils.findRequiredView(source, R.id.unshelves_line, "field 'mUnshelvesLine'");
    target.mInvalidSelectStar = Utils.findRequiredViewAsType(source, R.id.invalid_select_star, "field 'mInvalidSelectStar'", ImageView.class);
    target.mBatchName = Utils.findRequiredViewAsType(source, R.id.batch_name, "field 'mBatchName'", TextView.class);
    target.mIdBatchSelect = Utils.findRequiredViewAsType(source, R.id.id_batch_select, "field 'mIdBatchSelect'", TextView.class);
    // From here on, clickable rows go to onViewClick instead of onViewClicked. The six views bound
    // this way (batch code, warehouse, item number, supplier, create and invalid) are kept apart
    // from the three above.
    view = Utils.findRequiredView(source, R.id.batch_code, "field 'mBatchCode' and method 'onViewClick'");
    target.mBatchCode = Utils.castView(view, R.id.batch_code, "field 'mBatchCode'", RelativeLayout.class);
    batchCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mIdReason = Utils.findRequiredViewAsType(source, R.id.id_reason, "field 'mIdReason'", EditText.class);
    target.mRlUnshelvesReason = Utils.findRequiredViewAsType(source, R.id.rl_unshelves_reason, "field 'mRlUnshelvesReason'", LinearLayout.class);
    target.mIdShelvesNum = Utils.findRequiredViewAsType(source, R.id.id_shelves_num, "field 'mIdShelvesNum'", TextView.class);
    // Quantity fields use the custom EditTextEx class; the cast fails at bind time if the layout
    // declares a plain EditText instead.
    target.mIdUnshelvesNum = Utils.findRequiredViewAsType(source, R.id.id_unshelves_num, "field 'mIdUnshelvesNum'", EditTextEx.class);
    target.mIdArtNo = Utils.findRequiredViewAsType(source, R.id.id_artNo, "field 'mIdArtNo'", TextView.class);
    target.mIdSupplierName = Utils.findRequiredViewAsType(source, R.id.id_supplierName, "field 'mIdSupplierName'", TextView.class);
    target.mCreateLine = Utils.findRequiredView(source, R.id.createLine, "field 'mCreateLine'");
    target.mIdCreatTime = Utils.findRequiredViewAsType(source, R.id.id_creat_time, "field 'mIdCreatTime'", TextView.class);
    target.mIdRlCreateTime = Utils.findRequiredViewAsType(source, R.id.id_rl_create_time, "field 'mIdRlCreateTime'", RelativeLayout.class);
    target.mExpiryLine = Utils.findRequiredView(source, R.id.expiryLine, "field 'mExpiryLine'");
    target.mIdExpiryDate = Utils.findRequiredViewAsType(source, R.id.id_expiry_date, "field 'mIdExpiryDate'", TextView.class);
    target.mIdRlExpiry = Utils.findRequiredViewAsType(source, R.id.id_rl_expiry, "field 'mIdRlExpiry'", RelativeLayout.class);
    target.mIdRemark = Utils.findRequiredViewAsType(source, R.id.id_remark, "field 'mIdRemark'", TextView.class);
    target.mLlRemark = Utils.findRequiredViewAsType(source, R.id.llRemark, "field 'mLlRemark'", LinearLayout.class);
    target.mTimeRl = Utils.findRequiredViewAsType(source, R.id.time_rl, "field 'mTimeRl'", LinearLayout.class);
    // Uses the support-library SwipeRefreshLayout, so the layout must use that same class for the
    // cast to pass.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mEdtBatchNum = Utils.findRequiredViewAsType(source, R.id.edt_batch_num, "field 'mEdtBatchNum'", EditText.class);
    target.mLlBatch = Utils.findRequiredViewAsType(source, R.id.ll_batch, "field 'mLlBatch'", LinearLayout.class);
    target.mIvStartHouse = Utils.findRequiredViewAsType(source, R.id.iv_start_house, "field 'mIvStartHouse'", ImageView.class);
    target.mTxvHouse = Utils.findRequiredViewAsType(source, R.id.txv_house, "field 'mTxvHouse'", TextView.class);
    // The warehouse row gets a tap handler while mTxvHouse and mIvStartHouse only display its
    // state, so changing the row's ID also moves the click target.
    view = Utils.findRequiredView(source, R.id.rl_warehouse, "field 'mRlWarehouse' and method 'onViewClick'");
    target.mRlWarehouse = Utils.castView(view, R.id.rl_warehouse, "field 'mRlWarehouse'", RelativeLayout.class);
    warehouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mEdtInprice = Utils.findRequiredViewAsType(source, R.id.edt_inprice, "field 'mEdtInprice'", EditTextEx.class);
    target.mLlInprice = Utils.findRequiredViewAsType(source, R.id.ll_inprice, "field 'mLlInprice'", LinearLayout.class);
    target.mEdtItemNum = Utils.findRequiredViewAsType(source, R.id.edt_item_num, "field 'mEdtItemNum'", EditTextEx.class);
    // The item-number row is clickable although mEdtItemNum inside it is an editor, so a tap on
    // the row outside the editor reaches onViewClick.
    view = Utils.findRequiredView(source, R.id.ll_item_num, "field 'mLlItemNum' and method 'onViewClick'");
    target.mLlItemNum = Utils.castView(view, R.id.ll_item_num, "field 'mLlItemNum'", LinearLayout.class);
    itemNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTxvSupplier = Utils.findRequiredViewAsType(source, R.id.txv_supplier, "field 'mTxvSupplier'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_supplier, "field 'mLlSupplier' and method 'onViewClick'");
    target.mLlSupplier = Utils.castView(view, R.id.ll_supplier, "field 'mLlSupplier'", LinearLayout.class);
    supplierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTxvCreate = Utils.findRequiredViewAsType(source, R.id.txv_create, "field 'mTxvCreate'", TextView.class);
    // Create and invalid rows below follow the same pattern: the text view shows the chosen value
    // and the surrounding row takes the tap.
    view = Utils.findRequiredView(source, R.id.ll_create, "field 'mLlCreate' and method 'onViewClick'");
    target.mLlCreate = Utils.castView(view, R.id.ll_create, "field 'mLlCreate'", LinearLayout.class);
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTxvInvalidDate = Utils.findRequiredViewAsType(source, R.id.txv_invalid_date, "field 'mTxvInvalidDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_invalid, "field 'mLlInvalid' and method 'onViewClick'");
    target.mLlInvalid = Utils.castView(view, R.id.ll_invalid, "field 'mLlInvalid'", LinearLayout.class);
    invalidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The new-batch and old-batch containers are bound last and carry no listeners, so unbind only
    // nulls their fields.
    target.mLlNewBatch = Utils.findRequiredViewAsType(source, R.id.ll_new_batch, "field 'mLlNewBatch'", LinearLayout.class);
    target.mTxvOldBatchNum = Utils.findRequiredViewAsType(source, R.id.txv_old_batch_num, "field 'mTxvOldBatchNum'", TextView.class);
    target.mLlOldBatch = Utils.findRequiredViewAsType(source, R.id.ll_old_batch, "field 'mLlOldBatch'", LinearLayout.class);
  }

  /**
   * CallSuper requires any subclass overriding unbind to call this one, or listeners and view
   * references stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local and clears the field before any other work, so a second call
    // fails at the check rather than touching views again.
    UnshelvesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field stops the activity from holding the view tree after unbinding; code
    // that reads these fields afterward gets null.
    target.mBaseTitleView = null;
    target.mTxvContinueAdd = null;
    target.mTxvConfirmSubmit = null;
    target.mLlOperateArea = null;
    target.mGivGoods = null;
    target.mInvalidTimeStar = null;
    target.mIdUnshelvesType = null;
    target.mIdRlUnshelvesType = null;
    target.mUnshelvesLine = null;
    target.mInvalidSelectStar = null;
    target.mBatchName = null;
    target.mIdBatchSelect = null;
    target.mBatchCode = null;
    target.mIdReason = null;
    target.mRlUnshelvesReason = null;
    target.mIdShelvesNum = null;
    target.mIdUnshelvesNum = null;
    target.mIdArtNo = null;
    target.mIdSupplierName = null;
    target.mCreateLine = null;
    target.mIdCreatTime = null;
    target.mIdRlCreateTime = null;
    target.mExpiryLine = null;
    target.mIdExpiryDate = null;
    target.mIdRlExpiry = null;
    target.mIdRemark = null;
    target.mLlRemark = null;
    target.mTimeRl = null;
    target.mSwipeRefreshLayout = null;
    target.mEdtBatchNum = null;
    target.mLlBatch = null;
    target.mIvStartHouse = null;
    target.mTxvHouse = null;
    target.mRlWarehouse = null;
    target.mEdtInprice = null;
    target.mLlInprice = null;
    target.mEdtItemNum = null;
    target.mLlItemNum = null;
    target.mTxvSupplier = null;
    target.mLlSupplier = null;
    target.mTxvCreate = null;
    target.mLlCreate = null;
    target.mTxvInvalidDate = null;
    target.mLlInvalid = null;
    target.mLlNewBatch = null;
    target.mTxvOldBatchNum = null;
    target.mLlOldBatch = null;

    // Listeners are removed through the saved View fields because the target's own fields were
    // just cleared. Each anonymous listener holds the activity, so detaching it also drops that
    // reference from the views.
    continueAddView.setOnClickListener(null);
    continueAddView = null;
    confirmSubmitView.setOnClickListener(null);
    confirmSubmitView = null;
    unshelvesTypeView.setOnClickListener(null);
    unshelvesTypeView = null;
    batchCodeView.setOnClickListener(null);
    batchCodeView = null;
    warehouseView.setOnClickListener(null);
    warehouseView = null;
    itemNumView.setOnClickListener(null);
    itemNumView = null;
    supplierView.setOnClickListener(null);
    supplierView = null;
    createView.setOnClickListener(null);
    createView = null;
    invalidView.setOnClickListener(null);
    invalidView = null;
  }
}
