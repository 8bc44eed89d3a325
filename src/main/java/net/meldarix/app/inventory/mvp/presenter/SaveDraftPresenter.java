package net.meldarix.app.inventory.mvp.presenter;

import net.meldarix.app.inventory.mvp.contract.SaveDraftContract;
import net.shandian.arms.mvp.BasePresenter;

/**
 * The save-draft screen writes its draft to the local store itself; the presenter only passes the
 * model and view to BasePresenter.
 */
public class SaveDraftPresenter extends BasePresenter<SaveDraftContract.SaveDraftModel2, SaveDraftContract.SaveDraftView> {

    public SaveDraftPresenter(SaveDraftContract.SaveDraftModel2 model, SaveDraftContract.SaveDraftView rootView) {
        super(model, rootView);
    }
}
