// Stand-in for the accessor interface that Realm's annotation processor generates for dto.Phrasebook.
package io.realm;

public interface com_cynoro_pilot_speech_translator_dto_PhrasebookRealmProxyInterface {
    String realmGet$phraseHash();
    String realmGet$sourceLang();
    String realmGet$sourceText();
    String realmGet$targetLang();
    String realmGet$timestamp();
    String realmGet$translatedText();
    void realmSet$phraseHash(String phraseHash);
    void realmSet$sourceLang(String sourceLang);
    void realmSet$sourceText(String sourceText);
    void realmSet$targetLang(String targetLang);
    void realmSet$timestamp(String timestamp);
    void realmSet$translatedText(String translatedText);
}
