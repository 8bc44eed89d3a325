/*
 * Puts MaterialListModule.newDetailList behind Dagger's Factory interface. Each get() calls the
 * module again and throws NullPointerException if it returns null.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import net.meldarix.app.inventory.entity.MateriaDetail;

public final class MaterialListDetailListFactory implements dagger.internal.Factory {
  /**
   * One module instance per factory, and every request goes back to it.
   */
  private final MaterialListModule module;


    @Override
    public Object get() {
        return provideMaterialDetailList();
    }

    public MaterialListDetailListFactory(MaterialListModule module) {
    this.module = module;
  }



    public List<MateriaDetail> provideMaterialDetailList() {
        return dagger.internal.Preconditions.checkNotNull(
                module.newDetailList(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MaterialListDetailListFactory create(MaterialListModule module) {
        return new MaterialListDetailListFactory(module);
    }
}
