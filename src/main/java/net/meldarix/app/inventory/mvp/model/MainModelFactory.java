/*
 * Supplies MainModel instances by passing the RepositoryManager from its stored provider to the
 * model constructor, once per get call.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

public final class MainModelFactory implements Factory<MainModel> {
  private final Provider<RepositoryManager> appProvider;

  public MainModelFactory(Provider<RepositoryManager> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public MainModel get() {

        // get and createModel share one construction path, so a change in createModel covers both.
        return createModel();
}

  public MainModel createModel() {
    return new MainModel(appProvider.get());
  }

  public static MainModelFactory create(Provider<RepositoryManager> appProvider) {

    return new MainModelFactory(appProvider);
  }
}
