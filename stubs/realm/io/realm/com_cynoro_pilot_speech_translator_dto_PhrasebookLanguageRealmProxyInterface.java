// Stand-in for the accessor interface that Realm's annotation processor generates for dto.PhrasebookLanguage.
package io.realm;

public interface com_cynoro_pilot_speech_translator_dto_PhrasebookLanguageRealmProxyInterface {
    String realmGet$langCode();
    String realmGet$languageName();
    void realmSet$langCode(String langCode);
    void realmSet$languageName(String languageName);
}
