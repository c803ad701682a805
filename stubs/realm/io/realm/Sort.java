// Stand-in for Realm's io.realm.Sort (Realm runs only with its native library): the sort order of results.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
