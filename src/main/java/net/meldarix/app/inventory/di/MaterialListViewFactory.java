/*
 * Hands out the view that MaterialListModule holds, through getView and behind Dagger's Factory
 * interface. A null view is rejected with NullPointerException on each request.
 */
package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.MaterialListContract;

public final class MaterialListViewFactory implements dagger.internal.Factory {
  private final MaterialListModule module;

    @Override
    public Object get() {
        return provideMaterialListView();
    }

    public MaterialListViewFactory(MaterialListModule module) {
    this.module = module;
  }



    /**
     * Returns the typed MaterialListContract.View; get() returns the same value as an untyped
     * Object.
     */
    public MaterialListContract.View provideMaterialListView() {
        return dagger.internal.Preconditions.checkNotNull(
                module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MaterialListViewFactory create(MaterialListModule module) {
        return new MaterialListViewFactory(module);
    }
}
