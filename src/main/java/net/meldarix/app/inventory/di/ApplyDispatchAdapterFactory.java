/*
 * Builds the ApplyDetailAdapter for dispatch entries. It fetches a list of
 * ApplyDispatchEntity.ListBean from its provider and passes it to
 * ApplyDetailModule.provideDispatchAdapter. Each get repeats both steps, so nothing here keeps one
 * adapter across calls.
 */
package net.meldarix.app.inventory.di;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import net.meldarix.app.inventory.mvp.model.entity.ApplyDispatchEntity;
import net.meldarix.app.inventory.mvp.ui.adapter.ApplyDetailAdapter;

public final class ApplyDispatchAdapterFactory implements Factory<ApplyDetailAdapter> {
    private final ApplyDetailModule module;
    /**
     * Supplies the list the adapter is built on; the adapter shares its list with other consumers
     * only if this provider hands out the same instance each time.
     */
    private final Provider<List<ApplyDispatchEntity.ListBean>> provider;

    @Override
    public ApplyDetailAdapter get() {
        return provideApplyDispatchAdapter();
    }

    public ApplyDispatchAdapterFactory(ApplyDetailModule module, Provider<List<ApplyDispatchEntity.ListBean>> provider) {
        this.module = module;
        this.provider = provider;
    }

    public ApplyDetailAdapter provideApplyDispatchAdapter() {
        // A null adapter from the module is turned into a NullPointerException with this message
        // instead of being injected.
        return Preconditions.checkNotNull(module.provideDispatchAdapter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApplyDispatchAdapterFactory create(ApplyDetailModule module, Provider<List<ApplyDispatchEntity.ListBean>> provider) {
        return new ApplyDispatchAdapterFactory(module, provider);
    }
}
