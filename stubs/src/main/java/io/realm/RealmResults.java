// Stands in for io.realm.RealmResults of Realm Java: the objects a query found, as a snapshot list
// (deleting them while iterating is safe).
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E> extends ArrayList<E> {

    RealmResults(Collection<E> found) {
        super(found);
    }

    /**
     * The first object; throws if there is none, like Realm.
     */
    public E first() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("No results");
        }
        return get(0);
    }
}
