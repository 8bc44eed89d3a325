package net.meldarix.app.inventory.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import net.meldarix.app.inventory.mvp.contract.IncomingBatchContract;
import net.meldarix.app.inventory.mvp.model.IncomBatchInfoModel;

/**
 * Exposes IncomBatchInfoModel as IncomingBatchContract.Model. The module passes it through
 * unchanged.
 */
public final class IncomingBatchModelFactory implements Factory<IncomingBatchContract.Model> {
    private final IncomingBatchModule module;
    private final Provider<IncomBatchInfoModel> provider;

    @Override public IncomingBatchContract.Model get() {
        return provideBatchModel();
    }

    public IncomingBatchModelFactory(IncomingBatchModule module, Provider<IncomBatchInfoModel> provider) {
        this.module = module;
        this.provider = provider;
    }

    public IncomingBatchContract.Model provideBatchModel() {
        // No caching: each get() asks the provider again, so whether callers share one model
        // depends on how that provider is scoped.
        IncomingBatchContract.Model result = module.provideModel(provider.get());
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static IncomingBatchModelFactory create(IncomingBatchModule module, Provider<IncomBatchInfoModel> provider) {
        return new IncomingBatchModelFactory(module, provider);
    }
}
