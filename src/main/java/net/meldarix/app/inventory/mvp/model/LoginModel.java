/*
 * Gives the login presenter a single call that sends the caller's parameter map to the ShopApi
 * login endpoint and returns the reply as an Observable of PrimaryInfo. The ErrorFunctionHandle
 * override passes its source back unchanged.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;

import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.mvp.contract.LoginContract;
import net.meldarix.app.inventory.mvp.model.api.ShopApi;
import net.meldarix.app.inventory.mvp.model.entity.PrimaryInfo;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

public class LoginModel extends BaseModel implements LoginContract.LoginModel {

    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<PrimaryInfo> login(Map<String, String> params) {
        // Building this chain sends nothing; the request starts only when the presenter subscribes
        // to the returned Observable.
        Observable<PrimaryInfo> observable = mRepositoryManager.obtainRetrofitService(ShopApi.class).login(params).flatMap(new ErrorFunctionHandle<PrimaryInfo>() {
            @Override
            public io.reactivex.ObservableSource<PrimaryInfo> onNext(Observable<PrimaryInfo> source) {
                return source;
            }
        });
        return observable;
    }
}
