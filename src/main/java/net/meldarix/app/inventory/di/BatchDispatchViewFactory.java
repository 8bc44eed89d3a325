/*
 * Supplies the batch-dispatch view for injection by returning the view stored in
 * BatchDispatchModule on each get().
 */
package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.BatchDispatchContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BatchDispatchViewFactory implements Factory<BatchDispatchContract.BatchDispatchView> {
  private final BatchDispatchModule module;

  public BatchDispatchViewFactory(BatchDispatchModule module) {
    this.module = module;
  }

  @Override
  public BatchDispatchContract.BatchDispatchView get() {
    // A module constructed with a null view makes checkNotNull throw NullPointerException here
    // rather than handing out null.
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BatchDispatchViewFactory create(
      BatchDispatchModule module) {
    return new BatchDispatchViewFactory(module);
  }
}
