/* Stand-in for the outside class oracle.javatools.data.StructureChangeEvent, written for this
   project: the changes reported to a StructureChangeListener. */
package oracle.javatools.data;

import java.util.Collection;

/**
 * The changes reported to a StructureChangeListener.
 */
public class StructureChangeEvent {
    private final Collection<ChangeInfo> m_changeDetails;

    StructureChangeEvent(Collection<ChangeInfo> changeDetails) {
        m_changeDetails = changeDetails;
    }

    /**
     * Returns one entry per change.
     * @return the changes
     */
    public Collection<ChangeInfo> getChangeDetails() {
        return m_changeDetails;
    }
}
