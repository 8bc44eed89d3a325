// Stand-in for the MVP framework net.shandian.arms (not served by Maven Central): a model holding the repository
// manager (under both field names the models use). It observes its view's lifecycle, so @OnLifecycleEvent methods run.
package net.shandian.arms.mvp;

import android.arch.lifecycle.LifecycleObserver;

import net.shandian.arms.integration.IRepositoryManager;

public class BaseModel implements IModel, LifecycleObserver {
    protected IRepositoryManager mRepositoryManager;
    protected IRepositoryManager repositoryManager;

    public BaseModel(IRepositoryManager repositoryManager) {
        this.mRepositoryManager = repositoryManager;
        this.repositoryManager = repositoryManager;
    }

    @Override
    public void onDestroy() {
    }
}
