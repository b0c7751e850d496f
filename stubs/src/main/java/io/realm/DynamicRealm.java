// Stands in for io.realm.DynamicRealm of Realm Java: the view of the in-memory store that a
// RealmMigration gets.
package io.realm;

public class DynamicRealm {

    private final RealmSchema mSchema = new RealmSchema();

    public RealmSchema getSchema() {
        return mSchema;
    }
}
