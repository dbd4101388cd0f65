// Stand-in for Realm's configuration: the store's file in the app's files folder and the data that seeds a new store.
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {
    final File file;
    final Realm.Transaction initialData;

    private RealmConfiguration(File file, Realm.Transaction initialData) {
        this.file = file;
        this.initialData = initialData;
    }

    public static class Builder {
        private final File folder;
        private String name = "default.realm";
        private Realm.Transaction initialData;

        public Builder(Context context) {
            folder = context.getFilesDir();
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /** Runs once, in a write transaction, when the store's file is created. */
        public Builder initialData(Realm.Transaction transaction) {
            initialData = transaction;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(folder, name), initialData);
        }
    }
}
