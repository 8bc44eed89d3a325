// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served by Maven Central): only handed around as a type;
// net.shandian.arms.utils.PermissionUtil does the permission work.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

public class RxPermissions {
    public RxPermissions(Activity activity) {
    }

    public RxPermissions(FragmentActivity activity) {
    }
}
