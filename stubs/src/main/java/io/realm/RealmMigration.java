// Stands in for io.realm.RealmMigration of Realm Java: the step that Realm.setDefaultConfiguration
// runs when the configuration's schema version is higher than the stored one.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
