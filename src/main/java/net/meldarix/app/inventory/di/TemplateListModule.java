/*
 * Binds the TemplateContract pieces: the view from the constructor, a new empty template list, a
 * TemplateListAdapter over that list, and the contract model mapped to TemplateListModel. Because
 * provideAdapter() takes the list as a parameter, the list binding is resolved before the adapter
 * is built.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;
import java.util.List;

import dagger.Module;
import dagger.Provides;

import net.meldarix.app.inventory.mvp.contract.TemplateContract;
import net.meldarix.app.inventory.mvp.model.TemplateListModel;
import net.meldarix.app.inventory.mvp.model.entity.TemplateInfo;
import net.meldarix.app.inventory.mvp.ui.adapter.TemplateListAdapter;

@Module
public class TemplateListModule {

    private TemplateContract.TemplateView view;

    public TemplateListModule(TemplateContract.TemplateView view) {
        this.view = view;
    }


    @Provides
    TemplateContract.TemplateView getView() {
        return this.view;
    }

    /**
     * Receives the list resolved for List<TemplateInfo>; from provideTemplates() it starts with
     * zero entries.
     */
    @Provides
    TemplateListAdapter provideAdapter(List<TemplateInfo> templateInfos){
        return new TemplateListAdapter(templateInfos);
    }


    @Provides
    List<TemplateInfo> provideTemplates(){
        return new ArrayList<>();
    }

    @Provides
    TemplateContract.TemplateModel provideModel(TemplateListModel model) {
        return model;
    }
}
