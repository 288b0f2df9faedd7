/*
 * Stand-in for nabinbhandari Android-Permissions (com.nabinbhandari.android:permissions, not served
 * by Maven Central): the headless fragment through which Permissions.check asks for a permission.
 * It shows the rationale if there is one to show, makes the request, hands the answer to the
 * handler and removes itself. One recreated without a request (after the process died) just goes.
 */
package com.nabinbhandari.android.permissions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Asks for one permission through a headless fragment that removes itself once answered, whereas
 * the library itself makes the request from its own PermissionsActivity. Cancelling the rationale
 * dialog, or an empty result from an interrupted request, reaches the handler as onDenied for that
 * permission.
 */
public class PermissionsFragment extends Fragment {
    static final String TAG = "com.nabinbhandari.android.permissions.PermissionsFragment";
    private static final int REQUEST_CODE = 6937;

    private Context context;
    private String permission;
    private String rationale;
    private PermissionHandler handler;

    void request(Context context, String permission, String rationale, PermissionHandler handler) {
        this.context = context;
        this.permission = permission;
        this.rationale = rationale;
        this.handler = handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (handler == null) {
            finish();
        } else if (rationale != null && shouldShowRequestPermissionRationale(permission)) {
            new AlertDialog.Builder(requireActivity())
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissions(new String[]{permission}, REQUEST_CODE);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            answer(new String[]{permission}, new int[]{PackageManager.PERMISSION_DENIED});
                        }
                    })
                    .setCancelable(false)
                    .show();
        } else {
            requestPermissions(new String[]{permission}, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE) answer(permissions, grantResults);
    }

    private void answer(String[] permissions, int[] grantResults) {
        PermissionHandler handler = this.handler;
        this.handler = null;
        finish();
        if (handler == null) return;
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // an empty answer means the request was interrupted: nothing was granted
        if (permissions.length == 0) denied.add(permission);
        if (denied.isEmpty()) handler.onGranted(); else handler.onDenied(context, denied);
    }

    private void finish() {
        if (isAdded()) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
