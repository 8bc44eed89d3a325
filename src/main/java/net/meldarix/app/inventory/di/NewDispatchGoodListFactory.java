/*
 * Puts NewDispatchModule.provideGoodList behind Dagger's Factory interface, typed as ArrayList
 * rather than List. The shown module returns a new empty list on each call.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;

import net.meldarix.app.inventory.entity.GoodInfoEntity;

public final class NewDispatchGoodListFactory implements dagger.internal.Factory {
  private final NewDispatchModule module;


    @Override
    public Object get() {
        return provideGoodList();
    }

    public NewDispatchGoodListFactory(NewDispatchModule module) {
    this.module = module;
  }



    public ArrayList<GoodInfoEntity> provideGoodList() {
        // A null return from the module becomes a NullPointerException with the given message.
        return dagger.internal.Preconditions.checkNotNull(
                module.provideGoodList(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NewDispatchGoodListFactory create(NewDispatchModule module) {
        return new NewDispatchGoodListFactory(module);
    }
}
