/*
 * Holds the main view and supplies the view, a new empty LinkedList of MenuInfoEntity per call, a
 * MenuAdapter wrapped around a given list, and the concrete MainModel bound to its contract
 * interface.
 */
package net.meldarix.app.inventory.di;

import java.util.LinkedList;

import net.meldarix.app.inventory.adapter.MenuAdapter;
import net.meldarix.app.inventory.mvp.contract.MainContract;
import net.meldarix.app.inventory.mvp.model.MainModel;
import net.meldarix.app.inventory.mvp.model.entity.MenuInfoEntity;

public class MainModule {
    /**
     * Set once in the constructor and only returned by getView; nothing in this module
     * dereferences it.
     */
    private MainContract.MainView view;

    /**
     * 构建MainModule时,将View的实现类传进来,这样就可以提供View的依赖
     */
    public MainModule(MainContract.MainView view) {
        this.view = view;
    }

    MainContract.MainView getView() {
        return this.view;
    }

    LinkedList<MenuInfoEntity> provideMenuList() {
        return new LinkedList<>();
    }

    MenuAdapter provideMenuAdapter(LinkedList<MenuInfoEntity> items) {
        // Wraps exactly the list passed in; tying it to the list from provideMenuList is left to
        // the caller.
        return new MenuAdapter(items);
    }

    MainContract.MainModel provideModel(MainModel model) {
        return model;
    }

}
