/*
 * Puts NewDispatchModule.provideGoodMap behind Dagger's Factory interface as a source of
 * String-keyed GoodInfoEntity maps. The shown module returns a new empty HashMap on each call, so
 * get() results are not shared.
 */
package net.meldarix.app.inventory.di;

import java.util.Map;

import net.meldarix.app.inventory.entity.GoodInfoEntity;

public final class NewDispatchGoodMapFactory implements dagger.internal.Factory {
  private final NewDispatchModule module;


    @Override
    public Object get() {
        return provideGoodMap();
    }

    public NewDispatchGoodMapFactory(NewDispatchModule module) {
    this.module = module;
  }



    public Map<String, GoodInfoEntity> provideGoodMap() {
        // A null from the module throws NullPointerException here, with the given message.
        return dagger.internal.Preconditions.checkNotNull(
                module.provideGoodMap(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static NewDispatchGoodMapFactory create(NewDispatchModule module) {
        return new NewDispatchGoodMapFactory(module);
    }
}
