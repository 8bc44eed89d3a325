// Stand-in for the MVP framework net.shandian.arms (not served by Maven Central): puts the presenter a component built
// into its fragment.
package net.shandian.arms.base;

public final class BaseFragmentInjector {
    private BaseFragmentInjector() {
    }

    public static <P> void injectPresenter(BaseFragment<P> fragment, P presenter) {
        fragment.mPresenter = presenter;
    }
}
