/*
 * Builds a new NewBomModel on every get call, using the RepositoryManager that the provider held
 * since construction returns at that time.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

public final class NewBomModelFactory implements Factory<NewBomModel> {
  private final Provider<RepositoryManager> appProvider;

  public NewBomModelFactory(Provider<RepositoryManager> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public NewBomModel get() {

        return createModel();
}

  public NewBomModel createModel() {
    return new NewBomModel(appProvider.get());
  }

  /**
   * Wraps the provider without resolving it.
   */
  public static NewBomModelFactory create(Provider<RepositoryManager> appProvider) {

    return new NewBomModelFactory(appProvider);
  }
}
