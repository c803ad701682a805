/*
 * Stores a language code and its display name as a Realm object. Its accessors go through
 * realmGet$ and realmSet$, like the other Realm models here. Unlike those models, it has no Gson
 * annotations and its two fields are package-private rather than private.
 */
package com.cynoro.pilot.speech.translator.dto;

import io.realm.RealmObject;
import io.realm.com_cynoro_pilot_speech_translator_dto_PhrasebookLanguageRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class PhrasebookLanguage extends RealmObject implements Serializable,
        com_cynoro_pilot_speech_translator_dto_PhrasebookLanguageRealmProxyInterface {

    /**
     * Package-private, unlike the private fields of the other Realm models; the public accessors
     * below still route through realmGet$ and realmSet$.
     */
    String langCode;
    String languageName;

    public PhrasebookLanguage() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getLangCode() {
        return realmGet$langCode();
    }

    public String getLanguageName() {
        return realmGet$languageName();
    }

    public void setLangCode(String langCode) {
        realmSet$langCode(langCode);
    }

    public void setLanguageName(String languageName) {
        realmSet$languageName(languageName);
    }

    /**
     * Arguments follow field order, code first and then name. As in the other Realm constructors,
     * context injection comes before the writes.
     */
    public PhrasebookLanguage(String langCode, String languageName) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$langCode(langCode);
        realmSet$languageName(languageName);
    }

    @Override
    public String realmGet$langCode() {
        return langCode;
    }

    @Override
    public String realmGet$languageName() {
        return languageName;
    }

    @Override
    public void realmSet$langCode(String langCode) {
        this.langCode = langCode;
    }

    @Override
    public void realmSet$languageName(String languageName) {
        this.languageName = languageName;
    }
}
