/*
 * Turns a MaterialListModel from the injected provider into a MaterialListContract.Model by
 * passing it through MaterialListModule.adaptModel. get() is the raw Factory entry point and gives
 * the same result as provideMaterialListPresenter.
 */
package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.MaterialListContract;
import net.meldarix.app.inventory.mvp.model.MaterialListModel;

public final class MaterialListPresenterFactory implements dagger.internal.Factory {
  private final MaterialListModule module;

  private final javax.inject.Provider<MaterialListModel> provider;


    @Override
    public Object get() {
        return provideMaterialListPresenter();
    }

    public MaterialListPresenterFactory(MaterialListModule module, javax.inject.Provider<MaterialListModel> provider) {
    this.module = module;
    this.provider = provider;
  }



    public MaterialListContract.Model provideMaterialListPresenter() {
        // On each call provider.get() runs first and adaptModel runs after it. A null from
        // adaptModel becomes a NullPointerException and never reaches the caller.
        return dagger.internal.Preconditions.checkNotNull(
                module.adaptModel(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MaterialListPresenterFactory create(MaterialListModule module, javax.inject.Provider<MaterialListModel> provider) {
        return new MaterialListPresenterFactory(module, provider);
    }
}
