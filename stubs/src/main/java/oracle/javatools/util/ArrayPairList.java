/* Stand-in for the outside class oracle.javatools.util.ArrayPairList, written for this project:
   a PairList kept in an ArrayList. */
package oracle.javatools.util;

import java.util.ArrayList;

/**
 * A PairList kept in an ArrayList.
 * @param <A> the type of the first value of each pair
 * @param <B> the type of the second value of each pair
 */
public class ArrayPairList<A, B> extends ArrayList<Pair<A, B>> implements PairList<A, B> {
    private static final long serialVersionUID = 1L;

    /**
     * Creates an empty list.
     */
    public ArrayPairList() {
    }

    /**
     * Tells whether some pair has the given first value.
     * @param a the first value to look for, may be null
     * @return true when some pair's first value equals a
     */
    @Override
    public boolean containsFirstType(A a) {
        for (Pair<A, B> pair : this) {
            if (ModelUtil.areEqual(pair.getFirst(), a)) {
                return true;
            }
        }
        return false;
    }
}
