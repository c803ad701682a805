/*
 * Turns app events into calls on the AnalyticsTracker2 singleton. A user start logs the
 * started-user event with the email passed through AppUtils.sha256Hex, and a guest start logs
 * started-guest with the device id passed through it the same way; each is skipped when its value
 * is empty. trackScreenView maps a fragment's simple class name to a readable screen label and
 * logs that label, while unknown or empty names log nothing. The tracker is itself a lazily
 * created singleton with no mutable state of its own.
 */
package com.cynoro.pilot.speech.translator.language;

import android.text.TextUtils;

import com.cynoro.pilot.speech.translator.util.AppUtils;
import com.cynoro.pilot.speech.translator.ui.fragments.pilot.PilotKitChatFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.pilot.PilotKitFarFieldFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.pilot.PilotKitProfileFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.pilot.PilotKitQrCodeFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.pilot.PilotKitScannerFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.pilot.PilotKitTutorialQRCodeFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.pilot.PilotKitTutorialSharingFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.pilot.PilotKitUserWithPilotFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.pilot.PilotKitUserWithoutPilotFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.pilot.PilotLearnMoreFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.AccountCodeFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.AccountEnterPhoneFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.AccountEnterPhoneInfoFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.AccountProfileEditFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.ChooseLanguagesFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.CountryCodeListFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.LanguagesListFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.NonSupportedLangsEmailFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.NonSupportedLangsFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.PilotSetupBluetoothConnectionFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.PilotSetupCreateAccountFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.PilotSetupEarpiecesConnectFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.PilotSetupFirmwareFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.PilotSetupFirmwareSwitchFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.PilotSetupFittingFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.PilotSetupOpenCaseFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.PilotSetupShareEarpieceFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.PilotSetupSwitchEarpieceFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.RegistrationCompleteFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.VoiceToneFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.DoorbellFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.FaqsAnswerFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.FaqsFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.NewsFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.PhrasebookFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.PhrasebookListFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.PilotFaqsAnswerHelpTopicFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.PilotFaqsAnswerHelpTopicLongFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.PilotFaqsAnswerMusicFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.PilotFaqsAnswerPhoneFunctionsFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.PilotFaqsFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.PilotTutorialFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.PilotTutorialItemFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.PrivacyPolicyFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.SettingsFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.TermsOfServiceFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.TranslationFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.TranslationHistoryFragment;

public class AnalyticsTracker {

    /**
     * volatile lets getInstance read the field without locking and still see a fully constructed
     * object.
     */
    private static volatile AnalyticsTracker instance;

    /**
     * Event names passed as the first logLogin argument for guest and user starts.
     */
    final String guestEventName = "started-guest";
    final String userEventName = "started-user";

    public static AnalyticsTracker getInstance() {
        // Reading the field once into a local means the common already-built path costs a single
        // volatile read.
        AnalyticsTracker localInstance = instance;
        if (localInstance == null) {
            // The second check inside the lock stops two threads that both saw null from each
            // building an instance.
            synchronized (AnalyticsTracker.class) {
                localInstance = instance;
                if (localInstance == null) {
                    // The chained assignment fills the field and the local together, so the return
                    // needs no second volatile read.
                    instance = localInstance = new AnalyticsTracker();
                }
            }
        }
        return localInstance;
    }

    public void trackUserStarted(String email) {
        // A null or empty email sends nothing, because TextUtils.isEmpty treats both the same way.
        if (!TextUtils.isEmpty(email)) {
            // Only the output of AppUtils.sha256Hex is passed on, never the email itself.
            AnalyticsTracker2.getInstance().logLogin(userEventName, AppUtils.sha256Hex(email));
        }
    }

    public void trackGuestStarted() {

        // A null or empty device id means no guest event is logged.
        final String deviceId = AppUtils.getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            AnalyticsTracker2.getInstance().logLogin(guestEventName, AppUtils.sha256Hex(deviceId));
        }

    }

    /**
     * Takes a bare class name such as "NewsFragment" and logs its label, here "News Page".
     */
    public void trackScreenView(String screenClass) {

        // A null or empty name returns without logging.
        if (!TextUtils.isEmpty(screenClass)) {
            String screenName;
            // Each branch compares against getSimpleName() exactly and case-sensitively, and the
            // first match wins; e.g. "SettingsFragment" matches, but a package-qualified name
            // falls through to the final else and logs nothing.
            if (screenClass.equals(PilotKitProfileFragment.class.getSimpleName())) {
                screenName = "PilotKit Profile Page";
            } else if (screenClass.equals(PilotKitTutorialQRCodeFragment.class.getSimpleName())) {
                screenName = "PilotKit Tutorial QrCode Page";
            } else if (screenClass.equals(PilotKitUserWithoutPilotFragment.class.getSimpleName())) {
                screenName = "PilotKit User Without Pilot Page";
            } else if (screenClass.equals(PilotKitChatFragment.class.getSimpleName())) {
                // The label differs from the class name: the chat fragment is reported as the
                // Conversation Page.
                screenName = "PilotKit Conversation Page";
            } else if (screenClass.equals(PilotKitQrCodeFragment.class.getSimpleName())) {
                screenName = "PilotKit QrCode Page";
            } else if (screenClass.equals(PilotKitTutorialSharingFragment.class.getSimpleName())) {
                screenName = "PilotKit Tutorial Sharing Page";
            } else if (screenClass.equals(PilotLearnMoreFragment.class.getSimpleName())) {
                screenName = "Pilot Learn More Page";
            } else if (screenClass.equals(PilotKitFarFieldFragment.class.getSimpleName())) {
                // The far-field fragment is reported as Listen Mode.
                screenName = "PilotKit Listen Mode Page";
            } else if (screenClass.equals(PilotKitScannerFragment.class.getSimpleName())) {
                // The scanner fragment shares the QrCode wording, with Scanner added.
                screenName = "PilotKit QrCode Scanner Page";
            } else if (screenClass.equals(PilotKitUserWithPilotFragment.class.getSimpleName())) {
                screenName = "PilotKit User With Pilot Page";
            } else if (screenClass.equals(AccountCodeFragment.class.getSimpleName())) {
                // AccountCodeFragment is reported as the SMS Code Page.
                screenName = "SMS Code Page";
            } else if (screenClass.equals(NonSupportedLangsFragment.class.getSimpleName())) {
                screenName = "Non Supported Language Page";
            } else if (screenClass.equals(AccountEnterPhoneFragment.class.getSimpleName())) {
                // The two phone entry fragments get separate labels, "Number" here and "Info" in
                // the branch after the Bluetooth one.
                screenName = "Account Enter Phone Number Page";
            } else if (screenClass.equals(PilotSetupBluetoothConnectionFragment.class.getSimpleName())) {
                screenName = "Pilot Setup Bluetooth Connection Page";
            } else if (screenClass.equals(AccountEnterPhoneInfoFragment.class.getSimpleName())) {
                screenName = "Account Enter Phone Info Page";
            } else if (screenClass.equals(PilotSetupCreateAccountFragment.class.getSimpleName())) {
                screenName = "Pilot Setup Create Account Page";
            } else if (screenClass.equals(PilotSetupShareEarpieceFragment.class.getSimpleName())) {
                screenName = "Pilot Setup Share Earpiece Page";
            } else if (screenClass.equals(AccountProfileEditFragment.class.getSimpleName())) {
                screenName = "Account Profile Edit Page";
            } else if (screenClass.equals(PilotSetupEarpiecesConnectFragment.class.getSimpleName())) {
                screenName = "Pilot Setup Earpieces Connect Page";
            } else if (screenClass.equals(PilotSetupSwitchEarpieceFragment.class.getSimpleName())) {
                screenName = "Pilot Setup Switch Earpiece Page";
            } else if (screenClass.equals(ChooseLanguagesFragment.class.getSimpleName())) {
                screenName = "Choose Languages Page";
            } else if (screenClass.equals(PilotSetupFirmwareFragment.class.getSimpleName())) {
                // The firmware and firmware switch fragments are reported under separate labels,
                // so each can be counted on its own.
                screenName = "Pilot Setup Firmware Page";
            } else if (screenClass.equals(RegistrationCompleteFragment.class.getSimpleName())) {
                screenName = "Registration Complete Page";
            } else if (screenClass.equals(CountryCodeListFragment.class.getSimpleName())) {
                screenName = "Country Code List Page";
            } else if (screenClass.equals(PilotSetupFirmwareSwitchFragment.class.getSimpleName())) {
                screenName = "Pilot Setup Firmware Switch Page";
            } else if (screenClass.equals(VoiceToneFragment.class.getSimpleName())) {
                screenName = "Voice Tone Page";
            } else if (screenClass.equals(LanguagesListFragment.class.getSimpleName())) {
                screenName = "Languages List Page";
            } else if (screenClass.equals(PilotSetupFittingFragment.class.getSimpleName())) {
                screenName = "Pilot Setup Fitting Page";
            } else if (screenClass.equals(NonSupportedLangsEmailFragment.class.getSimpleName())) {
                screenName = "Non Supported Languages Email Page";
            } else if (screenClass.equals(PilotSetupOpenCaseFragment.class.getSimpleName())) {
                // The open-case fragment's label adds the word Pilot: "Open Pilot Case".
                screenName = "Pilot Setup Open Pilot Case Page";
            } else if (screenClass.equals(DoorbellFragment.class.getSimpleName())) {
                screenName = "Doorbell Page";
            } else if (screenClass.equals(PilotFaqsAnswerHelpTopicFragment.class.getSimpleName())) {
                screenName = "Pilot Faqs Answer Help Topic Page";
            } else if (screenClass.equals(PilotTutorialItemFragment.class.getSimpleName())) {
                screenName = "Pilot Tutorial Item Page";
            } else if (screenClass.equals(FaqsAnswerFragment.class.getSimpleName())) {
                screenName = "Faqs Answer Page";
            } else if (screenClass.equals(PilotFaqsAnswerHelpTopicLongFragment.class.getSimpleName())) {
                // This label is logged as written, without the Page suffix that most others carry.
                screenName = "Pilot Faqs Answer Help Topic Long";
            } else if (screenClass.equals(PrivacyPolicyFragment.class.getSimpleName())) {
                screenName = "Privacy Policy Page";
            } else if (screenClass.equals(FaqsFragment.class.getSimpleName())) {
                screenName = "Faqs Page";
            } else if (screenClass.equals(PilotFaqsAnswerMusicFragment.class.getSimpleName())) {
                screenName = "Pilot Faqs Answer Music Page";
            } else if (screenClass.equals(SettingsFragment.class.getSimpleName())) {
                screenName = "Settings Page";
            } else if (screenClass.equals(NewsFragment.class.getSimpleName())) {
                screenName = "News Page";
            } else if (screenClass.equals(PilotFaqsAnswerPhoneFunctionsFragment.class.getSimpleName())) {
                screenName = "Pilot Faqs Answer Phone Functions Page";
            } else if (screenClass.equals(TermsOfServiceFragment.class.getSimpleName())) {
                screenName = "Terms Of Service Page";
            } else if (screenClass.equals(PhrasebookFragment.class.getSimpleName())) {
                screenName = "Phrasebook Page";
            } else if (screenClass.equals(PilotFaqsFragment.class.getSimpleName())) {
                screenName = "Pilot Faqs Page";
            } else if (screenClass.equals(TranslationFragment.class.getSimpleName())) {
                // TranslationFragment is reported as the Phrase Translation Page.
                screenName = "Phrase Translation Page";
            } else if (screenClass.equals(PhrasebookListFragment.class.getSimpleName())) {
                screenName = "Phrasebook List Page";
            } else if (screenClass.equals(PilotTutorialFragment.class.getSimpleName())) {
                screenName = "Pilot Tutorial Page";
            } else if (screenClass.equals(TranslationHistoryFragment.class.getSimpleName())) {
                screenName = "Translation History Page";
            } else {
                // Any class without a branch, including a newly added fragment, ends here
                // untracked; it needs its own branch above to be logged.
                return;
            }
            // Reached only after a branch has set screenName; analytics records this exact string,
            // so editing a label changes the name it reports.
            AnalyticsTracker2.getInstance().logScreenView(screenName);
        }
    }
}
