// Stand-in for XXPermissions (com.hjq.permissions, not served here): the result callback.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /**
     * @param permissions the permissions the host granted
     * @param all         whether every permission asked for was granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * @param permissions the permissions the host refused
     * @param never       whether the host will not ask the user again (denied for good)
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
