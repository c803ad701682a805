/*
 * Stores one translation record as a Realm object whose fields Gson also maps to snake_case JSON
 * keys: source and target language, original and translated text, a timestamp and a transaction
 * hash. Public getters and setters never touch fields directly. They call realmGet$ and realmSet$
 * methods, which read and write the fields here but can be overridden by a Realm proxy subclass.
 * Both constructors first give a proxy instance its object context, and the four-argument one then
 * writes its values through realmSet$.
 */
package com.cynoro.pilot.speech.translator.dto;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_cynoro_pilot_speech_translator_dto_HistoryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class History extends RealmObject implements Serializable,
        com_cynoro_pilot_speech_translator_dto_HistoryRealmProxyInterface {

    @SerializedName("source_lang")
    private String sourceLang;

    @SerializedName("source_text")
    private String sourceText;

    @SerializedName("target_lang")
    private String targetLang;

    @SerializedName("timestamp")
    private String timestamp;

    @SerializedName("transaction_hash")
    private String transactionHash;

    @SerializedName("translated_text")
    private String translatedText;

    /**
     * Realm and Gson can create instances through this constructor. On a proxy it injects the
     * object context; on a plain instance the instanceof check is false and nothing runs.
     */
    public History() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through realmGet$ rather than the field, so a proxy's override supplies the value;
     * every getter and setter below follows the same pattern.
     */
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

    public String getTransactionHash() {
        return realmGet$transactionHash();
    }

    public String getTranslatedText() {
        return realmGet$translatedText();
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

    public void setTransactionHash(String transactionHash) {
        realmSet$transactionHash(transactionHash);
    }

    public void setTranslatedText(String translatedText) {
        realmSet$translatedText(translatedText);
    }

    /**
     * Arguments are ordered source language, target language, source text, translated text. The
     * timestamp and transactionHash fields stay null until their setters run.
     */
    public History(String sourceLang, String targetLang, String sourceText, String translatedText) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // These writes come after the context injection above, so a proxy has its context in place
        // before any value passes through its setters.
        realmSet$sourceLang(sourceLang);
        realmSet$targetLang(targetLang);
        realmSet$sourceText(sourceText);
        realmSet$translatedText(translatedText);
    }

    /**
     * On a plain History object, each of these accessors simply returns or assigns its field.
     */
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
    public String realmGet$transactionHash() {
        return transactionHash;
    }

    @Override
    public String realmGet$translatedText() {
        return translatedText;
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
    public void realmSet$transactionHash(String transactionHash) {
        this.transactionHash = transactionHash;
    }

    @Override
    public void realmSet$translatedText(String translatedText) {
        this.translatedText = translatedText;
    }
}
