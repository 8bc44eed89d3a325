/*
 * Template contract: the model lists TemplateInfo entries and updates a template, with the update
 * result emitted as a bare Boolean. The view declares nothing beyond IView.
 */
package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.mvp.model.entity.TemplateInfo;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface TemplateContract {
    interface TemplateView extends IView {

    }

    interface TemplateModel extends IModel {
        Observable<List<TemplateInfo>> getTemplates(Map<String, String> body);

        Observable<Boolean> updateTemplate(Map<String, String> body);
    }
}
