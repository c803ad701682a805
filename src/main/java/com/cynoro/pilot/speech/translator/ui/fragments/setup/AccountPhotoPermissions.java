package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import android.Manifest;
import android.os.Build;

import permissions.dispatcher.PermissionUtils;

/**
 * Camera (and, below Android 10, shared storage for the photo file in DCIM) check before the
 * photo source dialog, with request code 5. The fragment has no denial handler, so a denial
 * leaves the avatar as it is.
 */
final class AccountPhotoPermissions {

    private static final String[] PHOTO_PERMISSIONS = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
            ? new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}
            : new String[]{Manifest.permission.CAMERA};

    static void requestPhotoPermissions(AccountProfileEditFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PHOTO_PERMISSIONS)) {
            target.showPhotoSourceDialog();
        } else {
            target.requestPermissions(PHOTO_PERMISSIONS, 5);
        }
    }

    static void onPhotoPermissionResult(AccountProfileEditFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 5:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showPhotoSourceDialog();
                }
                break;
            default:
                break;
        }
    }
}
