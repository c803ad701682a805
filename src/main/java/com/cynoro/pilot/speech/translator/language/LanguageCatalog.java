/*
 * Builds three fixed lists of Language entries (primary, regional and global) once, when the
 * lazily created singleton is constructed, and answers lookups against them. Each entry's display
 * name is read from Android string resources during construction, so getInstance needs a usable
 * application context. Lookups scan one list in order and compare codes with exact, case-sensitive
 * equality. They return the first hit, or a fresh empty Language on a miss. findLanguage links two
 * lists: a code found among regional entries is cut by normalizeLanguageCode to the part before
 * its first hyphen, then matched against the country codes of primary entries.
 */
package com.cynoro.pilot.speech.translator.language;

import android.text.TextUtils;

import com.cynoro.pilot.speech.translator.android.ApplicationLoader;
import com.cynoro.pilot.speech.translator.dto.Language;

import java.util.ArrayList;
import java.util.List;

/**
 * No constructor is declared, so all the work happens in the field initializers below, which run
 * in textual order: primary, then regional, then global.
 */
public class LanguageCatalog {

    /**
     * Built with an instance-initializer block on an anonymous ArrayList subclass. The block can
     * call getResourceString on the enclosing catalog because instance methods may run during
     * field initialization, and the subclass keeps a reference to that catalog. Entry order
     * matters: the findPrimary methods return the first match, and getPrimaryLanguages exposes
     * this order.
     */
    private final List<Language> primaryLanguages = new java.util.ArrayList<Language>(){
        {
            add(new Language(getResourceString(2131821210), "\u0627\u0644\u0639\u0631\u0628\u064a\u0629", "ar", "ar-SA"));
            add(new Language(getResourceString(2131821319), "\u4e2d\u6587", "zh", "zh-CMN"));
            add(new Language(getResourceString(2131821213), "English", "en", "en-US"));
            add(new Language(getResourceString(2131821215), "Fran\u00e7ais", "fr", "fr-FR"));
            add(new Language(getResourceString(2131821211), "Deutsch", "de", "de-DE"));
            add(new Language(getResourceString(2131821217), "\u0939\u093f\u0902\u0926\u0940", "hi", "hi-IN"));
            add(new Language(getResourceString(2131821218), "Italiano", "it", "it-IT"));
            add(new Language(getResourceString(2131821219), "\u65e5\u672c\u4eba", "ja", "ja-JP"));
            // A few entries, like this one, pass an extra false argument to the Language
            // constructor. This class only reads the global code and the country code, so that
            // flag has no effect on any lookup here.
            add(new Language(getResourceString(2131821220), "\ud55c\uad6d\uc5b4", "ko", "ko-KR", false));
            add(new Language(getResourceString(2131821314), "Portugues","pt","pt-PT" ));
            add(new Language(getResourceString(2131821315), "\u0420\u0443\u0441\u0441\u043a\u0438\u0439", "ru", "ru-RU"));
            add(new Language(getResourceString(2131821214), "Espa\u00f1ol", "es", "es-ES"));
            add(new Language(getResourceString(2131821212), "\u0395\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac", "el", "el-GR"));
            add(new Language(getResourceString(2131821317), "T\u00fcrk\u00e7e", "tr", "tr-TR", false));
            add(new Language(getResourceString(2131821313), "Polski", "pl", "pl-PL"));
            add(new Language(getResourceString(2131821216), "Hebrew", "he", "he-IL", false));
            add(new Language(getResourceString(2131821316), "Thai", "th", "th-TH", false));
            add(new Language(getResourceString(2131821318), "Vietnamese", "vi", "vi-VN", false));
            add(new Language(getResourceString(2131821224), "Dutch", "nl", "nl-NL"));
        }
    };

    /**
     * Several entries repeat a short code literal ("us", "ca" and "zh" each appear twice), so a
     * search keyed on whichever field holds it stops at the earlier entry. isRegionalLanguage and
     * findRegionalLanguage match the global code exactly, while findRegionalLanguages matches it
     * by prefix.
     */
    private final List<Language> regionalLanguages = new java.util.ArrayList<Language>(){
        {
            add( new Language(getResourceString(2131821151), "English (United States)", "us", "en-US"));
            add( new Language(getResourceString(2131821144), "English (Australia)", "au", "en-AU"));
            add( new Language(getResourceString(2131821145), "English (Canada)", "ca", "en-CA"));
            add( new Language(getResourceString(2131821146), "English (Great Britain)", "gb", "en-GB"));
            add( new Language(getResourceString(2131821148), "English (India)", "in", "en-IN"));
            add( new Language(getResourceString(2131821147), "English (Ireland)", "ie", "en-IE"));
            add( new Language(getResourceString(2131821149), "English (New Zealand)", "nz", "en-NZ"));
            add( new Language(getResourceString(2131821150), "English (Philippines)", "ph", "en-PH"));
            add( new Language(getResourceString(2131821152), "English (South Africa)", "za", "en-ZA"));
            add( new Language(getResourceString(2131821153), "Espa\u00f1ol (Argentina)", "ar", "es-AR"));
            add( new Language(getResourceString(2131821154), "Espa\u00f1ol (Bolivia)", "bo", "es-BO"));
            add( new Language(getResourceString(2131821155), "Espa\u00f1ol (Chile)", "cl", "es-CL"));
            add( new Language(getResourceString(2131821156), "Espa\u00f1ol (Colombia)", "co", "es-CO"));
            add( new Language(getResourceString(2131821157), "Espa\u00f1ol (Costa Rica)", "cr", "es-CR"));
            add( new Language(getResourceString(2131821159), "Espa\u00f1ol (Ecuador)", "ec", "es-EC"));
            add( new Language(getResourceString(2131821169), "Espa\u00f1ol (El Salvador)", "sv", "es-SV"));
            add( new Language(getResourceString(2131821160), "Espa\u00f1ol (Espa\u00f1a)", "es", "es-ES"));
            add( new Language(getResourceString(2131821170), "Espa\u00f1ol (Estados Unidos)", "us", "es-US"));
            add( new Language(getResourceString(2131821161), "Espa\u00f1ol (Guatemala)", "gt", "es-GT"));
            add( new Language(getResourceString(2131821162), "Espa\u00f1ol (Honduras)", "hn", "es-HN"));
            add( new Language(getResourceString(2131821163), "Espa\u00f1ol (M\u00e9xico)", "mx", "es-MX"));
            add( new Language(getResourceString(2131821164), "Espa\u00f1ol (Nicaragua)", "ni", "es-NI"));
            add( new Language(getResourceString(2131821165), "Espa\u00f1ol (Panam\u00e1)", "pa", "es-PA"));
            add( new Language(getResourceString(2131821168), "Espa\u00f1ol (Paraguay)", "py", "es-PY"));
            add( new Language(getResourceString(2131821166), "Espa\u00f1ol (Per\u00fa)", "pe", "es-PE"));
            add( new Language(getResourceString(2131821167), "Espa\u00f1ol (Puerto Rico)", "pr", "es-PR"));
            add( new Language(getResourceString(2131821158), "Espa\u00f1ol (Rep\u00fablica Dominicana)", "do", "es-DO"));
            add( new Language(getResourceString(2131821171), "Espa\u00f1ol (Uruguay)", "uy", "es-UY"));
            add( new Language(getResourceString(2131821172), "Espa\u00f1ol (Venezuela)", "ve", "es-VE"));
            add( new Language(getResourceString(2131821173), "Fran\u00e7ais (Canada)", "ca", "fr-CA"));
            add( new Language(getResourceString(2131821174), "Fran\u00e7ais (France)", "fr", "fr-FR"));
            add( new Language(getResourceString(2131821175), "Portugu\u00eas (Brasil)", "br","pt-BR"));
            add( new Language(getResourceString(2131821176), "Portugu\u00eas (Portugal)", "pt","pt-PT"));
            add( new Language(getResourceString(2131821133), "\u0627\u0644\u0639\u0631\u0628\u064a\u0629 (\u0625\u0633\u0631\u0627\u0626\u064a\u0644)","il","ar-IL") );
            add( new Language(getResourceString(2131821135), "\u0627\u0644\u0639\u0631\u0628\u064a\u0629 (\u0627\u0644\u0623\u0631\u062f\u0646)","jo","ar-JO") );
            add( new Language(getResourceString(2131821129), "\u0627\u0644\u0639\u0631\u0628\u064a\u0629 (\u0627\u0644\u0625\u0645\u0627\u0631\u0627\u062a)","ae","ar-AE") );
            add( new Language(getResourceString(2131821130), "\u0627\u0644\u0639\u0631\u0628\u064a\u0629 (\u0627\u0644\u0628\u062d\u0631\u064a\u0646)","bh","ar-BH") );
            add( new Language(getResourceString(2131821131), "\u0627\u0644\u0639\u0631\u0628\u064a\u0629 (\u0627\u0644\u062c\u0632\u0627\u0626\u0631)","dz","ar-DZ") );
            add( new Language(getResourceString(2131821142), "\u0627\u0644\u0639\u0631\u0628\u064a\u0629 (\u0627\u0644\u0633\u0639\u0648\u062f\u064a\u0629)","sa","ar-SA") );
            add( new Language(getResourceString(2131821134), "\u0627\u0644\u0639\u0631\u0628\u064a\u0629 (\u0627\u0644\u0639\u0631\u0627\u0642)","iq","ar-IQ") );
            add( new Language(getResourceString(2131821136), "\u0627\u0644\u0639\u0631\u0628\u064a\u0629 (\u0627\u0644\u0643\u0648\u064a\u062a)","kw","ar-KW") );
            add( new Language(getResourceString(2131821138), "\u0627\u0644\u0639\u0631\u0628\u064a\u0629 (\u0627\u0644\u0645\u063a\u0631\u0628)","ma","ar-MA") );
            add( new Language(getResourceString(2131821143), "\u0627\u0644\u0639\u0631\u0628\u064a\u0629 (\u062a\u0648\u0646\u0633)","tn","ar-TN") );
            add( new Language(getResourceString(2131821139), "\u0627\u0644\u0639\u0631\u0628\u064a\u0629 (\u0639\u064f\u0645\u0627\u0646)","om","ar-OM") );
            add( new Language(getResourceString(2131821140), "\u0627\u0644\u0639\u0631\u0628\u064a\u0629 (\u0641\u0644\u0633\u0637\u064a\u0646)","ps","ar-PS") );
            add( new Language(getResourceString(2131821141), "\u0627\u0644\u0639\u0631\u0628\u064a\u0629 (\u0642\u0637\u0631)","qa","ar-QA") );
            add( new Language(getResourceString(2131821137), "\u0627\u0644\u0639\u0631\u0628\u064a\u0629 (\u0644\u0628\u0646\u0627\u0646)","lb","ar-LB") );
            add( new Language(getResourceString(2131821132), "\u0627\u0644\u0639\u0631\u0628\u064a\u0629 (\u0645\u0635\u0631)","eg","ar-EG") );
            add( new Language(getResourceString(2131821177), "\u5b98\u8bdd","zh","zh-CMN") );
            add( new Language(getResourceString(2131821178), "\u7ca4\u8bed","zh","zh-YUE") );
        }
    };

    /**
     * The position of each entry is what indexOfGlobalLanguage reports, so inserting or reordering
     * entries shifts every later index that callers may have stored or used for selection.
     */
    private final List<Language> globalLanguages = new java.util.ArrayList<Language>() {{
        add(new Language(getResourceString(2131821225), "Afrikaans", "af", "af-ZA"));
        add(new Language(getResourceString(2131821294), "Shqip", "sq", "sq-AL"));
        add(new Language(getResourceString(2131821226), "\u12a3\u121b\u122d\u129b", "am", "am-ET"));
        add(new Language(getResourceString(2131821255), "\u0540\u0561\u0575\u0565\u0580\u0565\u0576", "hy", "hy-AM"));
        add(new Language(getResourceString(2131821227), "\u0622\u0630\u0631\u0628\u0627\u06cc\u062c\u0627\u0646 \u062f\u06cc\u0644\u06cc", "az", "az-AZ"));
        add(new Language(getResourceString(2131821240), "Euskara", "eu", "eu-ES"));
        add(new Language(getResourceString(2131821228), "\u0411\u0435\u043b\u0430\u0440\u0443\u0441\u043a\u0430\u044f", "be", "be-BY"));
        add(new Language(getResourceString(2131821230), "\u09ac\u09be\u0982\u09b2\u09be", "bn", "bn-BD"));
        add(new Language(getResourceString(2131821231), "\u0411\u043e\u0441\u0430\u043d\u0441\u043a\u0438", "bs", "bs-BA"));
        add(new Language(getResourceString(2131821229), "\u0411\u044a\u043b\u0433\u0430\u0440\u0441\u043a\u0438", "bg", "bg-BG"));
        add(new Language(getResourceString(2131821232), "Catal\u00e0", "ca", "ca-ES"));
        add(new Language(getResourceString(2131821233), "Bisaya", "ceb", "ceb"));
        add(new Language(getResourceString(2131821283), "Chiche\u0175a", "ny", "ny"));
        add(new Language(getResourceString(2131821234), "Corsu", "co", "co"));
        add(new Language(getResourceString(2131821252), "Hrvatski", "hr", "hr-HR"));
        add(new Language(getResourceString(2131821235), "\u010ce\u0161tina", "cs", "cs-CZ"));
        add(new Language(getResourceString(2131821237), "Dansk", "da", "da-DK"));
        add(new Language(getResourceString(2131821282), "Nederlands", "nl", "nl-NL"));
        add(new Language(getResourceString(2131821238), "Esperanto", "eo", "eo"));
        add(new Language(getResourceString(2131821239), "Eesti", "et", "et-EE"));
        add(new Language(getResourceString(2131821304), "Tagalog", "tl", "tl-PH"));
        add(new Language(getResourceString(2131821242), "Suomi", "fi", "fi-FI"));
        add(new Language(getResourceString(2131821243), "Frysk", "fy", "fy-NL"));
        add(new Language(getResourceString(2131821246), "Galego", "gl", "gl-ES"));
        add(new Language(getResourceString(2131821260), "\u10e5\u10d0\u10e0\u10d7\u10e3\u10da\u10d8", "ka", "ka-GE"));
        add(new Language(getResourceString(2131821247), "\u0a97\u0ac1\u0a9c\u0ab0\u0abe\u0aa4\u0ac0", "gu", "gu-IN"));
        add(new Language(getResourceString(2131821253), "Krey\u00f2l Ayisyen", "ht", "ht"));
        add(new Language(getResourceString(2131821248), "\u062d\u064e\u0648\u0652\u0633\u064e", "ha", "ha"));
        add(new Language(getResourceString(2131821249), "\u02bb\u014clelo Hawai\u02bbi", "haw", "haw-US"));
        add(new Language(getResourceString(2131821250), "\u05e2\u05d1\u05e8\u05d9\u05ea", "iw", "he-IL"));
        add(new Language(getResourceString(2131821251), "Hmoob", "hmn", "hmn"));
        add(new Language(getResourceString(2131821254), "Magyar", "hu", "hu-HU"));
        add(new Language(getResourceString(2131821258), "\u00cdslenska", "is", "is-IS"));
        add(new Language(getResourceString(2131821257), "As\u1ee5s\u1ee5 Igbo", "ig", "ig-NG"));
        add(new Language(getResourceString(2131821256), "Bahasa Indonesia", "id", "id-ID"));
        add(new Language(getResourceString(2131821244), "Gaeilge", "ga", "ga-IE"));
        add(new Language(getResourceString(2131821259), "Ba\u1e63a Jawa", "jw", "jw-ID"));
        add(new Language(getResourceString(2131821263), "\u0c95\u0ca8\u0ccd\u0ca8\u0ca1", "kn", "kn-IN"));
        add(new Language(getResourceString(2131821261), "\u049a\u0430\u0437\u0430\u049b T\u0456\u043b\u0456", "kk", "kk-KZ"));
        add(new Language(getResourceString(2131821262), "\u1797\u17b6\u179f\u17b6\u1781\u17d2\u1798\u17c2\u179a", "km", "km-KH"));
        add(new Language(getResourceString(2131821264), "Kurd\u00ed", "ku", "ku"));
        add(new Language(getResourceString(2131821265), "\u041a\u044b\u0440\u0433\u044b\u0437\u0447\u0430", "ky", "ky-KG"));
        add(new Language(getResourceString(2131821268), "\u0e9e\u0eb2\u0eaa\u0eb2\u0ea5\u0eb2\u0ea7", "lo", "lo-LA"));
        add(new Language(getResourceString(2131821266), "Lingua Latina", "la", "la"));
        add(new Language(getResourceString(2131821270), "Latvie\u0161u valoda", "lv", "lv-LV"));
        add(new Language(getResourceString(2131821269), "Lietuvi\u0173", "lt", "lt-LT"));
        add(new Language(getResourceString(2131821267), "L\u00ebtzebuergesch", "lb", "lb-LU"));
        add(new Language(getResourceString(2131821273), "M\u0430\u043a\u0435\u0434\u043e\u043d\u0441\u043a\u0438", "mk", "mk-MK"));
        add(new Language(getResourceString(2131821271), "Fiteny Malagasy", "mg", "mg-MG"));
        add(new Language(getResourceString(2131821277), "Bahasa Melayu", "ms", "ms-MY"));
        add(new Language(getResourceString(2131821274), "\u0d2e\u0d32\u0d2f\u0d3e\u0d33\u0d02", "ml", "ml-IN"));
        add(new Language(getResourceString(2131821278), "Malti", "mt", "mt-MT"));
        add(new Language(getResourceString(2131821272), "M\u0101ori", "mi", "mi"));
        add(new Language(getResourceString(2131821276), "\u092e\u0930\u093e\u0920\u0940", "mr", "mr-IN"));
        add(new Language(getResourceString(2131821275), "\u041c\u043e\u043d\u0433\u043e\u043b \u0425\u044d\u043b", "mn", "mn-MN"));
        add(new Language(getResourceString(2131821279), "\u1019\u103c\u1014\u103a\u1019\u102c\u1005\u102c or \u1019\u103c\u1014\u103a\u1019\u102c\u1005\u1000\u102c\u1038", "my", "my-MM"));
        add(new Language(getResourceString(2131821281), "\u0928\u0947\u092a\u093e\u0932\u0940", "ne", "ne-NP"));
        add(new Language(getResourceString(2131821280), "Norsk", "no", "nb-NO"));
        add(new Language(getResourceString(2131821285), "\u067e\u069a\u062a\u0648", "ps", "ps-AF"));
        add(new Language(getResourceString(2131821241), "\u0641\u0627\u0631\u0633\u06cc", "fa", "fa-IR"));
        add(new Language(getResourceString(2131821284), "\u092a\u0902\u091c\u093e\u092c\u0940", "pa", "pa-PK"));
        add(new Language(getResourceString(2131821286), "Rom\u00e2n\u0103", "ro", "ro-RO"));
        add(new Language(getResourceString(2131821291), "Gagana S\u0101moa", "sm", "sm"));
        add(new Language(getResourceString(2131821245), "Scoats leid", "gd", "gd"));
        add(new Language(getResourceString(2131821295), "\u0421\u0440\u043f\u0441\u043a\u0438", "sr", "sr-RS"));
        add(new Language(getResourceString(2131821296), "Sesotho", "st", "st"));
        add(new Language(getResourceString(2131821292), "Shona", "sn", "sn-ZW"));
        add(new Language(getResourceString(2131821287), "\u0633\u0646\u068c\u064a", "sd", "sd"));
        add(new Language(getResourceString(2131821288), "\u0dc3\u0dd2\u0d82\u0dc4\u0dbd", "si", "si-LK"));
        add(new Language(getResourceString(2131821289), "Sloven\u010dina", "sk", "sk-SK"));
        add(new Language(getResourceString(2131821290), "Sloven\u0161\u010dina", "sl", "sl-SI"));
        add(new Language(getResourceString(2131821293), "Af-Soomaali", "so", "so-SO"));
        add(new Language(getResourceString(2131821297), "Basa Sunda", "su", "su"));
        add(new Language(getResourceString(2131821299), "Kiswahili", "sw", "sw-KE"));
        add(new Language(getResourceString(2131821298), "Svenska", "sv", "sv-SE"));
        add(new Language(getResourceString(2131821302), "\u0422\u043e\u04b7\u0438\u043a\u04e3", "tg", "tg-TJ"));
        add(new Language(getResourceString(2131821300), "\u0ba4\u0bae\u0bbf\u0bb4\u0bcd", "ta", "ta-LK"));
        add(new Language(getResourceString(2131821301), "\u0c24\u0c46\u0c32\u0c41\u0c17\u0c41", "te", "te-IN"));
        add(new Language(getResourceString(2131821303), "\u0e44\u0e17\u0e22", "th", "th-TH"));
        add(new Language(getResourceString(2131821305), "\u0423\u043a\u0440\u0430\u0457\u043d\u0441\u044c\u043a\u0430", "uk", "uk-UA"));
        add(new Language(getResourceString(2131821306), "\u0627\u064f\u0631\u062f\u064f\u0648", "ur", "ur"));
        add(new Language(getResourceString(2131821307), "O\u02bbzbek", "uz", "uz-UZ"));
        add(new Language(getResourceString(2131821308), "Ti\u1ebfng Vi\u1ec7t", "vi", "vi-VN"));
        add(new Language(getResourceString(2131821236), "Cymraeg", "cy", "cy-GB"));
        add(new Language(getResourceString(2131821309), "IsiXhosa", "xh", "xh"));
        add(new Language(getResourceString(2131821310), "\u05f2\u05b4\u05d3\u05d9\u05e9", "yi", "yi"));
        add(new Language(getResourceString(2131821311), "Yor\u00f9b\u00e1", "yo", "yo-NG"));
        add(new Language(getResourceString(2131821312), "IsiZulu", "zu", "zu-ZA"));
    }};

    /**
     * volatile makes a reader that sees a non-null reference also see the fully initialized lists,
     * which the unsynchronized fast path in getInstance relies on.
     */
    private static volatile LanguageCatalog instance = null;

    /**
     * Double-checked locking: the fast path reads the volatile field once into ll and skips the
     * lock once the catalog exists. The second read inside the lock stops two racing threads from
     * both constructing a catalog. If construction throws, for example on a missing string
     * resource, instance stays null and the next call tries again.
     */
    public static LanguageCatalog getInstance() {
        LanguageCatalog ll = instance;
        if (ll == null) {
            synchronized (LanguageCatalog.class) {
                ll = instance;
                if (ll == null) {
                    instance = ll = new LanguageCatalog();
                }
            }
        }
        return ll;
    }

    /**
     * Linear scan in list order comparing the global code with equals, so "EN-US" and "en-US" are
     * different keys. A miss yields a new empty Language rather than null, so callers must inspect
     * its fields to detect failure.
     */
    public Language findPrimaryLanguage(String languageGlobalCode) {
        for (Language language : primaryLanguages) {
            if (language.getLanguageGlobalCode().equals(languageGlobalCode))
                return language;
        }

        return new Language();//Return an empty Language
    }

    /**
     * Reached from resolveLanguage with an already lowercased, hyphen-stripped code. Because
     * equals is case-sensitive, that only matches entries whose country code is stored in the same
     * form. The first matching primary entry wins.
     */
    public Language findPrimaryByCountryCode(String countryCode) {
        for (Language language : primaryLanguages) {
            if (language.getCountryCode().equals(countryCode))
                return language;
        }

        return new Language();//Return an empty Language
    }

    /**
     * Runs during field initialization, so ApplicationLoader.getContext() must already return a usable
     * context before the first getInstance() call. An unknown resource ID makes getString throw
     * Resources.NotFoundException, which aborts construction.
     */
    private String getResourceString(int stringId) {
        return ApplicationLoader.getContext().getString(stringId);
    }

    /**
     * Always returns a primary entry or an empty Language, never a regional one. Example: if a
     * regional entry has global code "en-AU", the regional check passes and "en" is looked up
     * among primary country codes. A code absent from the regional list is instead matched against
     * primary global codes as given.
     */
    public Language findLanguage(String languageCode) {

        if (isRegionalLanguage(languageCode) == true) {
            return resolveLanguage(languageCode);
        } else {
            return findPrimaryLanguage(languageCode);
        }
    }

    /**
     * Returns the lowercased text before the first hyphen. Null input throws NullPointerException
     * at toLowerCase.
     */
    public String normalizeLanguageCode(String languageCode) {

        // toLowerCase uses the default locale, so on some device locales letters may lowercase
        // differently from plain ASCII.
        String langCode = languageCode.toLowerCase();

        // For a non-empty string, split yields zero elements only when the string is made of
        // hyphens ("-" or "--"), since trailing empty strings are dropped. Those inputs fail this
        // test and fall through.
        if (TextUtils.isEmpty(langCode) == false && langCode.split("\\-").length > 0) {

            // Example: "EN-us" becomes "en-us", then "en". "fr" has no hyphen and comes back as
            // "fr". "-en" splits to ["", "en"] and returns an empty string.
            return langCode.split("\\-")[0];
        }


        // Reached only for an empty input or an all-hyphen input. It returns the original
        // argument, not the lowercased copy, so "" stays "" and "-" stays "-".
        return languageCode;
    }

    /**
     * Two steps: normalize, then search primary entries by country code. Example: "pt-BR"
     * normalizes to "pt", and the first primary entry whose country code equals "pt" is returned.
     * If none matches, an empty Language is returned.
     */
    public Language resolveLanguage(String languageCode) {

        final String normalized = normalizeLanguageCode(languageCode);
        return findPrimaryByCountryCode(normalized);
    }

    /**
     * Same exact-match scan as the primary lookup, over the global list. Duplicate codes resolve
     * to the earliest entry, and a miss gives an empty Language.
     */
    public Language findGlobalLanguage(final String globalLanguageCode) {

        for (Language language : globalLanguages) {
            if (language.getLanguageGlobalCode().equals(globalLanguageCode))
                return language;
        }

        return new Language();//Return an empty Language
    }

    /**
     * new ArrayList copies the element references, so callers can add, remove or reorder freely
     * without touching the catalog. The Language objects themselves are shared.
     */
    public ArrayList<Language> getGlobalLanguages() {
        return new ArrayList<>(globalLanguages);
    }

    /**
     * Exact global-code match over regional entries. This is the same test isRegionalLanguage
     * uses, so the two agree on which codes succeed.
     */
    public Language findRegionalLanguage(String languageGlobalCode) {
        for (Language language : regionalLanguages) {
            if (language.getLanguageGlobalCode().equals(languageGlobalCode))
                return language;
        }

        return new Language();//Return an empty Language
    }

    /**
     * A prefix test rather than equality: passing "es" collects every regional entry whose global
     * code starts with "es", and an empty string collects them all. Matching is case-sensitive,
     * the result keeps catalog order, it is empty when nothing matches, and a null argument makes
     * startsWith throw.
     */
    public ArrayList<Language> findRegionalLanguages(String languageCode) {

        ArrayList<Language> langs = new ArrayList<>();
        for (Language language : regionalLanguages) {
            if (language.getLanguageGlobalCode().startsWith(languageCode)) {
                langs.add(language);
            }
        }
        return langs;
    }


    /**
     * After finding a match, the returned position comes from indexOf on the same list, which
     * reports the first element equal to the matched entry.
     */
    public int indexOfGlobalLanguage(final String languageCode) {

        for (Language language : globalLanguages) {
            if (language.getLanguageGlobalCode().equals(languageCode)) {
                return globalLanguages.indexOf(language);
            }
        }

        // A miss returns 0, which is also the index of the first global entry. Callers cannot tell
        // "not found" from a match on that entry by this value alone.
        return 0;
    }

    /**
     * findLanguage uses this exact, case-sensitive check to choose between regional resolution and
     * a direct primary lookup. A code such as "en-au" therefore does not count as regional if the
     * stored form differs in case.
     */
    public boolean isRegionalLanguage(final String languageCode) {


        for (Language language : regionalLanguages) {
            if (language.getLanguageGlobalCode().equals(languageCode)) {
                return true;
            }
        }

        return false;

    }

    /**
     * Returns a fresh copy in catalog order, so mutating the result never changes the catalog or
     * the counts below.
     */
    public ArrayList<Language> getPrimaryLanguages() {
        return new ArrayList<>(primaryLanguages);
    }

    /**
     * Matches on the primary global code exactly, the same test findPrimaryLanguage uses. A true
     * result here means that method will return a real entry.
     */
    public boolean isPrimaryLanguage(final String languageCode) {
        for (Language language : primaryLanguages) {
            if (language.getLanguageGlobalCode().equals(languageCode)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The primary list is filled once in its initializer and never changed afterwards, so this
     * always reports 19.
     */
    public int getPrimaryLanguageCount() {
        return primaryLanguages.size();
    }

    /**
     * The catalog has no premium tier, so no language is premium.
     */
    public boolean isPremiumLanguage(final String languageGlobalCode) {
        return false;
    }
}
