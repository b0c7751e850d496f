// Stands in for io.realm.Realm of Realm Java, whose library runs only on Android devices. One
// in-memory object store for the process: Realm.init starts it empty, queries return the stored
// objects themselves (live objects that stay readable after close), write transactions belong to
// the thread and are serialised across threads, and a default configuration with a higher schema
// version than the stored one runs its migration on the stored objects.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.PrimaryKey;

public class Realm implements Closeable {

    static final Map<Class<?>, List<RealmObject>> TABLES = new ConcurrentHashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
    private static final ReentrantLock WRITE = new ReentrantLock();
    private static final Object CHANGES = new Object();
    private static RealmConfiguration sDefault;
    private static long sStoredVersion = -1;

    private boolean mClosed;

    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * Starts the process's store, empty.
     */
    public static synchronized void init(Context context) {
        TABLES.clear();
        sStoredVersion = -1;
        sDefault = null;
    }

    /**
     * The first configuration fixes the stored schema version; a later one with a higher version
     * runs its migration, one with a lower version is refused.
     */
    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        long version = configuration.mSchemaVersion;
        if (sStoredVersion >= 0 && version < sStoredVersion) {
            throw new IllegalArgumentException("Schema version " + version + " is less than the stored version " + sStoredVersion);
        }
        if (sStoredVersion >= 0 && version > sStoredVersion) {
            if (configuration.mMigration == null) {
                throw new IllegalStateException("Migration is required from version " + sStoredVersion);
            }
            WRITE.lock();
            try {
                configuration.mMigration.migrate(new DynamicRealm(), sStoredVersion, version);
            } finally {
                WRITE.unlock();
            }
        }
        sStoredVersion = version;
        sDefault = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (sDefault == null) {
            throw new IllegalStateException("Call Realm.init and setDefaultConfiguration first");
        }
        return new Realm();
    }

    @SuppressWarnings("unchecked")
    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>((List<E>) table(clazz));
    }

    public void beginTransaction() {
        if (WRITE.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        WRITE.lock();
    }

    public void commitTransaction() {
        if (!WRITE.isHeldByCurrentThread()) {
            throw new IllegalStateException("Not in a write transaction");
        }
        WRITE.unlock();
        synchronized (CHANGES) {
            CHANGES.notifyAll();
        }
    }

    public boolean isInTransaction() {
        return WRITE.isHeldByCurrentThread();
    }

    /**
     * Runs the transaction and commits it; the writes done before a failure stay (there is no undo).
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            commitTransaction();
        }
    }

    /**
     * Blocks until another thread commits a transaction.
     */
    public boolean waitForChange() {
        synchronized (CHANGES) {
            try {
                CHANGES.wait();
                return true;
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /**
     * Builds the object with its no-arg constructor, sets its primary key and gives each list field
     * an empty list.
     */
    public <E> E createObject(Class<E> clazz, Object primaryKey) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            E obj = constructor.newInstance();
            for (Field f : fields(clazz)) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    if (!where(clazz).equalTo(f.getName(), ((Number) primaryKey).longValue()).findAll().isEmpty()) {
                        throw new IllegalArgumentException("Primary key value already exists: " + primaryKey);
                    }
                    set(obj, f, primaryKey);
                } else if (f.getType() == RealmList.class) {
                    set(obj, f, new RealmList<>());
                }
            }
            table(clazz).add((RealmObject) obj);
            return obj;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void delete(Class<?> clazz) {
        for (RealmObject obj : new ArrayList<>(table(clazz))) {
            remove(obj);
        }
    }

    /**
     * Nothing to do: every thread sees the one store.
     */
    public void refresh() {
    }

    @Override
    public void close() {
        mClosed = true;
    }

    public boolean isClosed() {
        return mClosed;
    }

    static List<RealmObject> table(Class<?> clazz) {
        return TABLES.computeIfAbsent(clazz, c -> new CopyOnWriteArrayList<>());
    }

    static void remove(RealmObject obj) {
        table(obj.getClass()).removeIf(o -> o == obj);
        for (List<RealmObject> objects : TABLES.values()) {
            for (RealmObject o : objects) {
                for (Field f : fields(o.getClass())) {
                    Object v = get(o, f);
                    if (v == obj) {
                        set(o, f, null);
                    } else if (v instanceof RealmList) {
                        ((Collection<?>) v).removeIf(e -> e == obj);
                    }
                }
            }
        }
    }

    static List<Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, Realm::declaredFields);
    }

    private static List<Field> declaredFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals(name)) return f;
        }
        throw new IllegalArgumentException("Field not found: " + clazz.getSimpleName() + "." + name);
    }

    static Object get(Object obj, Field f) {
        try {
            return f.get(obj);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Object obj, Field f, Object value) {
        try {
            f.set(obj, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
