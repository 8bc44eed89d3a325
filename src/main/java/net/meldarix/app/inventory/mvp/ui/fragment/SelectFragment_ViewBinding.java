/*
 * Connects a SelectFragment to its inflated layout: the constructor looks up each annotated view
 * in source, stores it on the fragment, and for the five clickable ids installs a listener that
 * forwards to onViewClicked. unbind reverses this once, clearing the fragment's view fields and
 * detaching those listeners; a second call throws.
 */
package net.meldarix.app.inventory.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.meldarix.app.inventory.R;

public class SelectFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind, which is how a repeated unbind is
   * detected.
   */
  private SelectFragment target;

  /**
   * These five fields keep the clickable views so unbind can remove their listeners after the
   * fragment's own fields are cleared.
   */
  private View viewGoodTitle;

  private View viewMaterialTitle;

  private View viewAdd;

  private View viewTemplate;

  private View viewSubmit;

  @UiThread
  public SelectFragment_ViewBinding(final SelectFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the quoted field and method when the id is
    // missing from source, so every bound id must exist in that view.
    view = Utils.findRequiredView(source, R.id.tv_good_title, "field 'tvGoodTitle' and method 'onViewClicked'");
    target.tvGoodTitle = Utils.castView(view, R.id.tv_good_title, "field 'tvGoodTitle'", TextView.class);
    viewGoodTitle = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before calling
    // doClick, which hands the clicked view to onViewClicked so the fragment can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_material_title, "field 'tvMaterialTitle' and method 'onViewClicked'");
    target.tvMaterialTitle = Utils.castView(view, R.id.tv_material_title, "field 'tvMaterialTitle'", TextView.class);
    viewMaterialTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are only looked up and cast to their declared types.
    target.llGoodListTitle = Utils.findRequiredViewAsType(source, R.id.ll_good_list_title, "field 'llGoodListTitle'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_template, "field 'tvTemplate' and method 'onViewClicked'");
    target.tvTemplate = Utils.castView(view, R.id.tv_template, "field 'tvTemplate'", TextView.class);
    viewTemplate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodTitle = null;
    target.tvMaterialTitle = null;
    target.llGoodListTitle = null;
    target.recyclerView = null;
    target.tvAdd = null;
    target.llAdd = null;
    target.tvTemplate = null;
    target.tvSubmit = null;
    target.llSubmit = null;

    // Clearing the listeners stops these views from holding anonymous listeners that still
    // reference the fragment.
    viewGoodTitle.setOnClickListener(null);
    viewGoodTitle = null;
    viewMaterialTitle.setOnClickListener(null);
    viewMaterialTitle = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewTemplate.setOnClickListener(null);
    viewTemplate = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
