/*
 * Gives the save-draft screen view and model types that only inherit IView and IModel.
 */
package net.meldarix.app.inventory.mvp.contract;

import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

/**
 * Both interfaces are empty.
 */
public interface SaveDraftContract {
    interface SaveDraftView extends IView {
    }

    interface SaveDraftModel extends IModel {
    }
}
