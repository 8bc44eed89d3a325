/*
 * Gives MainActivity its menu adapter and its menu entries, a LinkedList of MenuInfoEntity.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import java.util.LinkedList;

import net.meldarix.app.inventory.adapter.MenuAdapter;
import net.meldarix.app.inventory.mvp.model.entity.MenuInfoEntity;

public final class MainActivityInjector {
  public static void injectMenuAdapter(MainActivity instance, MenuAdapter menuAdapter) {
    instance.menuAdapter = menuAdapter;
  }

  /**
   * The LinkedList is stored by reference; it is not copied.
   */
  public static void injectMenuList(MainActivity instance, LinkedList<MenuInfoEntity> menuList) {
    instance.menuList = menuList;
  }
}
