// Stand-in for the state of Realm's generated proxies; the store hands out plain objects, never proxies.
package io.realm;

import io.realm.internal.Row;

public class ProxyState<E extends RealmModel> {
    public ProxyState(Class<E> clazz, E model) {
    }

    public Realm getRealm$realm() {
        throw new UnsupportedOperationException();
    }

    public Row getRow$realm() {
        throw new UnsupportedOperationException();
    }
}
