/*
 * Declares one injection method, inject, for a LoginActivity instance.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.LoginActivity;

/**
 * Description : 登录
 */

public interface LoginComponent {
    void inject(LoginActivity loginActivity);
}
