package net.meldarix.app.inventory.mvp.presenter;

import net.meldarix.app.inventory.mvp.contract.SaveDraftContract;
import net.shandian.arms.mvp.BasePresenter;

/**
 * The save-draft screen writes its draft to the local store itself; the presenter only passes the
 * model and view to BasePresenter.
 */
public class SaveDraftPresenter extends BasePresenter<SaveDraftContract.SaveDraftModel, SaveDraftContract.SaveDraftView> {

    public SaveDraftPresenter(SaveDraftContract.SaveDraftModel model, SaveDraftContract.SaveDraftView rootView) {
        super(model, rootView);
    }
}
