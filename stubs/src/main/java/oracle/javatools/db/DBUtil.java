/*
 * Stand-in for the outside class oracle.javatools.db.DBUtil, written for this project.
 */
package oracle.javatools.db;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Helpers over DBObjects.
 */
public class DBUtil {
    private DBUtil() {
    }

    /**
     * Finds every object of a type below the given one, through owned objects, depth first.
     * @param obj the object to search under; it is not itself included
     * @param type the type to find
     * @return the objects found, in order
     */
    public static <T> List<T> findChildren(DBObject obj, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (DBObject kid : obj.getOwnedObjects()) {
            if (type.isInstance(kid)) {
                found.add(type.cast(kid));
            }
            found.addAll(findChildren(kid, type));
        }
        return found;
    }

    /**
     * Returns a comparator that orders objects by name, nulls first.
     * @return the comparator
     */
    public static Comparator<DBObject> getNameComparator() {
        return Comparator.comparing(DBObject::getName, Comparator.nullsFirst(Comparator.<String>naturalOrder()));
    }
}
