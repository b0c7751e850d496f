// Stands in for io.realm.RealmObject of Realm Java: the base of the model classes; the in-memory
// store keeps the objects themselves.
package io.realm;

public abstract class RealmObject {

    /**
     * Removes this object from the store and from every list holding it, and clears every link to it.
     */
    public final void deleteFromRealm() {
        Realm.remove(this);
    }
}
