/*
 * Puts PickingModule.provideEmptyPickings behind Dagger's Factory interface. With the shown
 * module, each get() returns a new empty ArrayList of Picking.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import net.meldarix.app.inventory.entity.Picking;

public final class PickingListFactory implements dagger.internal.Factory {
  private final PickingModule module;


    @Override
    public Object get() {
        return provideEmptyPickings();
    }

    public PickingListFactory(PickingModule module) {
    this.module = module;
  }



    public List<Picking> provideEmptyPickings() {
        // A null from the module raises NullPointerException with the given message.
        return dagger.internal.Preconditions.checkNotNull(
                module.provideEmptyPickings(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PickingListFactory create(PickingModule module) {
        return new PickingListFactory(module);
    }
}
