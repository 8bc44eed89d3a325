/*
 * Sends the in-house apply screen's template and apply requests through the model and reacts to
 * each result on the view. Each public method builds or receives a parameter map, runs one model
 * call composed with an RxUtils transformer, and handles the value in an ErrorSubscriber built on
 * the shared errorHandler, whose toNext forwards to a local helper. Template saves show a toast,
 * open TemplateListActivity and finish the screen. Apply submits and edits show a toast, post the
 * server message on the "APPLY_LIST" EventBus tag and finish. The two load methods hand the
 * fetched entity unchanged to the view.
 */
package net.meldarix.app.inventory.mvp.presenter;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.entity.MateriaDetail;
import net.meldarix.app.inventory.mvp.contract.ApplyTemplateContract;
import net.meldarix.app.inventory.mvp.model.entity.ApplyDetailEntity;
import net.meldarix.app.inventory.mvp.model.entity.TemplateInfo;
import net.meldarix.app.inventory.mvp.ui.activity.TemplateListActivity;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;

import org.simple.eventbus.EventBus;

public class ApplyInHousePresenter extends BasePresenter<ApplyTemplateContract.ApplyTemplateModel, ApplyTemplateContract.ApplyTemplateView> {

    ArrayList<GoodInfoEntity> goods;


    net.meldarix.app.inventory.mvp.ui.adapter.GoodApplyAdapter adapter;

    /**
     * Shared by every ErrorSubscriber created in this presenter.
     */
    RxErrorHandler errorHandler;

    List<MateriaDetail> materials;
    net.meldarix.app.inventory.mvp.ui.adapter.MaterialDetailAdapter2 detailAdapter;

    public ApplyInHousePresenter(ApplyTemplateContract.ApplyTemplateModel model, ApplyTemplateContract.ApplyTemplateView rootView) {
        super(model, rootView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Saves a new template by passing the map to model.getApplyTitle. Only a successful response
     * leads to the toast, the jump to TemplateListActivity and finishing this screen, so on
     * failure the screen stays open with its input.
     */
    public void addTemplate(Map<String, String> map) {
        model.getApplyTitle(map)
                .compose(RxUtils.bindLoading(view))
                .subscribe(new ErrorSubscriber<String>(errorHandler) {
                    @Override
                    public void toNext(String data) {
                        handleSuccess(data);
                    }

                    public void handleSuccess(String data) {
                        ToastUtils.showToast("添加模板成功");
                        view.startActivity(new Intent(view.getActivity(), TemplateListActivity.class));
                        view.finish();
                    }
                });
    }

    /**
     * Same flow as addTemplate, but through model.getApplyNo with its own toast; the response
     * string is not used.
     */
    public void updateTemplate(Map<String, String> map) {
        model.getApplyNo(map)
                .compose(RxUtils.bindLoading(view))
                .subscribe(new ErrorSubscriber<String>(errorHandler) {
                    @Override
                    public void toNext(String data) {
                        handleSuccess(data);
                    }

                    public void handleSuccess(String data) {
                        ToastUtils.showToast("修改模板成功");
                        view.startActivity(new Intent(view.getActivity(), TemplateListActivity.class));
                        view.finish();
                    }
                });
    }


    /**
     * Submits an apply via model.getApplyRemark. On success the server's message string is posted
     * as the event with tag "APPLY_LIST", so subscribers registered for that tag receive it.
     */
    public void submitApply(Map<String, String> map) {

        model.getApplyRemark(map)
                .compose(RxUtils.bindLoading(view))
                .subscribe(new ErrorSubscriber<String>(errorHandler) {
                    @Override
                    public void toNext(String message) {
                        handleSuccess(message);
                    }

                    public void handleSuccess(String message) {
                        ToastUtils.showToast("提交成功");
                        EventBus.getDefault().post(message, "APPLY_LIST");
                        view.finish();
                    }
                });
    }

    /**
     * Mirrors submitApply through model.getApplyType. Both post on the same "APPLY_LIST" tag, so a
     * listener cannot tell a new submission from an edit by the tag alone.
     */
    public void modifyApply(Map<String, String> map) {

        model.getApplyType(map)
                .compose(RxUtils.bindLoading(view))
                .subscribe(new ErrorSubscriber<String>(errorHandler) {
                    @Override
                    public void toNext(String message) {
                        handleSuccess(message);
                    }

                    public void handleSuccess(String message) {
                        ToastUtils.showToast("修改成功");
                        EventBus.getDefault().post(message, "APPLY_LIST");
                        view.finish();
                    }
                });
    }

    /**
     * Fetches one template by id, sent as a single-entry map under the key "id".
     */
    public void loadTemplate(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        model.getTemplateInfo(map).compose(RxUtils.bindLoading(view))
                .subscribe(new ErrorSubscriber<TemplateInfo>(errorHandler) {
                    @Override
                    public void toNext(TemplateInfo templateInfo) {
                        handleTemplateInfo(templateInfo);
                    }

                    public void handleTemplateInfo(TemplateInfo templateInfo) {
                        view.showTemplateInfo(templateInfo);
                    }
                });

    }


    public void loadApplyDetail(String applyId) {
        Map<String, String> params = new HashMap<>();
        params.put("applyId", applyId);
        // Unlike the other requests in this class, this one composes RxUtils.bindSchedulers rather
        // than bindLoading.
        model.getApplyDetail(params).compose(RxUtils.bindSchedulers(view))
                .subscribe(new ErrorSubscriber<ApplyDetailEntity>(errorHandler) {
                    @Override
                    public void toNext(ApplyDetailEntity applyDetailEntity) {
                        handleApplyDetail(applyDetailEntity);
                    }

                    public void handleApplyDetail(ApplyDetailEntity entity) {
                        view.showApplyDetail(entity);
                    }
                });
    }
}
