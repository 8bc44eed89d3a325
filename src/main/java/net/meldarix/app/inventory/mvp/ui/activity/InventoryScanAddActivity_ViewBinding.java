/*
 * Looks up the scan-and-add screen's views in an inflated view tree and assigns them to fields of
 * the activity, so the constructor must be given a tree that already contains every listed id.
 * Five clickable views (select good, reset, add, next and the next layout) each get a debounced
 * click listener that calls the activity's single onViewClicked, and each is also kept in a field
 * here. unbind reverses all of it: it nulls the activity's fields and detaches those five
 * listeners. unbind can run only once, because a second call finds target already null and throws.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.BaseTitleView;
import net.meldarix.app.inventory.mvp.ui.widget.EditTextEx;
import net.meldarix.app.inventory.mvp.ui.widget.FinderView;

public class InventoryScanAddActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null so that a repeated unbind can be
   * detected.
   */
  private InventoryScanAddActivity target;

  /**
   * Each of these View fields keeps a clickable view, because unbind needs it to remove the
   * listener after the activity's own field has been nulled.
   */
  private View selectGoodView;

  private View resetView;

  private View addView;

  private View nextLayoutView;

  private View nextView;

  @UiThread
  public InventoryScanAddActivity_ViewBinding(final InventoryScanAddActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, which must be both cast into a field and
    // given a listener.
    View view;
    // findRequiredViewAsType fails with the quoted description if the id is absent from source or
    // the view has another type, so a layout change surfaces here at bind time.
    target.mBaseTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mBaseTitleView'", BaseTitleView.class);
    target.mTxvScanInfo = Utils.findRequiredViewAsType(source, R.id.txv_scan_info, "field 'mTxvScanInfo'", TextView.class);
    target.mEdtBarcode = Utils.findRequiredViewAsType(source, R.id.edt_barcode, "field 'mEdtBarcode'", EditText.class);
    target.mTxvErrorInfo = Utils.findRequiredViewAsType(source, R.id.txv_error_info, "field 'mTxvErrorInfo'", TextView.class);
    // The lookup and the cast are split so that the uncast view can also be stored and given a
    // listener; the description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.txv_select_good, "field 'mTxvSelectGood' and method 'onViewClicked'");
    target.mTxvSelectGood = Utils.castView(view, R.id.txv_select_good, "field 'mTxvSelectGood'", TextView.class);
    selectGoodView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method, so the activity must tell the source apart by
        // v.getId().
        target.onViewClicked(v);
      }
    });
    target.mEdtNumber = Utils.findRequiredViewAsType(source, R.id.edt_number, "field 'mEdtNumber'", EditTextEx.class);
    view = Utils.findRequiredView(source, R.id.txv_reset, "field 'mTxvReset' and method 'onViewClicked'");
    target.mTxvReset = Utils.castView(view, R.id.txv_reset, "field 'mTxvReset'", TextView.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_add, "field 'mTxvAdd' and method 'onViewClicked'");
    target.mTxvAdd = Utils.castView(view, R.id.txv_add, "field 'mTxvAdd'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'mLlAdd'", AutoLinearLayout.class);
    target.mTxvTitleName = Utils.findRequiredViewAsType(source, R.id.txv_title_name, "field 'mTxvTitleName'", TextView.class);
    target.mTxvTitleNum = Utils.findRequiredViewAsType(source, R.id.txv_title_num, "field 'mTxvTitleNum'", TextView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
    target.mRvGood = Utils.findRequiredViewAsType(source, R.id.rv_good, "field 'mRvGood'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txv_next, "field 'mTxvNext' and method 'onViewClicked'");
    target.mTxvNext = Utils.castView(view, R.id.txv_next, "field 'mTxvNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The next text and its surrounding layout are both clickable, so a tap on either reaches
    // onViewClicked with a different id.
    view = Utils.findRequiredView(source, R.id.ll_next, "field 'mLlNext' and method 'onViewClicked'");
    target.mLlNext = Utils.castView(view, R.id.ll_next, "field 'mLlNext'", LinearLayout.class);
    nextLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These camera and preview views are bound without listeners.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_my_container, "field 'frameLayout'", FrameLayout.class);
    target.ivBox = Utils.findRequiredViewAsType(source, R.id.iv_box, "field 'ivBox'", ImageView.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", SurfaceView.class);
    target.finderView = Utils.findRequiredViewAsType(source, R.id.finder_view, "field 'finderView'", FinderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so the null check above
    // rejects a second call.
    InventoryScanAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views from a layout that is being
    // torn down.
    target.mBaseTitleView = null;
    target.mTxvScanInfo = null;
    target.mEdtBarcode = null;
    target.mTxvErrorInfo = null;
    target.mTxvSelectGood = null;
    target.mEdtNumber = null;
    target.mTxvReset = null;
    target.mTxvAdd = null;
    target.mLlAdd = null;
    target.mTxvTitleName = null;
    target.mTxvTitleNum = null;
    target.mLlTitle = null;
    target.mRvGood = null;
    target.mTxvNext = null;
    target.mLlNext = null;
    target.frameLayout = null;
    target.ivBox = null;
    target.surfaceView = null;
    target.finderView = null;

    // The listeners are anonymous classes that capture target, so they are removed and the views
    // dropped as well.
    selectGoodView.setOnClickListener(null);
    selectGoodView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    addView.setOnClickListener(null);
    addView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    nextLayoutView.setOnClickListener(null);
    nextLayoutView = null;
  }
}
