package oracle.javatools.report;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.data.ListStructure;
import oracle.javatools.data.PropertyStorage;
import oracle.javatools.report.writer.OutputProperties;

/**
 * All report settings live in the wrapped HashStructure. The column, root and output-property
 * objects returned by the getters are rebuilt from it on every call.
 */
public class Report extends HashStructureAdapter implements PropertyStorage {
    private static final String NAME = "Name";
    private static final String OUTPUT_PROPS = "OutputProperties";
    private static final String QUERY_TYPE = "QueryType";
    private static final String QUERY = "Query";
    private static final String COLS = "Columns";
    private static final String ROOTS = "Roots";

    public Report() {
        super(HashStructure.newInstance());
    }

    public Report(HashStructure hash) {
        super(hash);
    }

    public String getName() {
        // A report with no stored name falls back to "MyReport".
        return _hash.getString(NAME, "MyReport");
    }
    
    public void setName(String name) {
        _hash.putString(NAME, name);
    }
    
    public PropertyStorage getQueryProperties() {
        return new PropertyStorage() {
            public HashStructure getProperties() {
                // The "Query" sub-structure is created on first use and looked up again on every
                // call.
                return _hash.getOrCreateHashStructure(QUERY);
            }
        };
    }
    
    public String getQueryType() {
        return _hash.getString(QUERY_TYPE);
    }
    
    public void setQueryType(String type) {
        _hash.putString(QUERY_TYPE, type);
    }
    
    /**
     * Returns the property storage for this Report
     * @return the property storage for this Report
     */
    public HashStructure getProperties() {
        return _hash;
    }
    
    /**
     * Returns the ReportColumns for this Report
     * @return the ReportColumns for this Report
     */
    public List<ReportColumn> getReportColumns() {
        List<ReportColumn> retval = new ArrayList<ReportColumn>();
        ListStructure colStorage = _hash.getOrCreateListStructure(COLS);
        // Entries that are not HashStructures are skipped rather than failing the whole list.
        for (Object obj : colStorage) {
            if (obj instanceof HashStructure) {
                retval.add(new ReportColumn((HashStructure) obj));
            }
        }
        return retval;
    }

    /**
     * Sets the report's columns. Replaces any existing columns.
     * @param cols the columns. If null, then there are no columns.
     */
    public void setReportColumns(ReportColumn... cols) {
        // A null varargs array clears all columns instead of throwing.
        setReportColumns(cols == null? Collections.<ReportColumn>emptyList() : Arrays.asList(cols));
    }

    /**
     * Sets the report's columns. Replaces any existing columns.
     * @param cols the list of columns. May not be null.
     */
    public void setReportColumns(List<ReportColumn> cols) {
        ListStructure colStorage = _hash.getOrCreateListStructure(COLS);
        // Existing columns are cleared first, so this replaces rather than appends. cols must not
        // be null.
        colStorage.clear();
        for (ReportColumn col : cols) {
            colStorage.add(col.getHashStructure());
        }
    }
    
    public List<ReportRoot> getReportRoots() {
        List<ReportRoot> retval = new ArrayList<ReportRoot>();
        HashStructure roots = _hash.getOrCreateHashStructure(ROOTS);
        // Each key is a class name. That class needs a public constructor taking a HashStructure,
        // which is used to rebuild the root.
        for (String clzName : roots.keySet()) {
            try {
                final Class clz = Class.forName(clzName);
                final Constructor c = clz.getConstructor(HashStructure.class);
                retval.add((ReportRoot) c.newInstance(roots.getHashStructure(clzName)));
            } catch (Exception e) {
                // One root that cannot be rebuilt is logged and skipped, and the other roots are
                // still returned.
                ReportManager.getLogger().log(Level.WARNING, "couldn't open report root", e);
            }
        }
        return retval;
    }
    
    public void addReportRoot(ReportRoot rr) {
        if (rr != null) {
            HashStructure roots = _hash.getOrCreateHashStructure(ROOTS);
            // Roots are keyed by concrete class name, so there is at most one root per class.
            // Adding a second root of the same class replaces the first.
            roots.putHashStructure(rr.getClass().getName(), rr.getHashStructure());
        }
    }
    
    public void removeReportRoot(ReportRoot rr) {
        if (rr != null) {
            HashStructure roots = _hash.getOrCreateHashStructure(ROOTS);
            // Removal goes by class name, so any stored root of the same class is removed, not
            // only this instance.
            roots.remove(rr.getClass().getName());
        }
    }
    
    /**
     * Returns the output properties collection for this Report
     * @return the output properties collection for this Report
     */
    public List<OutputProperties> getOutputProperties() {
        List<OutputProperties> retval = new ArrayList<OutputProperties>();
        HashStructure props = _hash.getOrCreateHashStructure(OUTPUT_PROPS);
        // Same keying as the roots: a class name that must have a public HashStructure
        // constructor. Entries that fail are logged and skipped.
        for (String clzName : props.keySet()) {
            try {
                final Class clz = Class.forName(clzName);
                final Constructor c = clz.getConstructor(HashStructure.class);
                retval.add((OutputProperties) c.newInstance(props.getHashStructure(clzName)));
            } catch (Exception e) {
                ReportManager.getLogger().log(Level.WARNING, "couldn't open output properties", e);
            }
        }
        return retval;
    }
    
    /**
     * Retrieves the PropertyStorage for a specific OutputProperties class for this Report. Note that this
     * class must be the exact class of the OutputProperties instance to be tracked, otherwise errors
     * will ensue.
     * @param clz the exact class of OutputProperties
     * @return the PropertyStorage instance dedicated to clz, or null if clz is null
     */
    public PropertyStorage getOutputProperties(final Class clz) {
        if (clz == null) {
            return null;
        }
        final HashStructure propsHash = _hash.getOrCreateHashStructure(OUTPUT_PROPS);
        return new PropertyStorage() {
            public HashStructure getProperties() {
                // The per-class structure is created lazily under clz.getName(). It must be the
                // exact class, because getOutputProperties() rebuilds instances from that name.
                return propsHash.getOrCreateHashStructure(clz.getName());
            }            
        };
    }
    
    /**
     * Adds an OutputProperties for this Report. 
     * @param props the OutputProperties to add
     */
    public void addOutputProperties(OutputProperties props) {
        if (props != null) {
            HashStructure propsHash = _hash.getOrCreateHashStructure(OUTPUT_PROPS);
            // Only one OutputProperties per class is kept, so a second one of the same class
            // replaces the first.
            propsHash.putHashStructure(props.getClass().getName(), props.getHashStructure());
        }
    }

    /**
     * Removes an OutputProperties from this Report
     * @param props the OutputProperties to remove
     */
    public void removeOutputProperties(OutputProperties props) {
        if (props != null) {
            HashStructure propsHash = _hash.getOrCreateHashStructure(OUTPUT_PROPS);
            propsHash.remove(props.getClass().getName());
        }
    }
}
