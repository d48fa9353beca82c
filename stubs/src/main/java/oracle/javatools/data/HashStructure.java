/* Stand-in for the outside class oracle.javatools.data.HashStructure, written for this project:
   a map of named values and nested structures that tells listeners about changes. */
package oracle.javatools.data;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A map of named values (strings, booleans, URLs) and nested structures, kept in insertion order.
 * Nested structures are stored by reference. A nested structure remembers the structure and key
 * it was last put under, so a change anywhere below is also reported to the listeners of every
 * enclosing structure, named by its key path from that structure (e.g. {@code Roots/Directory}).
 */
public class HashStructure {
    private final Map<String, Object> m_values = new LinkedHashMap<String, Object>();
    private final List<StructureChangeListener> m_listeners = new ArrayList<StructureChangeListener>();
    private HashStructure m_parent;
    private String m_key;

    private HashStructure() {
    }

    /**
     * Creates an empty structure.
     * @return a new, empty structure
     */
    public static HashStructure newInstance() {
        return new HashStructure();
    }

    /**
     * Returns the string stored under a key.
     * @param key the key
     * @return the string, or null when no string is stored under key
     */
    public String getString(String key) {
        return getString(key, null);
    }

    /**
     * Returns the string stored under a key, or a default.
     * @param key the key
     * @param defaultValue returned when no string is stored under key
     * @return the string or defaultValue
     */
    public String getString(String key, String defaultValue) {
        Object value = m_values.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    /**
     * Stores a string and notifies listeners. A null value removes the key.
     * @param key the key
     * @param value the string, may be null
     */
    public void putString(String key, String value) {
        putString(key, value, true);
    }

    /**
     * Stores a string. A null value removes the key.
     * @param key the key
     * @param value the string, may be null
     * @param notify whether listeners are told of the change
     */
    public void putString(String key, String value, boolean notify) {
        put(key, value, notify);
    }

    /**
     * Returns the boolean stored under a key.
     * @param key the key
     * @return the boolean, or false when no boolean is stored under key
     */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * Returns the boolean stored under a key, or a default.
     * @param key the key
     * @param defaultValue returned when no boolean is stored under key
     * @return the boolean or defaultValue
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = m_values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    /**
     * Stores a boolean and notifies listeners.
     * @param key the key
     * @param value the boolean
     */
    public void putBoolean(String key, boolean value) {
        put(key, Boolean.valueOf(value), true);
    }

    /**
     * Returns the URL stored under a key.
     * @param key the key
     * @return the URL, or null when no URL is stored under key
     */
    public URL getURL(String key) {
        Object value = m_values.get(key);
        return value instanceof URL ? (URL) value : null;
    }

    /**
     * Stores a URL and notifies listeners. A null value removes the key.
     * @param key the key
     * @param value the URL, may be null
     */
    public void putURL(String key, URL value) {
        put(key, value, true);
    }

    /**
     * Returns the nested structure stored under a key.
     * @param key the key
     * @return the nested structure, or null when none is stored under key
     */
    public HashStructure getHashStructure(String key) {
        Object value = m_values.get(key);
        return value instanceof HashStructure ? (HashStructure) value : null;
    }

    /**
     * Stores a nested structure by reference and notifies listeners. A null value removes the
     * key. Later changes inside the nested structure are reported to this structure's listeners.
     * @param key the key
     * @param value the nested structure, may be null
     */
    public void putHashStructure(String key, HashStructure value) {
        put(key, value, true);
    }

    /**
     * Returns the nested structure stored under a key, first storing a new empty one when there
     * is none.
     * @param key the key
     * @return the nested structure
     */
    public HashStructure getOrCreateHashStructure(String key) {
        HashStructure hash = getHashStructure(key);
        if (hash == null) {
            hash = newInstance();
            put(key, hash, true);
        }
        return hash;
    }

    /**
     * Returns the list stored under a key, first storing a new empty one when there is none.
     * Later changes to the list are reported to this structure's listeners.
     * @param key the key
     * @return the list
     */
    public ListStructure getOrCreateListStructure(String key) {
        Object value = m_values.get(key);
        if (value instanceof ListStructure) {
            return (ListStructure) value;
        }
        ListStructure list = new ListStructure();
        put(key, list, true);
        return list;
    }

    /**
     * Returns the keys in insertion order.
     * @return a snapshot of the keys
     */
    public Set<String> keySet() {
        return new LinkedHashSet<String>(m_values.keySet());
    }

    /**
     * Removes a key and its value, notifying listeners when the key was present.
     * @param key the key
     */
    public void remove(String key) {
        if (m_values.containsKey(key)) {
            put(key, null, true);
        }
    }

    /**
     * Adds a listener told of changes in this structure and in the structures nested in it.
     * @param listener the listener
     */
    public void addStructureChangeListener(StructureChangeListener listener) {
        m_listeners.add(listener);
    }

    /**
     * Records the structure and key this structure was last put under.
     */
    void setOwner(HashStructure parent, String key) {
        m_parent = parent;
        m_key = key;
    }

    /**
     * Tells this structure's listeners that the value at path changed, then passes the change up
     * to the enclosing structure with this structure's key put in front of the path.
     */
    void fireChange(String path) {
        if (!m_listeners.isEmpty()) {
            StructureChangeEvent event = new StructureChangeEvent(
                Collections.singletonList(new ChangeInfo(path)));
            for (StructureChangeListener listener : new ArrayList<StructureChangeListener>(m_listeners)) {
                listener.structureValuesChanged(event);
            }
        }
        if (m_parent != null) {
            m_parent.fireChange(m_key + "/" + path);
        }
    }

    private void put(String key, Object value, boolean notify) {
        if (value == null) {
            m_values.remove(key);
        } else {
            m_values.put(key, value);
        }
        if (value instanceof HashStructure) {
            ((HashStructure) value).setOwner(this, key);
        } else if (value instanceof ListStructure) {
            ((ListStructure) value).setOwner(this, key);
        }
        if (notify) {
            fireChange(key);
        }
    }
}
