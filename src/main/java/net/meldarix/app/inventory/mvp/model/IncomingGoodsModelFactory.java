/*
 * Supplies IncomingGoodsModel objects through Dagger's Factory interface; get defers to
 * createModel, which pulls a RepositoryManager from the provider held since construction.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

public final class IncomingGoodsModelFactory implements Factory<IncomingGoodsModel> {
  private final Provider<RepositoryManager> appProvider;

  public IncomingGoodsModelFactory(Provider<RepositoryManager> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public IncomingGoodsModel get() {

        return createModel();
}

  public IncomingGoodsModel createModel() {
    return new IncomingGoodsModel(appProvider.get());
  }

  /**
   * Static entry point that only wraps the given provider; the provider is not queried until get
   * or createModel runs.
   */
  public static IncomingGoodsModelFactory create(Provider<RepositoryManager> appProvider) {

    return new IncomingGoodsModelFactory(appProvider);
  }
}
