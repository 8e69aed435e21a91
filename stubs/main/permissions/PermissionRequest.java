package permissions;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * Stand-in for the permission helper library that the app calls, which can't be had here: written from its callers, over the Android permission API.
 * One runtime permission of an activity; create it before the activity starts (it registers for
 * the permission's result). request() grants at once what is already granted, shows the rationale
 * where the system asks for one, and otherwise asks; a denial tells onDenied whether it is for
 * good (the system will not ask again).
 */
public class PermissionRequest {
    private final ComponentActivity activity;
    private final String permission;
    private final ActivityResultLauncher<String> launcher;
    private Consumer<PermissionRequest> rationale;
    private BiConsumer<PermissionRequest, Boolean> denied;
    private Consumer<PermissionRequest> granted;

    public PermissionRequest(final ComponentActivity activity, final String permission) {
        this.activity = activity;
        this.permission = permission;
        this.launcher = activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                this::onResult);
    }

    public PermissionRequest onRationale(final Consumer<PermissionRequest> callback) {
        rationale = callback;
        return this;
    }

    public PermissionRequest onDenied(final BiConsumer<PermissionRequest, Boolean> callback) {
        denied = callback;
        return this;
    }

    public PermissionRequest onGranted(final Consumer<PermissionRequest> callback) {
        granted = callback;
        return this;
    }

    public void request() {
        if (Permissions.hasPermission(activity, permission)) {
            onResult(true);
        } else if (rationale != null && activity.shouldShowRequestPermissionRationale(permission)) {
            rationale.accept(this);
        } else {
            launcher.launch(permission);
        }
    }

    /** Explains the request; OK asks for the permission. */
    public void showRationaleDialog(final int title, final int message, final int ok) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(ok, (dialog, which) -> launcher.launch(permission))
                .show();
    }

    /**
     * After a denial for good: tells that the permission was denied and why it is needed; OK opens
     * the app's system settings, where it can still be granted.
     */
    public void showSettingsDialog(final int title, final int message, final int deniedTitle,
                                   final int deniedMessage) {
        new AlertDialog.Builder(activity).setTitle(deniedTitle)
                .setMessage(activity.getString(deniedMessage) + "\n\n" + activity.getString(message))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void onResult(final boolean isGranted) {
        if (isGranted) {
            if (granted != null) {
                granted.accept(this);
            }
        } else if (denied != null) {
            denied.accept(this, !activity.shouldShowRequestPermissionRationale(permission));
        }
    }
}
