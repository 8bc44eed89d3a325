/*
 * Connects MaterialModule.getView to Dagger's Factory interface; get() delegates to provideView.
 */
package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.MaterialContract;

/**
 * Returns the MaterialView given to MaterialModule's constructor, the same object on every
 * get().
 */
public final class MaterialViewFactory implements dagger.internal.Factory {
  private final MaterialModule module;

    @Override
    public Object get() {
        return provideView();
    }

    public MaterialViewFactory(MaterialModule module) {
    this.module = module;
  }



    public MaterialContract.MaterialView provideView() {
        // If the module was built with a null view, each call throws NullPointerException with the
        // given message rather than returning null.
        return dagger.internal.Preconditions.checkNotNull(
                module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MaterialViewFactory create(MaterialModule module) {
        return new MaterialViewFactory(module);
    }
}
