/*
 * Puts NewBomModule.provideEmptyMaterialDetails behind Dagger's Factory interface. The shown
 * module builds a new ArrayList on each call, so two get() calls return separate lists.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import net.meldarix.app.inventory.entity.MateriaDetail;

public final class NewBomEmptyMaterialListFactory implements dagger.internal.Factory {
  private final NewBomModule module;


    @Override
    public Object get() {
        return provideEmptyMaterialDetails();
    }

    public NewBomEmptyMaterialListFactory(NewBomModule module) {
    this.module = module;
  }



    public List<MateriaDetail> provideEmptyMaterialDetails() {
        // Throws NullPointerException with the given message if the module returns null.
        return dagger.internal.Preconditions.checkNotNull(
                module.provideEmptyMaterialDetails(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NewBomEmptyMaterialListFactory create(NewBomModule module) {
        return new NewBomEmptyMaterialListFactory(module);
    }
}
