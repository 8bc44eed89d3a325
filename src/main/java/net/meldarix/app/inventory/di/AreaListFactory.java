/*
 * Puts CategoryListModule.provideAreaList behind Dagger's Factory interface. Both get() and
 * provideAreaList call the module again on each request and reject a null result.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import net.meldarix.app.inventory.entity.WareHouseEntity;

public final class AreaListFactory implements dagger.internal.Factory {
  private final CategoryListModule module;


    @Override
    public Object get() {
        return provideAreaList();
    }

    public AreaListFactory(CategoryListModule module) {
    this.module = module;
  }



    public List<WareHouseEntity.AreaBean> provideAreaList() {
        // Preconditions.checkNotNull throws NullPointerException with the given message when the
        // module returns null, so callers always receive a non-null list.
        return dagger.internal.Preconditions.checkNotNull(
                module.provideAreaList(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AreaListFactory create(CategoryListModule module) {
        return new AreaListFactory(module);
    }
}
