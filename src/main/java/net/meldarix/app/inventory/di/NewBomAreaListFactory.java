/*
 * Puts NewBomModule.provideEmptyAreas behind Dagger's Factory interface as a source of AreaBean
 * lists. The shown module builds a new ArrayList on each call, so each get() hands back a separate
 * empty list.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import net.meldarix.app.inventory.entity.WareHouseEntity;

public final class NewBomAreaListFactory implements dagger.internal.Factory {
  private final NewBomModule module;


    @Override
    public Object get() {
        return provideAreaList();
    }

    public NewBomAreaListFactory(NewBomModule module) {
    this.module = module;
  }



    public List<WareHouseEntity.AreaBean> provideAreaList() {
        // Throws NullPointerException with the given message if the module returns null.
        return dagger.internal.Preconditions.checkNotNull(
                module.provideEmptyAreas(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NewBomAreaListFactory create(NewBomModule module) {
        return new NewBomAreaListFactory(module);
    }
}
