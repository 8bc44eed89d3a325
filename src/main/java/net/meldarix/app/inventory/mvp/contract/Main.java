package net.meldarix.app.inventory.mvp.contract;

import io.a.i_2;

import java.util.HashMap;
import java.util.List;

import net.meldarix.app.inventory.mvp.model.entity.CheckInventoryResult;
import net.meldarix.app.inventory.mvp.model.entity.MenuInfoEntity;
import net.meldarix.app.inventory.mvp.model.entity.UserInfoEntity;
import net.shandian.arms.mvp.IModel;
import net.shandian.arms.mvp.IView;

public interface Main {
    interface MainView extends IView {
    }

    interface MainModel2 extends IModel {
        /**
         * showError is a flag passed beside the version.
         */
        i_2<List<MenuInfoEntity>> getMenuList(String menuVersion, boolean showError);

        /**
         * Keyed by orgId alone, with no parameter map.
         */
        i_2<List<UserInfoEntity>> getUserInfo(String orgId);

        i_2<CheckInventoryResult> checkInventory(HashMap<String, String> params);

        /**
         * Plain and material checks share the CheckInventoryResult type.
         */
        i_2<CheckInventoryResult> checkMaterialInventory(HashMap<String, String> params);
    }
}
