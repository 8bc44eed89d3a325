package net.meldarix.app.inventory.di;

import java.util.List;

import net.meldarix.app.inventory.entity.MateriaDetail;

/**
 * Factory for the detail list from MaterialListModule.newDetailList; each get() calls the module
 * again.
 */
public final class MaterialDetailListFactory3 implements dagger.internal.Factory {
  private final MaterialListModule module;


    @Override
    public Object get() {
        return provideMaterialDetailList();
    }

    public MaterialDetailListFactory3(MaterialListModule module) {
    this.module = module;
  }



    /**
     * Throws NullPointerException with the given message if newDetailList returns null.
     */
    public List<MateriaDetail> provideMaterialDetailList() {
        return dagger.internal.Preconditions.checkNotNull(
                module.newDetailList(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MaterialDetailListFactory3 create(MaterialListModule module) {
        return new MaterialDetailListFactory3(module);
    }
}
