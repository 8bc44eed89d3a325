/*
 * Fetches a ProcessBomListEntity from ProcessBomApi.getProcessBomList for a HashMap of parameters
 * supplied by the caller. The payload is returned once ErrorFunctionHandle has processed the
 * BaseResponse envelope.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.HashMap;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.mvp.contract.ProcessBomContract;
import net.meldarix.app.inventory.mvp.model.api.ProcessBomApi;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomListEntity;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

public class ProcessBomModel extends BaseModel implements ProcessBomContract.ProcessBomModel {
    public ProcessBomModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<ProcessBomListEntity> getProcessBomList(HashMap<String, String> params) {
        // Passed as a Map to reach the Map-based request, not the HashMap one
        final Observable<BaseResponse<ProcessBomListEntity>> upResult = mRepositoryManager.obtainRetrofitService(ProcessBomApi.class).getProcessBomList((Map<String, String>) params);
        // The cast above changes only the static type, so the same HashMap object reaches the
        // service. The onNext override then returns the handler's Observable as is.
        return upResult.flatMap(new ErrorFunctionHandle<ProcessBomListEntity>() {
            @Override
            public ObservableSource<ProcessBomListEntity> onNext(Observable<ProcessBomListEntity> observable) {
                return observable;
            }
        });
    }
}
