/* Stand-in for the outside class oracle.javatools.util.IterablesIterator, written for this
   project: one iterator that walks several iterables in turn. */
package oracle.javatools.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the elements of several iterables, one iterable after the other, in the order given.
 * @param <T> the element type
 */
public class IterablesIterator<T> implements Iterator<T> {
    private final Iterable<? extends T>[] m_iterables;
    private int m_next;
    private Iterator<? extends T> m_current;

    /**
     * Creates an iterator over the given iterables.
     * @param iterables the iterables to walk, in order
     */
    @SafeVarargs
    public IterablesIterator(Iterable<? extends T>... iterables) {
        m_iterables = iterables;
    }

    /**
     * Tells whether any of the remaining iterables has another element.
     * @return true when next() has an element to return
     */
    @Override
    public boolean hasNext() {
        while (m_current == null || !m_current.hasNext()) {
            if (m_next >= m_iterables.length) {
                return false;
            }
            m_current = m_iterables[m_next++].iterator();
        }
        return true;
    }

    /**
     * Returns the next element.
     * @return the next element
     * @throws NoSuchElementException when all iterables are used up
     */
    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return m_current.next();
    }
}
