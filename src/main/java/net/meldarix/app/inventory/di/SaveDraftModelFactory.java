/*
 * Produces the SaveDraftContract model in two steps on each get(): it resolves a concrete
 * SaveDraftModel from modelProvider, then passes it through SaveDraftModule.provideModel().
 * Whether repeated calls share one model depends on how that provider caches. A null result from
 * the module raises NullPointerException instead of being returned.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.SaveDraftContract;
import net.meldarix.app.inventory.mvp.model.SaveDraftModel;

public final class SaveDraftModelFactory implements Factory<SaveDraftContract.SaveDraftModel> {
  private final SaveDraftModule module;

  /**
   * Queried once per get(), before the module call.
   */
  private final Provider<SaveDraftModel> modelProvider;

  public SaveDraftModelFactory(SaveDraftModule module, Provider<SaveDraftModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SaveDraftContract.SaveDraftModel get() {
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SaveDraftModelFactory create(SaveDraftModule module, Provider<SaveDraftModel> modelProvider) {
    return new SaveDraftModelFactory(module, modelProvider);
  }
}
