/*
 * Supplies ProcessBomModel instances by turning its stored RepositoryManager provider into a new
 * model whenever get or createModel runs.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

public final class ProcessBomModelFactory implements Factory<ProcessBomModel> {
  /**
   * Set once in the constructor and never replaced; it is the factory's only state.
   */
  private final Provider<RepositoryManager> appProvider;

  public ProcessBomModelFactory(Provider<RepositoryManager> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public ProcessBomModel get() {

        return createModel();
}

  public ProcessBomModel createModel() {
    return new ProcessBomModel(appProvider.get());
  }

  public static ProcessBomModelFactory create(Provider<RepositoryManager> appProvider) {

    return new ProcessBomModelFactory(appProvider);
  }
}
