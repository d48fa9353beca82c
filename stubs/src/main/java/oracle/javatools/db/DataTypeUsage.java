/*
 * Stand-in for a data type usage of the outside package oracle.javatools.db, written for this
 * project: the data type a column is declared with.
 */
package oracle.javatools.db;

/**
 * The use of a data type by a column.
 */
public class DataTypeUsage {
    private final String m_typeName;

    DataTypeUsage(String typeName) {
        m_typeName = typeName;
    }
}
