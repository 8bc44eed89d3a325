/*
 * Returns the NewBomView held by NewBomModule, the same object on each get(), and throws
 * NullPointerException if the module holds null.
 */
package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.NewBomContract;

public final class NewBomViewFactory implements dagger.internal.Factory {
  private final NewBomModule module;

    @Override
    public Object get() {
        return provideView();
    }

    public NewBomViewFactory(NewBomModule module) {
    this.module = module;
  }



    /**
     * Typed accessor; get() returns the same value as an Object.
     */
    public NewBomContract.NewBomView provideView() {
        return dagger.internal.Preconditions.checkNotNull(
                module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NewBomViewFactory create(NewBomModule module) {
        return new NewBomViewFactory(module);
    }
}
