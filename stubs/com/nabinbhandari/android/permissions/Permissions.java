/*
 * Stand-in for nabinbhandari Android-Permissions (com.nabinbhandari.android:permissions, not served
 * by Maven Central). check() calls onGranted at once when the permission is held. Otherwise it asks
 * for it through the activity (a headless fragment, PermissionsFragment, makes the request and gets
 * the answer), after showing the rationale first when one is given and the system says to, and
 * calls onGranted or onDenied when the answer arrives. Without a FragmentActivity to ask through,
 * the handler hears onDenied.
 */
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

public class Permissions {
    private Permissions() {
    }

    public static void check(Context context, String permission, String rationale, PermissionHandler handler) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            handler.onGranted();
            return;
        }
        FragmentActivity activity = findActivity(context);
        // The library starts its own activity instead, so it can ask from any context.
        if (activity == null || activity.isFinishing()) {
            ArrayList<String> denied = new ArrayList<>();
            denied.add(permission);
            handler.onDenied(context, denied);
            return;
        }
        PermissionsFragment fragment = new PermissionsFragment();
        fragment.request(context, permission, rationale, handler);
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, PermissionsFragment.TAG)
                .commitAllowingStateLoss();
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) return (FragmentActivity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
