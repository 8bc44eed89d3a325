/*
 * Provides a Map of String to GoodInfoEntity through InventoryScanAddModule.provideGoodsMap, which
 * returns a new empty HashMap per call, so every get() yields a separate, mutable, empty map.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import net.meldarix.app.inventory.entity.GoodInfoEntity;

public final class InventoryScanMapFactory implements Factory<Map<String, GoodInfoEntity>> {
    private final InventoryScanAddModule module;

    public InventoryScanMapFactory(InventoryScanAddModule module) {
        this.module = module;
    }

    @Override
    public Map<String, GoodInfoEntity> get() {
        return provideGoodsMap();
    }

    public Map<String, GoodInfoEntity> provideGoodsMap() {
        // The module shown never returns null, so the check only preserves the non-null contract
        // if provideGoodsMap changes.
        return Preconditions.checkNotNull(module.provideGoodsMap(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InventoryScanMapFactory create(InventoryScanAddModule module) {
        return new InventoryScanMapFactory(module);
    }
}
