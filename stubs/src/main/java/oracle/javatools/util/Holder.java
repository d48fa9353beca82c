/* Stand-in for the outside class oracle.javatools.util.Holder, written for this project: a
   mutable box for one value. Callers also use instances as identity markers, so equality stays
   by reference. */
package oracle.javatools.util;

/**
 * Holds one value that can be read and replaced.
 * @param <T> the type of the held value
 */
public class Holder<T> {
    private T m_value;

    /**
     * Creates a holder with no value.
     */
    public Holder() {
    }

    /**
     * Creates a holder with the given value.
     * @param value the initial value, may be null
     */
    public Holder(T value) {
        m_value = value;
    }

    /**
     * Returns the held value.
     * @return the held value, may be null
     */
    public T get() {
        return m_value;
    }

    /**
     * Replaces the held value.
     * @param value the new value, may be null
     */
    public void set(T value) {
        m_value = value;
    }

    /**
     * Returns the text of the held value.
     * @return the value's text, or "null"
     */
    public String toString() {
        return String.valueOf(m_value);
    }
}
