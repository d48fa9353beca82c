package oracle.javatools.report;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;

/**
 * Represents a column in the report; this object is data bound to a HashStructure for persistence.
 * This object is basically a POJO.
 *
 */
public final class ReportColumn extends HashStructureAdapter {
    private static final String NAME = "name";
    private static final String TYPE = "type";

    /**
     * Used by Report.getReportColumns to wrap a column structure already stored in a report.
     */
    protected ReportColumn(HashStructure hash) {
        super(hash);
    }
    
    public ReportColumn() {
        this(HashStructure.newInstance());
    }
    
    public ReportColumn(String name) {
        this();
        setName(name);
    }
    
    /**
     * Overridden so Report, in this package, can store the column's structure.
     */
    protected HashStructure getHashStructure() {
        return super.getHashStructure();
    }

    /**
     * Returns the name of this column
     * @return the name of this column
     */
    public String getName() {
        return _hash.getString(NAME);
    }

    /**
     * Sets the name of this column.
     * @param name the name of this column
     */
    public void setName(String name) {
        _hash.putString(NAME, name);
    }

    /**
     * Returns the column type as a Class object, null if there is no type.
     * @return the column type
     */
    public Class getTypeClass() {
        try {
            // A class name that cannot be loaded yields null. An unset type resolves to String.
            return Class.forName(getType());
        } catch (ClassNotFoundException cnfe) {
            return null;
        }
    }
    
    /**
     * Returns the column type name
     * @return the column type name
     */
    public String getType() {
        // When no type is stored, the type is java.lang.String.
        return _hash.getString(TYPE, String.class.getName());
    }

    /**
     * Sets the column type name
     * @param type the column type
     */
    public void setType(String type) {
        _hash.putString(TYPE, type);
    }

    /**
     * Sets the column type as a Class object
     * @param clz the column type
     */
    public void setType(Class clz) {
        // A null class stores a null type name.
        setType(clz == null? null : clz.getName());
    }
}
