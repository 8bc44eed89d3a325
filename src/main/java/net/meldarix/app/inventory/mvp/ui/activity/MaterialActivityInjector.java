/*
 * Stores a MaterialSelectAdapter in MaterialActivity's materialAdapter field by direct assignment.
 */
package net.meldarix.app.inventory.mvp.ui.activity;

import net.meldarix.app.inventory.mvp.ui.adapter.MaterialSelectAdapter;

public final class MaterialActivityInjector {
  public static void injectMaterialAdapter(MaterialActivity instance,
      MaterialSelectAdapter materialAdapter) {
    instance.materialAdapter = materialAdapter;
  }
}
