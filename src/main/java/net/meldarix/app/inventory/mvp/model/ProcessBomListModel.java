/*
 * Loads the BOM choices for a selection list as a single SelectBom object, unwrapped from its
 * BaseResponse by ErrorFunctionHandle. The model holds nothing between calls.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.mvp.contract.ProcessBomListContract;
import net.meldarix.app.inventory.mvp.model.api.ProcessBomApi;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.SelectBom;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

/**
 * Model behind the BOM selection list. Its one request passes the map to
 * ProcessBomApi.getProcessList.
 */
public class ProcessBomListModel extends BaseModel implements ProcessBomListContract.ProcessBomListModel {
    public ProcessBomListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Only calls BaseModel cleanup and adds no release of its own.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<SelectBom> getSelectBom(Map<String, String> parms) {
        final Observable<BaseResponse<SelectBom>> upResult = mRepositoryManager.obtainRetrofitService(ProcessBomApi.class).getProcessList(parms);
        // The onNext override passes the handler's Observable through unchanged. Each call builds
        // a new request Observable from the caller's map.
        return upResult.flatMap(new ErrorFunctionHandle<SelectBom>() {
            @Override
            public ObservableSource<SelectBom> onNext(Observable<SelectBom> observable) {
                return observable;
            }
        });
    }
}
