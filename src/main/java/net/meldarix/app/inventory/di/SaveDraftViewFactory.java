/*
 * Hands out the SaveDraftContract view by calling SaveDraftModule.provideView() on each get(); if
 * that returns null, for example because the module was given a null view, get() throws
 * NullPointerException instead of returning it.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.meldarix.app.inventory.mvp.contract.SaveDraftContract;

public final class SaveDraftViewFactory implements Factory<SaveDraftContract.SaveDraftView> {
  private final SaveDraftModule module;

  public SaveDraftViewFactory(SaveDraftModule module) {
    this.module = module;
  }

  @Override
  public SaveDraftContract.SaveDraftView get() {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SaveDraftViewFactory create(SaveDraftModule module) {
    return new SaveDraftViewFactory(module);
  }
}
