/*
 * Builds InventoryScanAddModel instances on request, with get forwarding to createModel, which
 * asks the stored provider for a RepositoryManager each time.
 */
package net.meldarix.app.inventory.mvp.model;

import dagger.internal.Factory;
import javax.inject.Provider;
import net.shandian.arms.integration.RepositoryManager;

public final class InventoryScanAddModelFactory implements Factory<InventoryScanAddModel> {
  private final Provider<RepositoryManager> appProvider;

  public InventoryScanAddModelFactory(Provider<RepositoryManager> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public InventoryScanAddModel get() {

        return createModel();
}

  public InventoryScanAddModel createModel() {
    return new InventoryScanAddModel(appProvider.get());
  }

  /**
   * Static factory method; it wraps the provider without calling it, so no model or manager exists
   * until get runs.
   */
  public static InventoryScanAddModelFactory create(Provider<RepositoryManager> appProvider) {

    return new InventoryScanAddModelFactory(appProvider);
  }
}
