/*
 * Holds the scan-and-add view and supplies what the scan screen's factories request: the view, an
 * RxPermissions built from the view's activity, a GoodsAddAdapter around a given list, a new
 * lib_zxing CaptureFragment, an empty ArrayList and an empty String-keyed HashMap of
 * GoodInfoEntity, and the model. Every method except getView and provideModel creates a new object
 * per call. The view field is the only state.
 */
package net.meldarix.app.inventory.di;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.meldarix.app.inventory.entity.GoodInfoEntity;
import net.meldarix.app.inventory.mvp.contract.InventoryScanAddContract;
import net.meldarix.app.inventory.mvp.model.InventoryScanAddModel;
import net.meldarix.app.inventory.mvp.ui.adapter.GoodsAddAdapter;

public class InventoryScanAddModule {
    private InventoryScanAddContract.InventoryScanAddView view;

    /**
     * 构建InventoryScanAddModule时,将View的实现类传进来,这样就可以提供View的依赖
     */
    public InventoryScanAddModule(InventoryScanAddContract.InventoryScanAddView view) {
        this.view = view;
    }

    InventoryScanAddContract.InventoryScanAddView getView() {
        return this.view;
    }

    RxPermissions provideLoadingHelper() {
        // Dereferences the view, so it needs a non-null view that can return its activity when
        // called.
        return new RxPermissions(view.getActivity());
    }

    GoodsAddAdapter provideAdapter(ArrayList<GoodInfoEntity> items) {
        return new GoodsAddAdapter(items);
    }

    CaptureFragment provideScanHandler() {
        // A new fragment per call, so each injection receives its own CaptureFragment instance.
        return new CaptureFragment();
    }

    ArrayList<GoodInfoEntity> provideDataList() {
        return new ArrayList<>();
    }

    Map<String, GoodInfoEntity> provideGoodsMap() {
        // HashMap does not keep insertion order, so code iterating this map cannot rely on the
        // order in which goods were added.
        return new HashMap<>();
    }

    InventoryScanAddContract.InventoryScanAddModel provideModel(InventoryScanAddModel model) {
        return model;
    }

}
