/*
 * Supplies NewDispatchModel objects through Dagger's Factory interface; get runs createModel,
 * which asks the stored provider for a RepositoryManager and builds the model with it.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

public final class NewDispatchModelFactory implements Factory<NewDispatchModel> {
  private final Provider<RepositoryManager> appProvider;

  public NewDispatchModelFactory(Provider<RepositoryManager> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public NewDispatchModel get() {

        return createModel();
}

  /**
   * A new model results from each call, so a caller that needs one shared instance has to keep it.
   */
  public NewDispatchModel createModel() {
    return new NewDispatchModel(appProvider.get());
  }

  public static NewDispatchModelFactory create(Provider<RepositoryManager> appProvider) {

    return new NewDispatchModelFactory(appProvider);
  }
}
