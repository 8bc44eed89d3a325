/*
 * Gives a TemplateListActivity its template list and adapter by direct field assignment, with the
 * two calls independent of each other.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.TemplateInfo;
import net.meldarix.app.inventory.mvp.ui.adapter.TemplateListAdapter;

public final class TemplateListActivityInjector {

    /**
     * Stores the list reference itself, with no copy, so both sides share it.
     */
    public static void setTemplates(TemplateListActivity activity , List<TemplateInfo> templates){
        activity.templates = templates;
    }

    public static void setAdapter(TemplateListActivity activity , TemplateListAdapter adapter){
        activity.adapter = adapter;
    }


}
