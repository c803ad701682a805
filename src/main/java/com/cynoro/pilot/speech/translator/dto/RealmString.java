/*
 * Wraps one string as a Realm model object. Its getter and setter go through realmGet$val and
 * realmSet$val, which here read and write the field directly. When the instance is a
 * RealmObjectProxy, both constructors first inject its object context.
 */
package com.cynoro.pilot.speech.translator.dto;

import io.realm.RealmObject;
import io.realm.com_cynoro_pilot_speech_translator_dto_RealmStringRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmString extends RealmObject
        implements com_cynoro_pilot_speech_translator_dto_RealmStringRealmProxyInterface {
    private String val;

    public RealmString() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getValue() {
        return realmGet$val();
    }

    public void setValue(String value) {
        realmSet$val(value);
    }

    public RealmString(String val) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Written through the accessor after the context is injected, so a proxy subclass can
        // handle the write.
        this.realmSet$val(val);
    }

    @Override
    public String realmGet$val() {
        return this.val;
    }

    @Override
    public void realmSet$val(String val) {
        this.val = val;
    }
}
