/*
 * Injection contract: one method that supplies dependencies to an AuditListActivity.
 */
package net.meldarix.app.inventory.component;

import net.meldarix.app.inventory.mvp.ui.activity.AuditListActivity;

public interface AuditListComponent {
    void inject(AuditListActivity activity);
}
