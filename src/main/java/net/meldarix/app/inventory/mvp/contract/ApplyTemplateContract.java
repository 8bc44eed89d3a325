/*
 * Contract for building an application from a template. Each model call takes a string map; it
 * supplies title, number, remark and type strings, plus TemplateInfo and ApplyDetailEntity
 * results. The view shows the detail or the template info, and its getContext defaults to the
 * Activity.
 */
package net.meldarix.app.inventory.mvp.contract;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import io.reactivex.Observable;

import java.util.Map;

import net.meldarix.app.inventory.mvp.model.entity.ApplyDetailEntity;
import net.meldarix.app.inventory.mvp.model.entity.TemplateInfo;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface ApplyTemplateContract {
    interface ApplyTemplateView extends IView {

        /**
         * Routes IView's context request to getActivity, so an implementer that returns null from
         * getActivity also yields a null context.
         */
        @Override
        default Context getContext() {
            return getActivity();
        }

        Activity getActivity();

        void showApplyDetail(@NonNull ApplyDetailEntity entity);

        void showTemplateInfo(@NonNull TemplateInfo entity);
    }

    interface ApplyTemplateModel extends IModel {
        Observable<String> getApplyTitle(Map<String, String> body);

        Observable<String> getApplyNo(Map<String, String> header);

        Observable<String> getApplyRemark(Map<String, String> body);

        Observable<String> getApplyType(Map<String, String> body);

        Observable<TemplateInfo> getTemplateInfo(Map<String, String> body);

        Observable<ApplyDetailEntity> getApplyDetail(Map<String, String> body);

    }
}
