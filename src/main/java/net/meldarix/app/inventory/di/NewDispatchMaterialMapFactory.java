/*
 * Puts NewDispatchModule.provideMaterialMap behind Dagger's Factory interface. With the shown
 * module, each get() returns a separate empty HashMap from String to MateriaDetail.
 */
package net.meldarix.app.inventory.di;

import java.util.Map;

import net.meldarix.app.inventory.entity.MateriaDetail;

public final class NewDispatchMaterialMapFactory implements dagger.internal.Factory {
  private final NewDispatchModule module;


    @Override
    public Object get() {
        return provideMaterialMap();
    }

    public NewDispatchMaterialMapFactory(NewDispatchModule module) {
    this.module = module;
  }



    public Map<String, MateriaDetail> provideMaterialMap() {
        // Throws NullPointerException with the given message if the module returns null.
        return dagger.internal.Preconditions.checkNotNull(
                module.provideMaterialMap(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NewDispatchMaterialMapFactory create(NewDispatchModule module) {
        return new NewDispatchMaterialMapFactory(module);
    }
}
