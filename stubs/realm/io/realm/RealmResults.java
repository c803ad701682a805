// Stand-in for Realm's io.realm.RealmResults (Realm runs only with its native library): the live,
// filtered and sorted rows of one class. After a commit it re-runs its query on the main thread
// and then calls its change listeners if its rows changed.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> type;
    private final List<String[]> conditions;
    private final String sortField;
    private final Sort sortOrder;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private List<E> rows;

    RealmResults(Realm realm, Class<E> type, List<String[]> conditions, String sortField, Sort sortOrder) {
        this.realm = realm;
        this.type = type;
        this.conditions = new ArrayList<>(conditions);
        this.sortField = sortField;
        this.sortOrder = sortOrder;
        this.rows = evaluate();
        realm.track(this);
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        Realm.field(type, fieldName);
        return new RealmResults<>(realm, type, conditions, fieldName, sortOrder);
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        listeners.add(listener);
    }

    /** Removes these rows from the store; must run inside a transaction. */
    public void deleteAllFromRealm() {
        realm.delete(rows);
        rows = new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    private List<E> evaluate() {
        synchronized (Realm.LOCK) {
            List<E> found = new ArrayList<>();
            for (E object : Realm.objects(type)) {
                boolean matches = true;
                for (String[] condition : conditions) {
                    matches &= Objects.equals(Realm.read(object, condition[0]), condition[1]);
                }
                if (matches) {
                    found.add(object);
                }
            }
            if (sortField != null) {
                Comparator<E> order = Comparator.comparing(o -> (Comparable) Realm.read(o, sortField),
                        Comparator.nullsFirst(Comparator.naturalOrder()));
                found.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
            }
            return found;
        }
    }

    /** Re-runs the query; true when the rows or any row written in the transaction changed. */
    boolean refresh(Set<Object> written) {
        List<E> old = rows;
        rows = evaluate();
        boolean changed = old.size() != rows.size();
        for (int i = 0; i < rows.size(); i++) {
            changed |= written.contains(rows.get(i)) || (i < old.size() && old.get(i) != rows.get(i));
        }
        return changed;
    }

    void notifyListeners() {
        for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
            listener.onChange(this);
        }
    }
}
