package net.meldarix.app.inventory.mvp.contract;

import io.a.i_2;

import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.mvp.model.entity.TemplateInfo;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

/**
 * Template view and model; as interface members, both inner types are implicitly public.
 */
public interface TemplateContract {
    interface TemplateView extends IView {

    }

    interface TemplateModel extends IModel {
        i_2<List<TemplateInfo>> getTemplates(Map<String, String> body);

        /**
         * Yields only a Boolean, so callers learn whether the update succeeded but do not get the
         * updated template back.
         */
        i_2<Boolean> updateTemplate(Map<String, String> body);
    }
}
