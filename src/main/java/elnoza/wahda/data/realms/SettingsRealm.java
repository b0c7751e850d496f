/*
 * Realm settings record keyed by id, storing a database version number with no accessors.
 */
package elnoza.wahda.data.realms;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SettingsRealm extends RealmObject {
    @PrimaryKey
    private long id;

    private long currentDatabaseVersion;
}
