/*
 * Assigns six login-screen views to the activity's fields. The forget-password, register and login
 * views also get debounced listeners that call onViewClicked. Those three views are kept here so
 * that unbind can remove their listeners after nulling the activity's fields. A second unbind
 * throws because target is already null.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.mvp.ui.widget.CleanEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The three clickable views are stored here because unbind detaches their listeners after the
   * activity's fields are cleared.
   */
  private View forgetView;

  private View registerView;

  private View loginView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up untyped, then cast into the field, and the uncast reference is reused
    // to attach the listener.
    view = Utils.findRequiredView(source, R.id.login_forget, "field 'loginForget' and method 'onViewClicked'");
    target.loginForget = Utils.castView(view, R.id.login_forget, "field 'loginForget'", TextView.class);
    forgetView = view;
    // The debounced listener ignores a click that comes right after another, so one tap on login
    // sends a single request to the presenter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txv_register, "field 'txvRegister' and method 'onViewClicked'");
    target.txvRegister = Utils.castView(view, R.id.txv_register, "field 'txvRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'onViewClicked'");
    target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The account and password fields must be CleanEditText in the layout, or this lookup fails
    // with the quoted description.
    target.txvVersion = Utils.findRequiredViewAsType(source, R.id.txv_version, "field 'txvVersion'", TextView.class);
    target.edtAccount = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'edtAccount'", CleanEditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", CleanEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and then nulled, which turns a repeated unbind into an
    // IllegalStateException.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginForget = null;
    target.txvRegister = null;
    target.loginTv = null;
    target.txvVersion = null;
    target.edtAccount = null;
    target.edtPassword = null;

    // The listeners capture target, so they are cleared and the stored views released.
    forgetView.setOnClickListener(null);
    forgetView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
