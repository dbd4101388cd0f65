// Stand-in for Realm's database handle: reads and writes the store its configuration names, shared by the whole process.
package io.realm;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static volatile RealmConfiguration defaultConfiguration;

    final long threadId = Thread.currentThread().getId();
    private final RealmStore store;
    /** The objects as this instance's open write transaction leaves them; null outside one. */
    private Map<String, LinkedHashMap<Object, JsonElement>> transaction;

    public interface Transaction {
        void execute(Realm realm);
    }

    Realm(RealmStore store) {
        this.store = store;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = defaultConfiguration;
        if (configuration == null) {
            throw new IllegalStateException("Call Realm.setDefaultConfiguration() first");
        }
        return new Realm(RealmStore.open(configuration));
    }

    /** Waits until no other write transaction on the store is open. */
    public void beginTransaction() {
        store.writeLock.lock();
        transaction = store.copy();
    }

    public void commitTransaction() {
        end(true);
    }

    void end(boolean commit) {
        if (transaction == null) throw new IllegalStateException("Not in a write transaction");
        try {
            if (commit) store.commit(transaction);
        } finally {
            transaction = null;
            store.writeLock.unlock();
        }
    }

    public void clear(Class<? extends RealmModel> clazz) {
        written().remove(clazz.getName());
    }

    /** Stores a copy of the object, replacing the stored one with the same primary key. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        RealmStore.put(written(), object);
        return object;
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(copyToRealmOrUpdate(object));
        }
        return stored;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** Instances hold nothing of their own: the store stays open for the process. */
    public void close() {
    }

    Collection<JsonElement> objects(Class<?> clazz) {
        Map<String, LinkedHashMap<Object, JsonElement>> data = transaction != null ? transaction : store.data();
        LinkedHashMap<Object, JsonElement> objects = data.get(clazz.getName());
        return objects == null ? Collections.<JsonElement>emptyList() : objects.values();
    }

    private Map<String, LinkedHashMap<Object, JsonElement>> written() {
        if (transaction == null) throw new IllegalStateException("Not in a write transaction");
        return transaction;
    }

    String getPath() {
        return store.file.getPath();
    }

    void checkIfValid() {
    }

    <E extends RealmModel> E createObject(Class<E> clazz) {
        throw new UnsupportedOperationException("Objects are stored with copyToRealmOrUpdate");
    }
}
