/* Stand-in for the outside class oracle.javatools.data.HashStructureAdapter, written for this
   project: a base for objects whose state lives in one HashStructure. */
package oracle.javatools.data;

/**
 * A base for objects whose state lives in one wrapped HashStructure.
 */
public abstract class HashStructureAdapter {
    /**
     * The wrapped structure holding this object's state.
     */
    protected final HashStructure _hash;

    /**
     * Wraps a structure.
     * @param hash the structure holding this object's state
     */
    protected HashStructureAdapter(HashStructure hash) {
        _hash = hash;
    }

    /**
     * Returns the wrapped structure.
     * @return the wrapped structure
     */
    protected HashStructure getHashStructure() {
        return _hash;
    }

    /**
     * Adds a listener told of changes in the wrapped structure and the structures nested in it.
     * @param listener the listener
     */
    public void addStructureChangeListener(StructureChangeListener listener) {
        _hash.addStructureChangeListener(listener);
    }
}
