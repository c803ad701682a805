// Stand-in for the accessor interface that Realm's annotation processor generates for dto.History.
package io.realm;

public interface com_cynoro_pilot_speech_translator_dto_HistoryRealmProxyInterface {
    String realmGet$sourceLang();
    String realmGet$sourceText();
    String realmGet$targetLang();
    String realmGet$timestamp();
    String realmGet$transactionHash();
    String realmGet$translatedText();
    void realmSet$sourceLang(String sourceLang);
    void realmSet$sourceText(String sourceText);
    void realmSet$targetLang(String targetLang);
    void realmSet$timestamp(String timestamp);
    void realmSet$transactionHash(String transactionHash);
    void realmSet$translatedText(String translatedText);
}
