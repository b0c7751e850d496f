// Stands in for io.realm.RealmObjectSchema of Realm Java: one model class during a migration. The
// in-memory store keeps the Java objects themselves, so a field exists once the model class has it.
package io.realm;

import java.util.Collections;

public class RealmObjectSchema {

    private final Class<?> mClass;

    RealmObjectSchema(Class<?> cl) {
        mClass = cl;
    }

    /**
     * Checks that the model class holds the field with this type.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> type) {
        if (mClass != null && !Realm.field(mClass, fieldName).getType().equals(type)) {
            throw new IllegalArgumentException(fieldName + " is not a " + type.getSimpleName());
        }
        return this;
    }

    /**
     * Runs the function on every stored object of the class.
     */
    public RealmObjectSchema transform(Function function) {
        for (RealmObject obj : mClass == null ? Collections.<RealmObject>emptyList() : Realm.table(mClass)) {
            function.apply(new DynamicRealmObject(obj));
        }
        return this;
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }
}
