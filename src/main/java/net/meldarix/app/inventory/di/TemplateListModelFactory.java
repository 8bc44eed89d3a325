/*
 * Produces the TemplateContract model on each get() by resolving a concrete TemplateListModel from
 * modelProvider and passing it through TemplateListModule.provideModel(), which returns it typed
 * as the contract interface. Sharing across calls depends on that provider; a null from the module
 * raises NullPointerException with the shown message.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.TemplateContract;
import net.meldarix.app.inventory.mvp.model.TemplateListModel;

public final class TemplateListModelFactory implements Factory<TemplateContract.TemplateModel> {
  private final TemplateListModule module;

  private final Provider<TemplateListModel> modelProvider;

  public TemplateListModelFactory(TemplateListModule module,
      Provider<TemplateListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public TemplateContract.TemplateModel get() {
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TemplateListModelFactory create(TemplateListModule module,
      Provider<TemplateListModel> modelProvider) {
    return new TemplateListModelFactory(module, modelProvider);
  }
}
