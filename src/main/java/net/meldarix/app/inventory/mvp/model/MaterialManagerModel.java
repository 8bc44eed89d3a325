/*
 * Supplies the material manager screen with the picker list. getPickings calls
 * ShopApi.getPickerList and returns an Observable of Picking lists, passed through an
 * ErrorFunctionHandle override that returns the source unchanged. Apart from the ON_PAUSE log
 * hook, the class holds no state.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;

import java.util.List;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.entity.Picking;
import net.meldarix.app.inventory.mvp.contract.MaterialManagerContract;
import net.meldarix.app.inventory.mvp.model.api.ShopApi;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

public class MaterialManagerModel extends BaseModel implements MaterialManagerContract.Model {

    public MaterialManagerModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * This runs on the ON_PAUSE lifecycle event named in its annotation. It only passes a fixed
     * message to Timber.d and releases nothing itself.
     */
    @android.arch.lifecycle.OnLifecycleEvent(android.arch.lifecycle.Lifecycle.Event.ON_PAUSE)
    void onPause() {
        timber.log.Timber.d("Release Resource", new Object[0]);
    }

    @Override
    public Observable<List<Picking>> getPickings() {
        // getPickerList takes no arguments, so every call fetches the full picker list.
        Observable<List<Picking>> observable = mRepositoryManager.obtainRetrofitService(ShopApi.class).getPickerList().flatMap(new ErrorFunctionHandle<List<Picking>>() {
            @Override
            public io.reactivex.ObservableSource<List<Picking>> onNext(Observable<List<Picking>> source) {
                return source;
            }
        });
        return observable;
    }
}
