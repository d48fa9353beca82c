package oracle.javatools.report.sql.runner;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/** A generic map implemented as an array; intended for use with small
 *  maps where it is more efficient to iterate than to calculate and store hashCodes */
class ArrayMap<K,V> implements Map<K,V> {
  private static final int DEFAULT_CAPACITY = 20;
  /**
   * Keys sit at even slots and each value at the next odd slot, packed from index 0 with no gaps;
   * size is found by scanning for the last used slot.
   */
  private Object[] m_data;
  private Set m_keySet;
  private Set m_valueSet;

  public ArrayMap() {
    this(null);
  }

  public ArrayMap(ArrayMap toCopy) {
    if (toCopy != null) {
      // Room for the source's whole array plus the default, then its entries are copied in order.
      m_data = new Object[DEFAULT_CAPACITY + toCopy.m_data.length];
      putAll(toCopy);
    } else {
      m_data = new Object[DEFAULT_CAPACITY];
    }
  }
  
  private int realLength() {
    return size() * 2;
  }

  private void ensureExtraCapacity(int cap) {
    // Capacity counts slots, two per entry. Example: 5 entries plus 1 more needs 12 slots; a
    // 10-slot array grows to 10 * 3 / 2 + 1 = 16.
    int needed = (cap + size())*2;
    if (m_data.length < needed) {
      int newCap = m_data.length * 3 / 2 + 1;
      if (newCap < needed) newCap = needed;
      m_data = Arrays.copyOf(m_data, newCap);
    }
  }

  private int indexOfKey(Object key) {
    int retval = -1;
    for (int i=0; i<realLength()-1; i+=2) {
      if (key.equals(m_data[i])) {
        retval = i; break;
      }
    }
    return retval;
  }

  private int indexOfValue(Object value) {
    int retval = -1;
    for (int i=0; i<realLength()-1; i+=2) {
      // Values are matched by reference, not with equals.
      if (value == m_data[i+1]) {
        retval = i + 1; break;
      }
    }
    return retval;
  }

  public void clear() {
    for (int i=0; i< realLength(); i++)
      m_data[i] = null;
  }

  public boolean containsKey(Object key) {
    boolean retval = false;
    if (key != null) {
      retval = (indexOfKey(key) >= 0);
    }
    return retval;
  }

  public boolean containsValue(Object value) {
    boolean retval = false;
    if (value != null) {
      retval = (indexOfValue(value) >= 0);
    }
    return retval;
  }

  @SuppressWarnings("unchecked")
  public Set<Map.Entry<K,V>> entrySet() {
    Set<Map.Entry<K,V>> retval = new HashSet<Map.Entry<K,V>>();
    for (int i=0; i<realLength()-1; i+=2) {
      // Each entry keeps only its slot index and reads the backing array, so the set is rebuilt on
      // every call.
      final int index = i; // need a final for the anonymous inner class
      retval.add(new Map.Entry<K,V>() {
        public K getKey() {
          return (K)m_data[index];
        }
        
        public V getValue() {
          return (V)m_data[index+1];
        }
        /** Note : setting the value in this object will change the
         *  value in the map as well */
        public V setValue(V value) {
          V old = (V)m_data[index+1];
          m_data[index+1] = value;
          return old;
        }
      });
    }
    
    return retval;
  }

  /** Note : not particularly quick with this implementation */
  public V get(Object key) {
    V retval = null;
    int i = indexOfKey(key);
    if (i >= 0) {
      retval = (V)m_data[i+1];
    }
    return retval;
  }

  public boolean isEmpty() {
    // Entries are packed from index 0, so the first key slot alone tells whether any entry exists.
    return m_data[0] == null;
  }

  @SuppressWarnings("unchecked")
  public Set<K> keySet() {
    if (m_keySet == null) {
      // Created once and cached; it reads the backing array live, so later puts show through.
      m_keySet = new ArraySet(false);
    }
    return m_keySet;
  }

  public V put(K key, V value) {
    V retval = null;
    if (key != null) {
      // A key already present keeps its slot: its value is replaced and the old value returned.
      int i = indexOfKey(key);
      if (i >= 0) {
        retval = (V)m_data[i+1];
        m_data[i+1] = value;
        return retval;
      }
      ensureExtraCapacity(1);
      int end = realLength();
      m_data[end] = key;
      m_data[end+1] = value;
    }
    return retval;
  }

  @SuppressWarnings("unchecked")
  public void putAll(Map<? extends K,? extends V> m) {
    if (m instanceof ArrayMap) {
      int otherSize = m.size();
      ensureExtraCapacity(otherSize);
      // Stopping at otherSize*2-1 still reaches every even key slot, so all pairs are copied.
      for (int i=0; i<otherSize*2-1; i+=2) {
        put((K)((ArrayMap) m).m_data[i], 
            (V)((ArrayMap) m).m_data[i+1]);
      }
    } else {
      throw new UnsupportedOperationException("Can only putAll with another ArrayMap");
    }
  }

  public V remove(Object key) {
    // Entries cannot be removed, which keeps the slots packed with no gaps.
    throw new UnsupportedOperationException("Can't remove from an ArrayMap");
  }

  public int size() {
    int length = 0;
    // Keys are never stored as null, so the used slots are rounded up to whole pairs: a last entry
    // whose value is null still counts.
    for (int i=m_data.length-1; i>=0; i--) {
      if (m_data[i] != null) {
        length = (i / 2 + 1) * 2; break;
      }
    }
    
    return length/2;
  }

  @SuppressWarnings("unchecked")
  public Collection<V> values() {
    if (m_valueSet == null)
      m_valueSet = new ArraySet(true);
    return m_valueSet;
  }
  
  private class ArraySet<T> extends AbstractSet<T> {

    /**
     * False views keys at even slots; true views values at odd slots.
     */
    private boolean m_odd;
    
    ArraySet(boolean odd) {
      m_odd = odd;
    }
    
    @SuppressWarnings("unchecked")
    public Iterator<T> iterator() {
      return new Iterator<T>() {
        private int m_index = 0;
        
        public boolean hasNext() {
          // The bound is recomputed on each call, so entries added during iteration are reached.
          return m_index < size()*2;
        }

        public T next() {
          T retval = (T)m_data[m_odd? m_index +1 : m_index];
          m_index += 2;
          
          return retval;
        }

        public void remove() {
          throw new UnsupportedOperationException();
        }
      };
    }

    public int size() {
      return ArrayMap.this.size();
    }
  }
}
