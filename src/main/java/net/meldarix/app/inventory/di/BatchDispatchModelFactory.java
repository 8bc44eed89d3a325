/*
 * Each get() asks the injected provider for a BatchDispatchModel and passes it through the
 * module's provideModel, which returns it unchanged. The call fails with NullPointerException if
 * the result is null.
 */
package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.BatchDispatchContract;
import net.meldarix.app.inventory.mvp.model.BatchDispatchModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies BatchDispatchModel under its BatchDispatchContract.BatchDispatchModel contract type.
 */
public final class BatchDispatchModelFactory
    implements Factory<BatchDispatchContract.BatchDispatchModel> {
  private final BatchDispatchModule module;

  private final Provider<BatchDispatchModel> provider;

  public BatchDispatchModelFactory(
      BatchDispatchModule module, Provider<BatchDispatchModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public BatchDispatchContract.BatchDispatchModel get() {
    // No instance is kept here, and every call goes back to the provider. Whether the same model
    // is reused therefore depends on that provider.
    return Preconditions.checkNotNull(
        module.provideModel(provider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BatchDispatchModelFactory create(
      BatchDispatchModule module, Provider<BatchDispatchModel> provider) {
    return new BatchDispatchModelFactory(module, provider);
  }
}
