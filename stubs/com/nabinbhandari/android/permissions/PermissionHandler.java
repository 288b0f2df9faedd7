/*
 * Stand-in for nabinbhandari Android-Permissions (com.nabinbhandari.android:permissions, not served
 * by Maven Central): what Permissions.check reports to. onGranted when the permission is held or
 * has just been granted; onDenied, with the permissions refused, otherwise.
 */
package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

public abstract class PermissionHandler {
    public abstract void onGranted();

    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    }
}
