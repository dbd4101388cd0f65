// Stand-in for Realm's storage engine: one file's objects as Gson JSON by class name and primary key, written on each commit.
package io.realm;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    /** Static and transient fields are left out by Gson itself, @Ignore fields here. */
    private static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            return field.getAnnotation(Ignore.class) != null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    final ReentrantLock writeLock = new ReentrantLock();
    final File file;
    /** Committed objects. A commit replaces the whole map, and a committed map is never changed. */
    private volatile Map<String, LinkedHashMap<Object, JsonElement>> data = new HashMap<>();

    private RealmStore(File file) {
        this.file = file;
    }

    /** The store of the configuration's file: read from the file, or new and seeded with the initial data. */
    static RealmStore open(RealmConfiguration configuration) {
        synchronized (STORES) {
            String path = configuration.file.getAbsolutePath();
            RealmStore store = STORES.get(path);
            if (store != null && configuration.file.exists()) return store;
            store = new RealmStore(configuration.file);
            if (configuration.file.exists()) {
                store.load();
            } else {
                Realm realm = new Realm(store);
                realm.beginTransaction();
                boolean done = false;
                try {
                    if (configuration.initialData != null) configuration.initialData.execute(realm);
                    done = true;
                } finally {
                    realm.end(done);
                }
            }
            STORES.put(path, store);
            return store;
        }
    }

    Map<String, LinkedHashMap<Object, JsonElement>> data() {
        return data;
    }

    Map<String, LinkedHashMap<Object, JsonElement>> copy() {
        Map<String, LinkedHashMap<Object, JsonElement>> copy = new HashMap<>();
        for (Map.Entry<String, LinkedHashMap<Object, JsonElement>> entry : data.entrySet()) {
            copy.put(entry.getKey(), new LinkedHashMap<>(entry.getValue()));
        }
        return copy;
    }

    /** Called with writeLock held. */
    void commit(Map<String, LinkedHashMap<Object, JsonElement>> changed) {
        // Each commit rewrites the whole file as JSON, while Realm writes only the changes, in its
        // own format.
        JsonObject saved = new JsonObject();
        for (Map.Entry<String, LinkedHashMap<Object, JsonElement>> entry : changed.entrySet()) {
            JsonArray objects = new JsonArray();
            for (JsonElement object : entry.getValue().values()) objects.add(object);
            saved.add(entry.getKey(), objects);
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            GSON.toJson(saved, writer);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
        data = changed;
    }

    private void load() {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            JsonObject saved = new JsonParser().parse(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : saved.entrySet()) {
                Class<?> clazz = Class.forName(entry.getKey());
                LinkedHashMap<Object, JsonElement> objects = new LinkedHashMap<>();
                for (JsonElement object : entry.getValue().getAsJsonArray()) {
                    objects.put(keyOf(read(object, clazz)), object);
                }
                data.put(entry.getKey(), objects);
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    static void put(Map<String, LinkedHashMap<Object, JsonElement>> data, Object object) {
        String name = object.getClass().getName();
        LinkedHashMap<Object, JsonElement> objects = data.get(name);
        if (objects == null) data.put(name, objects = new LinkedHashMap<>());
        objects.put(keyOf(object), GSON.toJsonTree(object));
    }

    /** A fresh object, with nested objects and lists, that shares nothing with the store. */
    static <E> E read(JsonElement object, Class<E> clazz) {
        return GSON.fromJson(object, clazz);
    }

    /** The @PrimaryKey field's value; an object of a class without one is always a new object. */
    private static Object keyOf(Object object) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(PrimaryKey.class)) return value(object, field.getName());
            }
        }
        // Realm's copyToRealmOrUpdate throws for a class without a primary key, while here each
        // such object gets a unique key and is added.
        return new Object();
    }

    static Object value(Object object, String fieldName) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // Declared further up.
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No field " + fieldName + " in " + object.getClass().getName());
    }
}
