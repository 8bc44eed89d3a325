/*
 * Declares one injection method, inject, that accepts a MaterialManagerActivity instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.MaterialManagerActivity;

/**
 * Description : 物料管理
 */


public interface MaterialManagerComponent {
    void inject(MaterialManagerActivity activity);
}
