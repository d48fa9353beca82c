/*
 * Stand-in for the outside class oracle.javatools.db.diff.GenericComparator, written for this
 * project.
 */
package oracle.javatools.db.diff;

import java.math.BigDecimal;
import java.util.Comparator;

/**
 * Orders any two values: nulls first, numbers by value whatever their classes, comparables of
 * one class by their own order, anything else by its text.
 */
public class GenericComparator implements Comparator<Object> {
    @SuppressWarnings("unchecked")
    public int compare(Object o1, Object o2) {
        if (o1 == null || o2 == null) {
            return o1 == null ? (o2 == null ? 0 : -1) : 1;
        }
        if (o1 instanceof Number && o2 instanceof Number) {
            if (o1 instanceof Double || o1 instanceof Float || o2 instanceof Double || o2 instanceof Float) {
                return Double.compare(((Number) o1).doubleValue(), ((Number) o2).doubleValue());
            }
            return new BigDecimal(o1.toString()).compareTo(new BigDecimal(o2.toString()));
        }
        if (o1 instanceof Comparable && o1.getClass() == o2.getClass()) {
            return ((Comparable<Object>) o1).compareTo(o2);
        }
        return o1.toString().compareTo(o2.toString());
    }
}
