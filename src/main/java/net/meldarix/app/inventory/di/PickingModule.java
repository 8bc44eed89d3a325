/*
 * Holds a MaterialManagerView and supplies, on each call, a LinearLayoutManager built from that
 * view's activity, a new empty Picking list, and a PickingAdapter around a given list. It also
 * returns the given MaterialManagerModel typed as MaterialManagerContract.Model.
 */
package net.meldarix.app.inventory.di;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.meldarix.app.inventory.entity.Picking;
import net.meldarix.app.inventory.mvp.contract.MaterialManagerContract;
import net.meldarix.app.inventory.mvp.model.MaterialManagerModel;
import net.meldarix.app.inventory.mvp.ui.adapter.PickingAdapter;

public class PickingModule {

    private MaterialManagerContract.MaterialManagerView view;


    public PickingModule(MaterialManagerContract.MaterialManagerView view) {
        this.view = view;
    }

    MaterialManagerContract.MaterialManagerView getView() {
        return view;
    }

    RecyclerView.LayoutManager provideLayoutManager(){

        // Calls view.getActivity() at provide time, so the view must be non-null and able to
        // return its activity when this runs. Each call yields a new LinearLayoutManager.
        return  new LinearLayoutManager(view.getActivity());
    }

    List<Picking> provideEmptyPickings() {
        return new ArrayList<>();
    }
   PickingAdapter provideAdapter(List<Picking> pickingList) {
          return new PickingAdapter(pickingList);
      }


    MaterialManagerContract.Model providePresenter(MaterialManagerModel model) {
        return model;
    }



}
