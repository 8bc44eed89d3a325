/*
 * Puts NewBomModule.provideEmptyWares behind Dagger's Factory interface. With the shown module,
 * each get() yields a new empty ArrayList of Ware.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import net.meldarix.app.inventory.entity.Ware;

public final class NewBomWareListFactory implements dagger.internal.Factory {
  private final NewBomModule module;


    @Override
    public Object get() {
        return provideEmptyWares();
    }

    public NewBomWareListFactory(NewBomModule module) {
    this.module = module;
  }



    public List<Ware> provideEmptyWares() {
        // A null from the module raises NullPointerException with the given message.
        return dagger.internal.Preconditions.checkNotNull(
                module.provideEmptyWares(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NewBomWareListFactory create(NewBomModule module) {
        return new NewBomWareListFactory(module);
    }
}
