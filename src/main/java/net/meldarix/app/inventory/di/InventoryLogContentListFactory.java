/*
 * Supplies a List of InventoryLogDetail.LogContent from InventoryLogModule.newLogList, calling the
 * module again on every get() with no caching in this factory, so any sharing of the list is
 * decided by the module.
 */
package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import net.meldarix.app.inventory.entity.InventoryLogDetail;

public final class InventoryLogContentListFactory implements Factory<List<InventoryLogDetail.LogContent>> {
    private final InventoryLogModule module;

    public InventoryLogContentListFactory(InventoryLogModule module) {
        this.module = module;
    }

    @Override
    public List<InventoryLogDetail.LogContent> get() {
        return provideLogContentList();
    }

    public List<InventoryLogDetail.LogContent> provideLogContentList() {
        // A null list from newLogList becomes an immediate NullPointerException with the message
        // below instead of reaching the injected field.
        return Preconditions.checkNotNull(module.newLogList(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static InventoryLogContentListFactory create(InventoryLogModule module) {
        return new InventoryLogContentListFactory(module);
    }
}
