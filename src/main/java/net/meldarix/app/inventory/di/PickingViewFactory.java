/*
 * Connects PickingModule.getView to Dagger's raw Factory interface; get() returns provideView's
 * result as an Object.
 */
package net.meldarix.app.inventory.di;

import net.meldarix.app.inventory.mvp.contract.MaterialManagerContract;

/**
 * Returns the MaterialManagerView given to PickingModule's constructor; every get() gives that same
 * object.
 */
public final class PickingViewFactory implements dagger.internal.Factory {
  private final PickingModule module;

    @Override
    public Object get() {
        return provideView();
    }

    public PickingViewFactory(PickingModule module) {
    this.module = module;
  }



    public MaterialManagerContract.MaterialManagerView provideView() {
        // If PickingModule was constructed with null, every call throws NullPointerException with
        // the given message.
        return dagger.internal.Preconditions.checkNotNull(
                module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PickingViewFactory create(PickingModule module) {
        return new PickingViewFactory(module);
    }
}
