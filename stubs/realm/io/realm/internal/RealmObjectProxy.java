// Stand-in for Realm's io.realm.internal.RealmObjectProxy (Realm runs only with its native library).
// No object of the in-memory stand-in store is a proxy, so nothing implements it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
