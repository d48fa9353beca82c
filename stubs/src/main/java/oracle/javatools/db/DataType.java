/*
 * Stand-in for a data type of the outside package oracle.javatools.db, written for this
 * project.
 */
package oracle.javatools.db;

/**
 * A named data type that a database descriptor offers.
 */
public class DataType {
    private final String m_name;

    DataType(String name) {
        m_name = name;
    }

    /**
     * Creates a usage of this type with default attributes.
     * @return the new usage
     */
    public DataTypeUsage createDefaultUsage() {
        return new DataTypeUsage(m_name);
    }
}
