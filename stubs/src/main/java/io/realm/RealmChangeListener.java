// Stands in for io.realm.RealmChangeListener of Realm Java: a callback for changes of a realm.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
