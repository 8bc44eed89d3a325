/*
 * Puts NewDispatchModule.provideEmptyMaterialDetails behind Dagger's Factory interface under the
 * name provideMaterialDetails. Each get() asks the module again, and in the shown code the module
 * builds a new empty ArrayList.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import net.meldarix.app.inventory.entity.MateriaDetail;

public final class NewDispatchMaterialListFactory implements dagger.internal.Factory {
  private final NewDispatchModule module;


    @Override
    public Object get() {
        return provideMaterialDetails();
    }

    public NewDispatchMaterialListFactory(NewDispatchModule module) {
    this.module = module;
  }



    public List<MateriaDetail> provideMaterialDetails() {
        // A null from the module becomes a NullPointerException with the given message.
        return dagger.internal.Preconditions.checkNotNull(
                module.provideEmptyMaterialDetails(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NewDispatchMaterialListFactory create(NewDispatchModule module) {
        return new NewDispatchMaterialListFactory(module);
    }
}
