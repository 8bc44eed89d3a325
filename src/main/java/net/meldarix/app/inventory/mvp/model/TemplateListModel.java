/*
 * Wraps the inventory API calls for application templates, loading a template list and sending a
 * template update, and passes each response through ErrorFunctionHandle before returning it as an
 * Observable.
 */
package net.meldarix.app.inventory.mvp.model;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorFunctionHandle;
import net.meldarix.app.inventory.mvp.contract.TemplateContract;
import net.meldarix.app.inventory.mvp.model.api.InventoryApiService;
import net.meldarix.app.inventory.mvp.model.entity.TemplateInfo;
import net.shandian.arms.integration.RepositoryManager;
import net.shandian.arms.mvp.BaseModel;

public class TemplateListModel extends BaseModel implements TemplateContract.TemplateModel {

    public TemplateListModel(RepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Only defers to BaseModel; this class holds no state of its own to release.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The API service is obtained from the repository manager on each call rather than kept in a
     * field, and the params map is forwarded unchanged.
     */
    @Override
    public Observable<List<TemplateInfo>> getTemplates(Map<String, String> params) {
        return repositoryManager.obtainService(InventoryApiService.class).getApplicationTemplates(params)
                .flatMap(new ErrorFunctionHandle<List<TemplateInfo>>() {
                    @Override
                    public ObservableSource<List<TemplateInfo>> onNext(Observable<List<TemplateInfo>> observable) {
                        return observable;
                    }
                });
    }

    @Override
    public Observable<Boolean> updateTemplate(Map<String, String> params) {
        // The params map goes to deleteApplicationTemplate as given; no keys are added or checked here.
        return repositoryManager.obtainService(InventoryApiService.class).deleteApplicationTemplate(params)
                .flatMap(new ErrorFunctionHandle<Boolean>() {
                    @Override
                    public ObservableSource<Boolean> onNext(Observable<Boolean> observable) {
                        return observable;
                    }
                });
    }
}
