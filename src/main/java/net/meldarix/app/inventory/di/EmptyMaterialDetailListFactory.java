/*
 * Puts MaterialModule.provideEmptyMaterialDetails behind Dagger's raw Factory interface; create is
 * a static shorthand for the constructor.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import net.meldarix.app.inventory.entity.MateriaDetail;

/**
 * Supplies MaterialModule's empty detail list; every get() creates a separate ArrayList, so
 * callers never share one.
 */
public final class EmptyMaterialDetailListFactory implements dagger.internal.Factory {
  /**
   * The factory keeps the module and asks it again on each call; it never caches the list it got.
   */
  private final MaterialModule module;


    @Override
    public Object get() {
        return provideEmptyMaterialDetails();
    }

    public EmptyMaterialDetailListFactory(MaterialModule module) {
    this.module = module;
  }



    public List<MateriaDetail> provideEmptyMaterialDetails() {
        // A null from the module raises NullPointerException here. MaterialModule's own version
        // returns a new ArrayList.
        return dagger.internal.Preconditions.checkNotNull(
                module.provideEmptyMaterialDetails(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static EmptyMaterialDetailListFactory create(MaterialModule module) {
        return new EmptyMaterialDetailListFactory(module);
    }
}
