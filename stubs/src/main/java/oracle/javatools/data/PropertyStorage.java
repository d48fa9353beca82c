/* Stand-in for the outside interface oracle.javatools.data.PropertyStorage, written for this
   project: something that keeps its properties in a HashStructure. */
package oracle.javatools.data;

/**
 * Something that keeps its properties in a HashStructure.
 */
public interface PropertyStorage {
    /**
     * Returns the structure holding the properties.
     * @return the properties structure
     */
    HashStructure getProperties();
}
