/*
 * Starts audio recording on the fragment only once the RECORD_AUDIO permission is granted, and
 * routes the permission result to record, denied or never-ask-again handling.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.translation;

import permissions.dispatcher.PermissionUtils;

final class RecordAudioPermissions {

    private static final String[] audioPermissions = {
            "android.permission.RECORD_AUDIO"
    };

    static void requestRecordAudio(TranslationFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.requireActivity(), audioPermissions)) {
            fragment.recordAudio();
        } else {
            // Request code 4 must match the check in handleRecordAudioResult, or the result is
            // ignored.
            fragment.requestPermissions(audioPermissions, 4);
        }
    }

    static void handleRecordAudioResult(TranslationFragment fragment, int i, int[] iArr) {
        if (i != 4) {
            return;
        }

        if (PermissionUtils.verifyPermissions(iArr)) {
            fragment.recordAudio();
        } else {
            // After a denial, a false rationale flag means the user chose never to be asked again.
            if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, audioPermissions)) {
                fragment.onRecordAudioNeverAskAgain();
            } else {
                fragment.onRecordAudioDenied();
            }
        }
    }
}
