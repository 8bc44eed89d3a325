/*
 * Declares two separately named injection methods, injectMaterial and injectMaterialAddList,
 * taking a MaterialActivity and a MaterialAddListActivity respectively.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.MaterialActivity;
import net.meldarix.app.inventory.mvp.ui.activity.MaterialAddListActivity;

public interface MaterialComponent {

    void injectMaterial(MaterialActivity activity);

    void injectMaterialAddList(MaterialAddListActivity activity);
}
