// Stand-in for Realm's list field type: a plain list, stored along with the object that holds it.
package io.realm;

import java.util.ArrayList;

public class RealmList<E extends RealmModel> extends ArrayList<E> {
}
