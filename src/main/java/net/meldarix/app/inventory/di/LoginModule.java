/*
 * Holds the login view and supplies the view, a new RxPermissions built from its activity on each
 * call, and the concrete LoginModel bound to its contract interface.
 */
package net.meldarix.app.inventory.di;

import com.tbruyelle.rxpermissions2.RxPermissions;

import net.meldarix.app.inventory.mvp.contract.LoginContract;
import net.meldarix.app.inventory.mvp.model.LoginModel;

public class LoginModule {

    /**
     * Set once in the constructor; provideLoadingHelper dereferences it, so a null view makes that
     * method throw.
     */
    private LoginContract.LoginView view;

    /**
     * 构建LoginModule时,将View的实现类传进来,这样就可以提供View的依赖
     */
    public LoginModule(LoginContract.LoginView view) {
        this.view = view;
    }

    LoginContract.LoginView getView() {
        return this.view;
    }

    RxPermissions provideLoadingHelper() {
        return new RxPermissions(view.getActivity());
    }


    LoginContract.LoginModel provideModel(LoginModel model) {
        // Returns the injected model unchanged, only narrowing its type to the contract.
        return model;
    }

}
