/*
 * Gates the recognition listener of PilotKitFarFieldFragment behind RECORD_AUDIO. If the
 * permission is already granted, the listener is set up at once. Otherwise the system is asked
 * with request code 2, distinct from the chat helper's 1, and handlePermissionResult acts only on
 * that code.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.pilot;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

final class PilotKitFarFieldPermissionHelper {

    private static final String[] RECORD_AUDIO_PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO
    };


    static void requestAudioPermission(PilotKitFarFieldFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), RECORD_AUDIO_PERMISSIONS)) {
            target.setupRecognitionListener();
        } else {
            target.requestPermissions(RECORD_AUDIO_PERMISSIONS, 2);
        }
    }

    static void handlePermissionResult(PilotKitFarFieldFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 2:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.setupRecognitionListener();
                } else {
                    // After a denial, a false rationale flag means Android will not prompt again,
                    // and that case gets the service-error message. A denial that can still be
                    // asked again shows the connection-lost one.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, RECORD_AUDIO_PERMISSIONS)) {
                        target.showServiceError();
                    } else {
                        target.showConnectionLost();
                    }
                }
                break;
            default:
                break;
        }
    }
}
