// Stand-in for Realm's io.realm.RealmObject (Realm runs only with its native library):
// the base class of the objects the in-memory store keeps.
package io.realm;

public abstract class RealmObject {
}
