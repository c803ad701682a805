/*
 * Stores one saved phrase as a Realm object whose fields Gson maps to snake_case JSON keys: source
 * and target language, original and translated text, a timestamp and a phrase hash. Every public
 * getter and setter goes through a realmGet$ or realmSet$ method. Those methods read and write the
 * fields here, but a Realm proxy subclass can override them. Both constructors first give a proxy
 * instance its object context, and the four-argument one then writes its values through realmSet$.
 */
package com.cynoro.pilot.speech.translator.dto;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_cynoro_pilot_speech_translator_dto_PhrasebookRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class Phrasebook extends RealmObject implements Serializable,
        com_cynoro_pilot_speech_translator_dto_PhrasebookRealmProxyInterface {

    @SerializedName("phrase_hash")
    private String phraseHash;

    @SerializedName("source_lang")
    private String sourceLang;

    @SerializedName("source_text")
    private String sourceText;

    @SerializedName("target_lang")
    private String targetLang;

    @SerializedName("timestamp")
    private String timestamp;

    @SerializedName("translated_text")
    private String translatedText;

    /**
     * Used when Realm or Gson creates an empty instance. On a plain object the instanceof check is
     * false, so the constructor does nothing else.
     */
    public Phrasebook() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through realmGet$ rather than the field so that a proxy's override can supply the
     * value; reading phraseHash directly would bypass it.
     */
    public String getPhraseHash() {
        return realmGet$phraseHash();
    }

    public String getSourceLang() {
        return realmGet$sourceLang();
    }

    public String getSourceText() {
        return realmGet$sourceText();
    }

    public String getTargetLang() {
        return realmGet$targetLang();
    }

    public String getTimestamp() {
        return realmGet$timestamp();
    }

    public String getTranslatedText() {
        return realmGet$translatedText();
    }

    public void setPhraseHash(String phraseHash) {
        realmSet$phraseHash(phraseHash);
    }

    public void setSourceLang(String sourceLang) {
        realmSet$sourceLang(sourceLang);
    }

    public void setSourceText(String sourceText) {
        realmSet$sourceText(sourceText);
    }

    public void setTargetLang(String targetLang) {
        realmSet$targetLang(targetLang);
    }

    public void setTimestamp(String timestamp) {
        realmSet$timestamp(timestamp);
    }

    public void setTranslatedText(String translatedText) {
        realmSet$translatedText(translatedText);
    }

    /**
     * Parameters are ordered source language, target language, source text, translated text. The
     * phraseHash and timestamp fields remain null until their setters run.
     */
    public Phrasebook(String sourceLang, String targetLang, String sourceText, String translatedText) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // These writes follow the context injection so that a proxy has its context in place
        // before values pass through it.
        realmSet$sourceLang(sourceLang);
        realmSet$targetLang(targetLang);
        realmSet$sourceText(sourceText);
        realmSet$translatedText(translatedText);
    }

    /**
     * On a plain Phrasebook, each of these accessors returns or assigns its own field directly.
     */
    @Override
    public String realmGet$phraseHash() {
        return phraseHash;
    }

    @Override
    public String realmGet$sourceLang() {
        return sourceLang;
    }

    @Override
    public String realmGet$sourceText() {
        return sourceText;
    }

    @Override
    public String realmGet$targetLang() {
        return targetLang;
    }

    @Override
    public String realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public String realmGet$translatedText() {
        return translatedText;
    }

    @Override
    public void realmSet$phraseHash(String phraseHash) {
        this.phraseHash = phraseHash;
    }

    @Override
    public void realmSet$sourceLang(String sourceLang) {
        this.sourceLang = sourceLang;
    }

    @Override
    public void realmSet$sourceText(String sourceText) {
        this.sourceText = sourceText;
    }

    @Override
    public void realmSet$targetLang(String targetLang) {
        this.targetLang = targetLang;
    }

    @Override
    public void realmSet$timestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void realmSet$translatedText(String translatedText) {
        this.translatedText = translatedText;
    }
}
