/*
 * Wraps Android runtime permissions: hasPermissions checks, requestPermissions asks the system,
 * after a rationale dialog when the system advises one, and the host forwards the system's answer
 * to onRequestPermissionsResult. That method splits the answer into granted and denied lists for
 * the callbacks, then reflectively runs the receivers' matching @AfterPermissionGranted methods
 * when nothing was denied.
 */
package com.zalrelor.schoolenrollment.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions over the platform's check and request. The host (an Activity or a
 * Fragment) passes its onRequestPermissionsResult on to onRequestPermissionsResult here.
 */
public class EasyPermissions {

    /**
     * Extends the platform result callback, so an implementer also receives the raw
     * onRequestPermissionsResult it must forward here.
     */
    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {

        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /**
     * Stops at the first missing permission; an empty list gives true.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions. When the system says a reason should be shown first (the user
     * refused before), the rationale is shown in a dialog: OK asks, Cancel counts as a refusal.
     */
    public static void requestPermissions(final Activity host, String rationale, final int requestCode,
                                          final String... perms) {
        // Without a rationale to show, the system dialog opens at once.
        if (!shouldShowRationale(host, perms)) {
            ActivityCompat.requestPermissions(host, perms, requestCode);
            return;
        }
        // Not cancelable, so the dialog ends only through OK or Cancel.
        new AlertDialog.Builder(host)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(host, perms, requestCode);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    // Cancel sends no system request and reports every asked permission as denied;
                    // the host must implement PermissionCallbacks for this cast to succeed.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((PermissionCallbacks) host).onPermissionsDenied(requestCode, Arrays.asList(perms));
                    }
                })
                .show();
    }

    /**
     * Splits the result into granted and denied, tells each receiver, and when everything asked for was granted calls the receivers' @AfterPermissionGranted
     * methods of this request code.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  PermissionCallbacks... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // grantResults is read at the same index as permissions; an interrupted request arrives
        // with empty arrays and leads to no callback.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Example: asking CAMERA and RECORD_AUDIO with only CAMERA granted gives
        // onPermissionsGranted([CAMERA]), then onPermissionsDenied([RECORD_AUDIO]), and no
        // annotated method runs.
        for (PermissionCallbacks receiver : receivers) {
            if (!granted.isEmpty()) {
                receiver.onPermissionsGranted(requestCode, granted);
            }
            if (!denied.isEmpty()) {
                receiver.onPermissionsDenied(requestCode, denied);
            }
            if (!granted.isEmpty() && denied.isEmpty()) {
                runAnnotatedMethods(receiver, requestCode);
            }
        }
    }

    /**
     * One permission needing a rationale is enough to show the dialog for the whole request.
     */
    private static boolean shouldShowRationale(Activity host, String... perms) {
        for (String perm : perms) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(host, perm)) return true;
        }
        return false;
    }

    /**
     * Methods with parameters cannot be called back and are skipped.
     */
    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        // Walks from the receiver's class up through its superclasses, so annotated methods
        // declared on a parent class also run.
        for (Class<?> clazz = receiver.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
                // Skips methods without the annotation, with another request code, or with
                // parameters.
                if (annotation == null || annotation.value() != requestCode
                        || method.getParameterTypes().length != 0) {
                    continue;
                }
                try {
                    method.invoke(receiver);
                } catch (IllegalAccessException e) {
                    // Access failures become IllegalStateException; an exception thrown by the
                    // method itself is rethrown as the cause of a RuntimeException.
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                }
            }
        }
    }
}
