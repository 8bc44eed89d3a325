/*
 * Declares the login view, which supplies its activity, and a model that turns a parameter map
 * into PrimaryInfo.
 */
package net.meldarix.app.inventory.mvp.contract;

import android.app.Activity;
import android.content.Context;

import io.reactivex.Observable;

import java.util.Map;

import net.meldarix.app.inventory.mvp.model.entity.PrimaryInfo;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface LoginContract {
    interface LoginView extends IView {
        /**
         * Returns getActivity, so an implementor supplies only getActivity.
         */
        @Override
        default Context getContext() {
            return getActivity();
        }

        Activity getActivity();
    }

    interface LoginModel extends IModel {
        Observable<PrimaryInfo> login(Map<String, String> map);
    }
}
