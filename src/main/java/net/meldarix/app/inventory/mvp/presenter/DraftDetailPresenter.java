/*
 * Ties the draft detail model and view through the base presenter with no requests of its own;
 * onDestroy only defers to the base class.
 */
package net.meldarix.app.inventory.mvp.presenter;

import net.meldarix.app.inventory.mvp.contract.DraftDetailContract;
import net.shandian.arms.mvp.BasePresenter;

public class DraftDetailPresenter extends BasePresenter<DraftDetailContract.DraftDetailModel, DraftDetailContract.DraftDetailView> {

    public DraftDetailPresenter(DraftDetailContract.DraftDetailModel model, DraftDetailContract.DraftDetailView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
