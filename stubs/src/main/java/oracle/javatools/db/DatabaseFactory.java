/*
 * Stand-in for the outside class oracle.javatools.db.DatabaseFactory, written for this
 * project.
 */
package oracle.javatools.db;

/**
 * Makes database descriptors.
 */
public class DatabaseFactory {
    private DatabaseFactory() {
    }

    /**
     * Returns the descriptor of the given class.
     * @param clz the descriptor class, with a public no-argument constructor
     * @return a new descriptor of that class
     */
    public static DatabaseDescriptor getDatabaseDescriptor(Class<? extends DatabaseDescriptor> clz) {
        try {
            return clz.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create descriptor " + clz.getName(), e);
        }
    }
}
