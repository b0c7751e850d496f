// Stands in for io.realm.DynamicRealmObject of Realm Java: a stored object written by field name
// during a migration.
package io.realm;

public class DynamicRealmObject {

    private final RealmObject mObject;

    DynamicRealmObject(RealmObject obj) {
        mObject = obj;
    }

    public void setString(String fieldName, String value) {
        Realm.set(mObject, Realm.field(mObject.getClass(), fieldName), value);
    }
}
