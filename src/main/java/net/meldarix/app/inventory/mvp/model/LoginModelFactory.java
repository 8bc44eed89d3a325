/*
 * Creates LoginModel objects for Dagger from a RepositoryManager provider, producing a separate
 * model on each get call.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

public final class LoginModelFactory implements Factory<LoginModel> {
  private final Provider<RepositoryManager> appProvider;

  public LoginModelFactory(Provider<RepositoryManager> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public LoginModel get() {

        return createModel();
}

  /**
   * The provider is resolved here rather than in the constructor, so each model gets the manager
   * the provider returns at creation time.
   */
  public LoginModel createModel() {
    return new LoginModel(appProvider.get());
  }

  public static LoginModelFactory create(Provider<RepositoryManager> appProvider) {

    return new LoginModelFactory(appProvider);
  }
}
