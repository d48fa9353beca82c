/*
 * Stand-in for a database descriptor of the outside package oracle.javatools.db, written for
 * this project: describes the data types of one kind of database.
 */
package oracle.javatools.db;

import java.util.Arrays;
import java.util.List;

/**
 * Describes a kind of database by the data types it knows.
 */
public abstract class DatabaseDescriptor {
    private final List<String> m_typeNames;

    protected DatabaseDescriptor(String... typeNames) {
        m_typeNames = Arrays.asList(typeNames);
    }

    /**
     * Returns the data type of the given name.
     * @param name the type name
     * @return the type, or null if this database does not know it
     */
    public DataType getDataType(String name) {
        return m_typeNames.contains(name) ? new DataType(name) : null;
    }
}
