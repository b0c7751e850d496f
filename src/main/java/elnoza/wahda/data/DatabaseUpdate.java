/*
 * Realm schema migration from version 1. It adds two sound-path string fields to AccountRealm and
 * fills them on every existing account row. Any other starting version leaves the schema
 * unchanged. The Context is used only to read the package name.
 */
package elnoza.wahda.data;

import android.content.ContentResolver;
import android.content.Context;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class DatabaseUpdate implements RealmMigration {


    private final Context mContext;

    public DatabaseUpdate(Context ctx){
        mContext = ctx;
    }

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();


        // Migrate from version 1: add the call sound fields
        if (oldVersion == 1) {
            schema.get("AccountRealm").addField("callSoundPath", String.class)
                    .addField("videoCallSoundPath", String.class);

            schema.get("AccountRealm")
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            String ringpath = String.format("%s://%s/%s/%s",
                                    ContentResolver.SCHEME_ANDROID_RESOURCE,
                                    mContext.getPackageName(),
                                    "raw", "ringtone");
                            obj.setString("callSoundPath", ringpath);
                            obj.setString("videoCallSoundPath", ringpath);
                        }
                    });
        }
    }
}
