// Stand-in for Realm's io.realm.Realm (Realm runs only with its native library): one process-wide
// in-memory store, per class a map from primary key to the stored copy. Nothing is persisted.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Realm {
    /** The work a transaction does with the Realm it is given. */
    public interface Transaction {
        void execute(Realm realm);
    }

    static final Object LOCK = new Object();
    /** Primary key field of each stored class. */
    private static final Map<String, String> PRIMARY_KEYS = Map.of(
            "com.cynoro.pilot.speech.translator.dto.History", "transactionHash",
            "com.cynoro.pilot.speech.translator.dto.Phrasebook", "phraseHash",
            "com.cynoro.pilot.speech.translator.dto.PhrasebookLanguage", "langCode");
    private static final Map<Class<?>, LinkedHashMap<Object, Object>> STORE = new HashMap<>();
    private static final List<Realm> OPEN = new ArrayList<>();

    private final List<RealmResults<?>> results = new ArrayList<>();
    private boolean closed;
    /** Objects written by the running transaction, and the old values of updated ones. */
    private Set<Object> written;
    private Map<Object, Object> oldValues;

    public static Realm getDefaultInstance() {
        Realm realm = new Realm();
        synchronized (LOCK) {
            OPEN.add(realm);
        }
        return realm;
    }

    /** Stops this instance's results from updating; closing twice does nothing more. */
    public void close() {
        synchronized (LOCK) {
            closed = true;
            oldValues = null;
            OPEN.remove(this);
            results.clear();
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Runs the transaction at once on the calling thread, on its own Realm. A failing transaction
     * is rolled back and its exception rethrown. On success, open results re-run their queries on
     * the main thread and notify their listeners.
     */
    public void executeTransactionAsync(Transaction transaction) {
        checkOpen();
        Realm worker = new Realm();
        synchronized (LOCK) {
            Map<Class<?>, LinkedHashMap<Object, Object>> before = new HashMap<>();
            STORE.forEach((type, rows) -> before.put(type, new LinkedHashMap<>(rows)));
            worker.written = Collections.newSetFromMap(new IdentityHashMap<>());
            worker.oldValues = new IdentityHashMap<>();
            try {
                transaction.execute(worker);
            } catch (RuntimeException | Error e) {
                STORE.clear();
                STORE.putAll(before);
                worker.oldValues.forEach((row, old) -> copy(old, row));
                throw e;
            } finally {
                worker.close();
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> notifyOpenResults(worker.written));
    }

    /** Inserts each object, or updates the stored one with the same primary key; returns the stored copies. */
    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkInTransaction();
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            if (object == null) {
                throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
            }
            String keyField = PRIMARY_KEYS.get(object.getClass().getName());
            if (keyField == null) {
                throw new IllegalArgumentException(object.getClass().getName() + " has no primary key");
            }
            LinkedHashMap<Object, Object> rows = STORE.computeIfAbsent(object.getClass(), c -> new LinkedHashMap<>());
            Object key = read(object, keyField);
            Object existing = rows.get(key);
            if (existing != null && !oldValues.containsKey(existing)) {
                oldValues.put(existing, copy(existing, null));
            }
            @SuppressWarnings("unchecked")
            E row = (E) copy(object, existing);
            rows.put(key, row);
            written.add(row);
            stored.add(row);
        }
        return stored;
    }

    void delete(List<? extends RealmObject> objects) {
        checkInTransaction();
        for (RealmObject object : objects) {
            LinkedHashMap<Object, Object> rows = STORE.get(object.getClass());
            if (rows != null && rows.values().removeIf(row -> row == object)) {
                written.add(object);
            }
        }
    }

    void track(RealmResults<?> liveResults) {
        synchronized (LOCK) {
            if (!closed) {
                results.add(liveResults);
            }
        }
    }

    private static void notifyOpenResults(Set<Object> written) {
        List<RealmResults<?>> changed = new ArrayList<>();
        synchronized (LOCK) {
            for (Realm realm : OPEN) {
                for (RealmResults<?> live : realm.results) {
                    if (live.refresh(written)) {
                        changed.add(live);
                    }
                }
            }
        }
        for (RealmResults<?> live : changed) {
            live.notifyListeners();
        }
    }

    @SuppressWarnings("unchecked")
    static <E> List<E> objects(Class<E> type) {
        synchronized (LOCK) {
            LinkedHashMap<Object, Object> rows = STORE.get(type);
            return rows == null ? new ArrayList<>() : new ArrayList<>((Collection<E>) rows.values());
        }
    }

    static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + type.getName());
    }

    static Object read(Object object, String fieldName) {
        try {
            return field(object.getClass(), fieldName).get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Copies every instance field of source into target, or into a new instance when target is null. */
    private static Object copy(Object source, Object target) {
        try {
            if (target == null) {
                var constructor = source.getClass().getDeclaredConstructor();
                constructor.setAccessible(true);
                target = constructor.newInstance();
            }
            for (Class<?> c = source.getClass(); c != null && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        f.set(target, f.get(source));
                    }
                }
            }
            return target;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    private void checkInTransaction() {
        if (closed || oldValues == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }
}
