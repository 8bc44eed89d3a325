/*
 * Loads one process-BOM log entry in detail. getProcessBomLogDetail forwards the caller's HashMap
 * to ProcessBomApi and returns the ProcessBomLogDetailEntity once ErrorFunctionHandle has
 * processed the BaseResponse.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.HashMap;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.mvp.contract.ProcessMaterialDetailContract;
import net.meldarix.app.inventory.mvp.model.api.ProcessBomApi;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomLogDetailEntity;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

public class ProcessMaterialDetailModel extends BaseModel implements ProcessMaterialDetailContract.ProcessMaterialDetailModel {
    public ProcessMaterialDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<ProcessBomLogDetailEntity> getProcessBomLogDetail(HashMap<String, String> params) {
        final Observable<BaseResponse<ProcessBomLogDetailEntity>> upResult = mRepositoryManager.obtainRetrofitService(ProcessBomApi.class).getProcessBomLogDetail(params);
        // The onNext override returns the handler's Observable untouched, and nothing is cached.
        // Each call therefore builds a new request Observable from the map it is given.
        return upResult.flatMap(new ErrorFunctionHandle<ProcessBomLogDetailEntity>() {
            @Override
            public ObservableSource<ProcessBomLogDetailEntity> onNext(Observable<ProcessBomLogDetailEntity> observable) {
                return observable;
            }
        });
    }

}
