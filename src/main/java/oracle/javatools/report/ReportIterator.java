package oracle.javatools.report;

import java.util.Iterator;

/**
 * A class representing an iterator of rows. Other than an inability to remove elements,
 * this class emulates the java.util.Iterator class, but does not depend on it. This is
 * because our data will come to us from potentially a number of diverse sources. In
 * addition, any prefetch mechanisms would be contained in the ReportQueryRunner and hence
 * this class should not have to make assumptions about pre-fetches.
 *
 */
public abstract class ReportIterator<T> {
    /**
     * Set on the first hasNext so that advance() runs exactly once before the first element.
     */
    private boolean m_started;
    
    // moves the iterator on to the next value; called before the first hasNextImpl() and after each nextImpl()
    protected void advance() throws ReportException {
        // noop default implementation
    }

    /**
     * Returns true if this iterator has more elements. Will advance if there are more
     * elements to iterate over.
     * @return true if this iterator has more elements
     * @throws ReportException if the iterator has an error
     */
    public final boolean hasNext() throws ReportException {
        // The initial advance happens here, lazily. Calling next() before any hasNext() skips this
        // first advance.
        if (!m_started) {
            m_started = true;
            advance();
        }
        return hasNextImpl();
    }
    
    /**
     * Returns true if this iterator has more elements.
     * @return true if this iterator has more elements
     * @throws ReportException if the iterator has an error
     */
    protected abstract boolean hasNextImpl() throws ReportException;

    /**
     * Returns the next element in the iteration.
     * @return the next element in the iteration
     * @throws ReportException if the iteration has an error
     */
    public final T next() throws ReportException {
        // The current element is taken first and then the iterator moves on, so hasNextImpl always
        // describes the element after the one returned.
        T next = nextImpl();
        advance();
        return next;
    }
    
    
    /**
     * Returns the next element in the iteration.
     * @return the next element in the iteration
     * @throws ReportException if the iteration has an error
     */
    protected abstract T nextImpl() throws ReportException;
    
    
    /**
     * Creates a simple iterator an an Iterable object
     * @param <T> the element type
     * @param iter the iterable object. May be null.
     * @return the iterator. If iter is null, the iterator will have no elements.
     */
    public static <T> ReportIterator<T> createIterator(Iterable<T> iter) {
        // The underlying Iterator is obtained once, when the wrapper is created. A null iterable
        // gives an iterator with no elements. Its next() must not be called, because iterator is
        // null.
        final Iterator<T> iterator = iter == null ? null : iter.iterator();
        return new ReportIterator<T>() {

            protected boolean hasNextImpl() {
                return iterator !=null && iterator.hasNext();
            }

            protected T nextImpl() {
                return iterator.next();
            }
            
        };
    }
}
