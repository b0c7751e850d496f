/*
 * Base class for the data helpers: it holds the Context and creates Realm objects whose primary
 * key is one above the current maximum id.
 */
package elnoza.wahda.data.helpers;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmObject;

public abstract class AbstractHelper {

    protected Context context;


    public AbstractHelper(Context ctx) {
        context = ctx;
    }


    /**
     * An empty table gives id 1; stored ids 3 and 7 give 8. Must run inside a write transaction on
     * realm.
     */
    protected <E extends RealmObject> E create(Class<E> cl, Realm realm){
        Number maxId = realm.where(cl).max("id");

        long nextId = 1;
        if(maxId != null) {
            nextId += maxId.longValue();
        }

        return realm.createObject(cl, nextId);
    }

    protected <E extends RealmObject> E create(Class<E> cl){
        try (Realm realm = Realm.getDefaultInstance()) {
            return create(cl, realm);
        }
    }
}
