/*
 * Sets up an activity that injects its dependencies and shows a fixed layout, with no data
 * loading. setupActivityComponent builds a component with a module wrapping this view and injects
 * into it, and getLayoutId supplies the layout.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.component.DaggerGoodsBatchListForUseComponent;
import net.meldarix.app.inventory.di.GoodsBatchListForUseModule;
import net.meldarix.app.inventory.mvp.contract.GoodsBatchListForUseContract;
import net.meldarix.app.inventory.mvp.presenter.GoodsBatchListForUsePresenter;
import net.shandian.arms.di.component.AppComponent;
import net.shandian.arms.base.BaseActivity;

public class GoodsBatchListForUseActivity extends BaseActivity<GoodsBatchListForUsePresenter> implements GoodsBatchListForUseContract.GoodsBatchListForUseView {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerGoodsBatchListForUseComponent.builder()
                .appComponent(appComponent)
                .module(new GoodsBatchListForUseModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_goods_batch_list_for_use;
    }

    /**
     * Empty, so the screen shows only what the layout itself defines.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }
}
