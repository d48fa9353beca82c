/* Stand-in for the outside class oracle.javatools.data.ListStructure, written for this project:
   an ordered list of values kept inside a HashStructure. */
package oracle.javatools.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * An ordered list of values, obtained from {@link HashStructure#getOrCreateListStructure}.
 * Changes to the list, and changes inside HashStructures held in it, are reported to the
 * listeners of the enclosing structures under the list's key path (e.g. {@code Columns}).
 */
public class ListStructure implements Iterable<Object> {
    private final List<Object> m_values = new ArrayList<Object>();
    private HashStructure m_parent;
    private String m_key;

    ListStructure() {
    }

    /**
     * Appends a value and notifies listeners. A HashStructure is stored by reference.
     * @param value the value, may be null
     */
    public void add(Object value) {
        m_values.add(value);
        if (value instanceof HashStructure) {
            ((HashStructure) value).setOwner(m_parent, m_key);
        }
        fireChange();
    }

    /**
     * Removes all values and notifies listeners.
     */
    public void clear() {
        m_values.clear();
        fireChange();
    }

    /**
     * Returns the values in order.
     * @return a read-only iterator over the values
     */
    @Override
    public Iterator<Object> iterator() {
        return Collections.unmodifiableList(m_values).iterator();
    }

    /**
     * Records the structure and key this list is stored under.
     */
    void setOwner(HashStructure parent, String key) {
        m_parent = parent;
        m_key = key;
    }

    private void fireChange() {
        if (m_parent != null) {
            m_parent.fireChange(m_key);
        }
    }
}
