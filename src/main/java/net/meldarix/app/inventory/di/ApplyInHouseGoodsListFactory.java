/*
 * Provides the ArrayList of GoodInfoEntity from ApplyInHouseModule.provideGoodInfoList, which
 * creates a new empty list on each call. Two consumers that each call get therefore hold different
 * lists.
 */
package net.meldarix.app.inventory.di;

import java.util.ArrayList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.meldarix.app.inventory.entity.GoodInfoEntity;

public final class ApplyInHouseGoodsListFactory implements Factory<ArrayList<GoodInfoEntity>> {
    private final ApplyInHouseModule module;

    @Override
    public ArrayList<GoodInfoEntity> get() {
        return provideGoodInfoList();
    }

    public ApplyInHouseGoodsListFactory(ApplyInHouseModule module) {
        this.module = module;
    }

    public ArrayList<GoodInfoEntity> provideGoodInfoList() {
        // The shown module never returns null here, so this check passes; it would throw a
        // NullPointerException with this message otherwise.
        return Preconditions.checkNotNull(module.provideGoodInfoList(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplyInHouseGoodsListFactory create(ApplyInHouseModule module) {
        return new ApplyInHouseGoodsListFactory(module);
    }
}
