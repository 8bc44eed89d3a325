// Stand-in for the MVP framework net.shandian.arms (not served by Maven Central): the screens' base fragment.
// setupFragmentComponent (the presenter is injected) -> initView (the fragment's view) -> ButterKnife.bind -> initData;
// onDestroy destroys the presenter.
package net.shandian.arms.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.mvp.BasePresenter;
import net.shandian.arms.mvp.IView;
import net.shandian.arms.utils.ArmsUtils;

/**
 * onCreate runs setupFragmentComponent before onCreateView builds and binds the view; initData
 * waits for onActivityCreated, and onDestroy ends the presenter only when it is a BasePresenter.
 */
public abstract class BaseFragment<P> extends Fragment implements IView {
    protected P mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupFragmentComponent(ArmsUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    public void setupFragmentComponent(AppComponent appComponent) {
    }

    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter instanceof BasePresenter) {
            ((BasePresenter<?, ?>) mPresenter).onDestroy();
        }
    }
}
