package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.mvp.contract.ProcessBomDetailContract;
import net.meldarix.app.inventory.mvp.model.api.ProcessBomApi;
import net.meldarix.app.inventory.mvp.model.entity.BaseResponse;
import net.meldarix.app.inventory.mvp.model.entity.ProcessBomEntity;
import net.shandian.arms.integration.IRepositoryManager;
import net.shandian.arms.mvp.BaseModel;

/**
 * Model for a single process BOM. It reads the BOM's detail and deletes it, both through
 * ProcessBomApi.
 */
public class ProcessBomDetailModel extends BaseModel implements ProcessBomDetailContract.ProcessBomDetailModel {
    public ProcessBomDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Observable<ProcessBomEntity> getProcessBomDetail(Map<String, String> params) {
        final Observable<BaseResponse<ProcessBomEntity>> upResult = mRepositoryManager.obtainRetrofitService(ProcessBomApi.class).getProcessBomDetail(params);
        return upResult.flatMap(new ErrorFunctionHandle<ProcessBomEntity>() {
            @Override
            public ObservableSource<ProcessBomEntity> onNext(Observable<ProcessBomEntity> observable) {
                return observable;
            }
        });
    }

    @Override
    public Observable<Boolean> deleteProcessBom(Map<String, String> parms) {
        // The delete yields a Boolean rather than an entity. The service decides what false means;
        // this model does not read the value. It still gets the same ErrorFunctionHandle wrapping.
        final Observable<BaseResponse<Boolean>> upResult = mRepositoryManager.obtainRetrofitService(ProcessBomApi.class).deleteProcessBom(parms);
        return upResult.flatMap(new ErrorFunctionHandle<Boolean>() {
            @Override
            public ObservableSource<Boolean> onNext(Observable<Boolean> observable) {
                return observable;
            }
        });
    }

}
