/*
 * Builds AddMaterialSearchModel instances for Dagger's Factory contract by asking the stored
 * RepositoryManager provider for a manager and passing it to the model constructor.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

public final class AddMaterialSearchModelFactory implements Factory<AddMaterialSearchModel> {
  private final Provider<RepositoryManager> appProvider;

  public AddMaterialSearchModelFactory(Provider<RepositoryManager> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public AddMaterialSearchModel get() {

        return createModel();
}

  /**
   * Each call makes a new model and queries the provider again, so nothing is cached between
   * calls.
   */
  public AddMaterialSearchModel createModel() {
    return new AddMaterialSearchModel(appProvider.get());
  }

  public static AddMaterialSearchModelFactory create(Provider<RepositoryManager> appProvider) {

    return new AddMaterialSearchModelFactory(appProvider);
  }
}
