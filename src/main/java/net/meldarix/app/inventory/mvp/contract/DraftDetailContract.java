/*
 * Empty MVP pair for the draft detail screen; no methods beyond IView and IModel.
 */
package net.meldarix.app.inventory.mvp.contract;

import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface DraftDetailContract {
    public interface DraftDetailView extends IView {

    }

    public interface DraftDetailModel extends IModel {

    }
}
