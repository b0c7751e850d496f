// Stands in for io.realm.RealmQuery of Realm Java: ANDed conditions on field paths over the objects
// of the in-memory store or of one RealmList. A path may run through links and lists
// ("contacts.contact.id"); it matches when any object reached matches, and a null link matches nothing.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {

    private interface Condition {
        boolean test(Object value);
    }

    private final Iterable<E> mSource;
    private final List<String> mPaths = new ArrayList<>();
    private final List<Condition> mConditions = new ArrayList<>();
    private String mSortPath;

    RealmQuery(Iterable<E> source) {
        mSource = source;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return add(fieldName, v -> Arrays.asList(values).contains(v));
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return add(fieldName, v -> {
            for (Long value : values) {
                if (same(v, value)) return true;
            }
            return false;
        });
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return add(fieldName, v -> v instanceof Number && ((Number) v).longValue() < value);
    }

    /**
     * Only DESCENDING exists; nulls come last.
     */
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        mSortPath = fieldName;
        return this;
    }

    /**
     * The largest value of a numeric field, or null when nothing matches.
     */
    public Number max(String fieldName) {
        // Values are compared and returned as long, so a floating-point field gives a truncated
        // Long here, whereas Realm returns the field's own numeric type.
        Long max = null;
        for (E obj : findAll()) {
            for (Object v : values(obj, fieldName)) {
                if (v != null && (max == null || ((Number) v).longValue() > max)) {
                    max = ((Number) v).longValue();
                }
            }
        }
        return max;
    }

    public E findFirst() {
        List<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E obj : mSource) {
            if (matches(obj)) found.add(obj);
        }
        if (mSortPath != null) {
            Comparator<E> byValue = Comparator.comparing(obj -> {
                List<Object> v = values(obj, mSortPath);
                return v.isEmpty() ? null : (Comparable<Object>) v.get(0);
            }, Comparator.nullsFirst(Comparator.<Comparable<Object>>naturalOrder()));
            Collections.sort(found, byValue.reversed());
        }
        // The results are a copy taken at this call, unlike Realm, whose results update live as
        // the store changes.
        return new RealmResults<>(found);
    }

    private RealmQuery<E> add(String path, Condition condition) {
        // The path is resolved only when findAll runs, and never if the source is empty, so a
        // wrong field name passes here, whereas Realm rejects it when the condition is added.
        mPaths.add(path);
        mConditions.add(condition);
        return this;
    }

    private boolean matches(E obj) {
        for (int i = 0; i < mConditions.size(); i++) {
            boolean any = false;
            for (Object v : values(obj, mPaths.get(i))) {
                if (mConditions.get(i).test(v)) {
                    any = true;
                    break;
                }
            }
            if (!any) return false;
        }
        return true;
    }

    private static boolean same(Object v, Number value) {
        return v == null ? value == null
                : value != null && v instanceof Number && ((Number) v).longValue() == value.longValue();
    }

    /**
     * Every value the path reaches from obj, through links and lists.
     */
    private static List<Object> values(Object obj, String path) {
        List<Object> current = Collections.singletonList(obj);
        for (String name : path.split("\\.")) {
            List<Object> next = new ArrayList<>();
            for (Object o : current) {
                if (o == null) continue;
                Object v = Realm.get(o, Realm.field(o.getClass(), name));
                if (v instanceof Collection) {
                    next.addAll((Collection<?>) v);
                } else {
                    next.add(v);
                }
            }
            current = next;
        }
        return current;
    }
}
