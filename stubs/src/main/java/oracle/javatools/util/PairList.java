/* Stand-in for the outside interface oracle.javatools.util.PairList, written for this project:
   an ordered collection of pairs. */
package oracle.javatools.util;

/**
 * An ordered collection of pairs.
 * @param <A> the type of the first value of each pair
 * @param <B> the type of the second value of each pair
 */
public interface PairList<A, B> extends Iterable<Pair<A, B>> {
    /**
     * Appends a pair.
     * @param pair the pair to append
     * @return true when the list changed
     */
    boolean add(Pair<A, B> pair);

    /**
     * Tells whether some pair has the given first value.
     * @param a the first value to look for, may be null
     * @return true when some pair's first value equals a
     */
    boolean containsFirstType(A a);
}
