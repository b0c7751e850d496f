// Stands in for io.realm.RealmSchema of Realm Java: the model classes of the in-memory store,
// found by their simple class name.
package io.realm;

public class RealmSchema {

    /**
     * The schema of the model class with this simple name; one the store never held has no objects.
     */
    public RealmObjectSchema get(String className) {
        for (Class<?> cl : Realm.TABLES.keySet()) {
            if (cl.getSimpleName().equals(className)) {
                return new RealmObjectSchema(cl);
            }
        }
        return new RealmObjectSchema(null);
    }
}
