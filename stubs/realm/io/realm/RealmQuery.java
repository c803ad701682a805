// Stand-in for Realm's io.realm.RealmQuery (Realm runs only with its native library):
// collects equality conditions on fields of one class of the in-memory store.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> type;
    private final List<String[]> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> type) {
        this.realm = realm;
        this.type = type;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        Realm.field(type, fieldName); // fails at once on an unknown field
        conditions.add(new String[] {fieldName, value});
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, type, conditions, null, null);
    }
}
