// Stands in for io.realm.Sort of Realm Java: the sort order of RealmQuery.sort and RealmList.sort.
package io.realm;

public enum Sort {
    DESCENDING
}
