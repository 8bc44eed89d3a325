/*
 * Declares the main screen's model: menu and user lists, plus inventory checks for goods and for
 * materials. Its view adds nothing to IView.
 */
package net.meldarix.app.inventory.mvp.contract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.CheckInventoryResult;
import net.meldarix.app.inventory.mvp.model.entity.MenuInfoEntity;
import net.meldarix.app.inventory.mvp.model.entity.UserInfoEntity;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface MainContract {
    interface MainView extends IView {
    }

    interface MainModel extends IModel {
        /**
         * The showError flag is passed with the menu version.
         */
        Observable<List<MenuInfoEntity>> getMenuList(String menuVersion, boolean showError);

        Observable<List<UserInfoEntity>> getUserList(String orgId);

        /**
         * The goods check and the material check both yield CheckInventoryResult, so one handler
         * can read either.
         */
        Observable<CheckInventoryResult> checkInventory(HashMap<String, String> params);

        Observable<CheckInventoryResult> checkMaterialInventory(HashMap<String, String> params);
    }
}
