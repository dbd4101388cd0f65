// Stand-in for Realm's query results: a list of copies of the matching stored objects.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E extends RealmModel> extends ArrayList<E> {
    RealmResults() {
    }
}
