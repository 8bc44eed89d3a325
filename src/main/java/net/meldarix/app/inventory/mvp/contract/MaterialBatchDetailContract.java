/*
 * Declares an empty view and an empty model for the material batch detail screen.
 */
package net.meldarix.app.inventory.mvp.contract;

import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface MaterialBatchDetailContract {
    interface MaterialBatchDetailView extends IView {
    }

    interface MaterialBatchDetailModel extends IModel {
    }
}
