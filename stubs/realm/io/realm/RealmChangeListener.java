// Stand-in for Realm's io.realm.RealmChangeListener (Realm runs only with its native library):
// called on the main thread after a committed transaction changed the observed results.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
