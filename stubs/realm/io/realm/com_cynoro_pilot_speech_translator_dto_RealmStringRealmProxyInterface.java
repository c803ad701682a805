// Stand-in for the accessor interface that Realm's annotation processor generates for dto.RealmString.
package io.realm;

public interface com_cynoro_pilot_speech_translator_dto_RealmStringRealmProxyInterface {
    String realmGet$val();
    void realmSet$val(String val);
}
