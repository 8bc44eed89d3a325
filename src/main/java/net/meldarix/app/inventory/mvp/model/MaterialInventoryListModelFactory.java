/*
 * Builds MaterialInventoryListModel objects for Dagger from three providers, a RepositoryManager,
 * a Gson instance and the Application, each stored at construction and resolved only when a model
 * is made.
 */
package net.meldarix.app.inventory.mvp.model;

import android.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

public final class MaterialInventoryListModelFactory implements Factory<MaterialInventoryListModel> {
  private final Provider<RepositoryManager> appProvider;

  private final Provider<com.google.gson.Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MaterialInventoryListModelFactory(Provider<RepositoryManager> appProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.appProvider = appProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MaterialInventoryListModel get() {

        return createModel();
}

  public MaterialInventoryListModel createModel() {
    // Arguments follow the model constructor's order: repository manager, Gson, then Application;
    // each provider is asked again on every call, so models share only what the providers
    // themselves hand back.
    return new MaterialInventoryListModel(appProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static MaterialInventoryListModelFactory create(Provider<RepositoryManager> appProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<Application> applicationProvider) {

    return new MaterialInventoryListModelFactory(appProvider, gsonProvider, applicationProvider);
  }
}
