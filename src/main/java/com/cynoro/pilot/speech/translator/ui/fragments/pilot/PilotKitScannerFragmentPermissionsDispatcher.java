package com.cynoro.pilot.speech.translator.ui.fragments.pilot;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

/**
 * CAMERA check for the QR scanner, with request code 3. A granted permission calls showCamera;
 * the fragment has no denial handler, so a denial leaves the scanner without a preview.
 */
final class PilotKitScannerFragmentPermissionsDispatcher {

    private static final String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };

    static void showCameraWithPermissionCheck(PilotKitScannerFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), CAMERA_PERMISSIONS)) {
            target.showCamera();
        } else {
            target.requestPermissions(CAMERA_PERMISSIONS, 3);
        }
    }

    static void onRequestPermissionsResult(PilotKitScannerFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 3:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showCamera();
                }
                break;
            default:
                break;
        }
    }
}
