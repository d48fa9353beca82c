/* Stand-in for the outside class oracle.javatools.data.ChangeInfo, written for this project:
   one change within a StructureChangeEvent. */
package oracle.javatools.data;

/**
 * One change within a StructureChangeEvent.
 */
public class ChangeInfo {
    private final String m_propertyName;

    ChangeInfo(String propertyName) {
        m_propertyName = propertyName;
    }

    /**
     * Returns the key path of the changed value from the listening structure, e.g.
     * {@code Roots/Directory}.
     * @return the key path
     */
    public String getPropertyName() {
        return m_propertyName;
    }
}
