// Stand-in for the MVP framework net.shandian.arms (not served by Maven Central): puts the presenter a component built
// into its activity.
package net.shandian.arms.base;

public final class BaseActivityInjector {
    private BaseActivityInjector() {
    }

    public static <P> void injectPresenter(BaseActivity<P> activity, P presenter) {
        activity.mPresenter = presenter;
        activity.presenter = presenter;
    }
}
