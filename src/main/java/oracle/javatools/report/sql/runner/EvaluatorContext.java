/*
 * Holds the rows bound to table names while an evaluator runs, layering this context's own map
 * over the maps taken from base contexts. get and containsKey scan slots from 0 upward, so a row
 * put here shadows one with the same name in a base context. listTableNames and the iterator visit
 * every slot, so they also report shadowed names and entries.
 */
package oracle.javatools.report.sql.runner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import oracle.javatools.report.sql.DataProviderRow;

/** Used to link an evaluator with some data.
 */
class EvaluatorContext implements Iterable<Map.Entry<String,DataProviderRow>> {
    /**
     * Slot 0 is this context's own map, the one put writes to. Later slots hold the base contexts'
     * map references in constructor order. The array stays null until the first put or a base with
     * data is added.
     */
    private Map<String,DataProviderRow>[] m_data;

    public EvaluatorContext() {
    }

    /**
     * Null arguments and bases without data are skipped; bases listed earlier are searched before
     * later ones.
     */
    public EvaluatorContext(EvaluatorContext ... baseData) {
        if ( baseData != null ) {
            for ( EvaluatorContext ec : baseData ) {
                if ( ec != null ) {
                    addAll(ec);
                }
            }
        }
    }

    private void addAll(EvaluatorContext ec) {
        if ( ec.m_data != null ) {
            //Ensure we have a map and array - only create and adjust the size if needed.
            getMap(ec.m_data.length);
            // getMap has ensured slot 0 exists, so the base's slots, including its own slot 0, are
            // appended after the current end.
            int i = m_data.length;
            m_data = Arrays.copyOf(m_data, i + ec.m_data.length);
            System.arraycopy(ec.m_data, 0, m_data, i, ec.m_data.length);
        }
    }

    private Map<String, DataProviderRow> getMap() {
        return getMap(1);
    }

    private Map<String, DataProviderRow> getMap(int length) {
        // A new array gets at least two slots, and slot 0 always holds a map once the array
        // exists.
        if ( length <= 1 ) {
            length = 1;
        }
        if ( m_data == null ) {
            m_data = new Map[length+1];
            m_data[0] = newMap();
        }
        return m_data[0];
    }

    private Map<String,DataProviderRow> newMap() {
        return new TreeMap<String,DataProviderRow>();
    }

    public void put(String tabName, DataProviderRow row) {
        getMap().put(tabName,row);
    }

    public DataProviderRow get(String tabName) {
        DataProviderRow retval = null;
        if ( m_data != null ) {
            // Stops at the first slot holding a non-null row for the name; a name mapped to null
            // falls through to later slots, and null is returned when no slot has it.
            for ( int i=0; i < m_data.length && retval == null; i++) {
                if ( m_data[i] != null ) {
                    retval = m_data[i].get(tabName);
                }
            }
        }
        return retval;
    }

    public boolean containsKey(String tabName) {
        boolean retval = false;
        if ( !retval && m_data != null ) {
            for ( int i=0; i < m_data.length && retval == false; i++) {
                if ( m_data[i] != null ) {
                    retval = m_data[i].containsKey(tabName);
                }
            }
        }
        return retval;
    }
    
    public Collection<String> listTableNames() {
        Collection<String> retval = new ArrayList<String>();
        if ( m_data != null ) {
            //Iterate over all the possible array items
            for ( Map<String,DataProviderRow> data : m_data ) {
                if ( data != null ) {
                    // A name present in several slots is added once per slot, so the result can
                    // hold duplicates.
                    retval.addAll(data.keySet());
                }
            }
        }
        return retval;
    }

    @Override
    public Iterator<Map.Entry<String, DataProviderRow>> iterator() {
        Iterator<Map.Entry<String, DataProviderRow>> retval;
        if ( m_data == null ) {
            retval = Collections.<Map.Entry<String,DataProviderRow>>emptySet().iterator();
        } else if ( m_data.length == 1 ) {
            retval = m_data[0].entrySet().iterator();
        } else {
            // Chains the entry iterators of the non-null slots in slot order; same-named entries
            // from different slots are all returned.
            retval = new Iterator<Map.Entry<String, DataProviderRow>>() {
                private int m_index = 0;
                private Iterator<Map.Entry<String, DataProviderRow>> m_iter;

                private void checkIt() {
                    // Moves to the next slot while there is no iterator yet or the current one is
                    // spent, recursing past null slots and empty maps until an entry is ready or
                    // the slots run out.
                    if ( m_iter == null || (!m_iter.hasNext() && m_index < m_data.length) ) {
                        int i = m_index++;
                        if ( m_data[i] != null ) {
                            m_iter = m_data[i].entrySet().iterator();
                        }
                        checkIt();
                    }
                }

                public boolean hasNext() {
                    checkIt();
                    return m_iter != null && m_iter.hasNext();
                }

                public Map.Entry<String, DataProviderRow> next() {
                    Map.Entry<String,DataProviderRow> retval = m_iter.next();
                    // Advancing right after taking an entry leaves m_iter on a slot that still has
                    // entries whenever one remains.
                    checkIt();
                    return retval;
                }

                public void remove() {
                    throw new UnsupportedOperationException();
                }
                
            };
        }
        return retval;
    }
}
