/* Stand-in for the outside class oracle.javatools.util.Pair, written for this project: two
   values kept together. */
package oracle.javatools.util;

/**
 * Two values kept together.
 * @param <A> the type of the first value
 * @param <B> the type of the second value
 */
public class Pair<A, B> {
    private final A m_first;
    private final B m_second;

    /**
     * Creates a pair.
     * @param first the first value, may be null
     * @param second the second value, may be null
     */
    public Pair(A first, B second) {
        m_first = first;
        m_second = second;
    }

    /**
     * Returns the first value.
     * @return the first value
     */
    public A getFirst() {
        return m_first;
    }

    /**
     * Returns the second value.
     * @return the second value
     */
    public B getSecond() {
        return m_second;
    }
}
