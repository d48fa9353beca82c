/*
 * Stand-in for the outside class oracle.javatools.db.Column, written for this project.
 */
package oracle.javatools.db;

/**
 * A column of a relation.
 */
public class Column extends AbstractDBObject {
    private DataTypeUsage m_usage;

    public Column(String name) {
        super(name);
    }

    /**
     * Sets the data type of this column.
     * @param usage the data type usage
     */
    public void setDataTypeUsage(DataTypeUsage usage) {
        m_usage = usage;
    }
}
