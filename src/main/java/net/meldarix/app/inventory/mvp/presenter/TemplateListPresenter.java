/*
 * Lists templates of type "1" and deletes single templates, keeping templateList and adapter in
 * step. loadTemplates replaces the list contents with the fetched templates and hands the same
 * list to the adapter. deleteTemplate sends the template's id to the model's updateTemplate call.
 * Only when that call returns true does it remove the template locally and report it by name to
 * the view. Both calls run under RxUtils.bindLoading with the shared errorHandler.
 */
package net.meldarix.app.inventory.mvp.presenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.mvp.contract.TemplateContract;
import net.meldarix.app.inventory.mvp.model.entity.TemplateInfo;
import net.meldarix.app.inventory.mvp.ui.adapter.TemplateListAdapter;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;

public class TemplateListPresenter extends BasePresenter<TemplateContract.TemplateModel, TemplateContract.TemplateView> {
    RxErrorHandler errorHandler;
    TemplateListAdapter adapter;
    List<TemplateInfo> templateList;


    public TemplateListPresenter(TemplateContract.TemplateModel model, TemplateContract.TemplateView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    public void loadTemplates() {
        Map<String, String> params = new HashMap<>(1);
        // Only templates of type "1" are requested.
        params.put("type", "1");
        mModel.getTemplates(params)
                .compose(RxUtils.bindLoading(mRootView))
                .subscribe(new ErrorSubscriber<List<TemplateInfo>>(errorHandler) {
                    @Override
                    public void toNext(List<TemplateInfo> templateInfos) {
                        handleTemplates(templateInfos);
                    }

                    public void handleTemplates(List<TemplateInfo> templateInfos) {
                        templateList.clear();
                        // templateInfos must not be null, since addAll throws a
                        // NullPointerException on a null collection.
                        templateList.addAll(templateInfos);
                        adapter.setNewData(templateList);
                    }
                });
    }

    public void deleteTemplate(TemplateInfo selectTemplate) {
        Map<String, String> params = new HashMap<>();
        // The request carries only the template id, passed through StringUtils.valueOf.
        params.put("id", StringUtils.valueOf(selectTemplate.getId()));
        mModel.updateTemplate(params)
                .compose(RxUtils.bindLoading(mRootView))
                .subscribe(new ErrorSubscriber<Boolean>(errorHandler) {
                    @Override
                    public void toNext(Boolean aBoolean) {
                        handleDeleteResult(aBoolean);
                    }

                    public void handleDeleteResult(Boolean b) {
                        // A false result leaves the list and view unchanged and shows no message.
                        if (b) {
                            // remove(Object) drops the first element equal to selectTemplate, and
                            // the adapter is then given the same list again.
                            templateList.remove(selectTemplate);
                            adapter.setNewData(templateList);
                            mRootView.showMessage("模板：" + StringUtils.valueOf(selectTemplate.getName()) + " 已删除");
                        }
                    }
                });
    }


}
