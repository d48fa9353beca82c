/* Stand-in for the outside interface oracle.javatools.data.StructureChangeListener, written for
   this project: told when a HashStructure or a structure nested in it changes. */
package oracle.javatools.data;

/**
 * Told when a HashStructure, or a structure nested in it, changes.
 */
public interface StructureChangeListener {
    /**
     * Called after values changed.
     * @param e the event describing the changes
     */
    void structureValuesChanged(StructureChangeEvent e);
}
