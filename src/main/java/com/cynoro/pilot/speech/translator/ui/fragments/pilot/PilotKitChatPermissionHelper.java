/*
 * Gates speech recognition in PilotKitChatFragment behind RECORD_AUDIO. If the permission is
 * already granted, recognition starts at once. Otherwise the system is asked with request code 1,
 * and that result must be passed to handlePermissionResult, which starts recognition or reports
 * the failure.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.pilot;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

final class PilotKitChatPermissionHelper {

    private static final String[] RECORD_AUDIO_PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO
    };


    static void requestAudioPermission(PilotKitChatFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), RECORD_AUDIO_PERMISSIONS)) {
            target.startSpeechRecognition();
        } else {
            target.requestPermissions(RECORD_AUDIO_PERMISSIONS, 1);
        }
    }

    static void handlePermissionResult(PilotKitChatFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startSpeechRecognition();
                } else {
                    // After a denial, a false rationale flag means Android will not prompt again,
                    // and that case gets the translation-unavailable message. A denial that can
                    // still be asked again gets the recognition-unavailable one.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, RECORD_AUDIO_PERMISSIONS)) {
                        target.showTranslationUnavailable();
                    } else {
                        target.showRecognitionUnavailable();
                    }
                }
                break;
            default:
                break;
        }
    }
}
