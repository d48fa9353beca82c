/*
 * Stand-in for the outside class oracle.javatools.db.FKConstraint, written for this project.
 */
package oracle.javatools.db;

/**
 * A foreign key: columns of a relation that refer to another relation's key.
 */
public class FKConstraint extends Constraint {
    private DBObjectID m_reference;

    public FKConstraint(String name, Relation relation) {
        super(name, relation);
    }

    /**
     * Sets the ID of the key this foreign key refers to.
     * @param id the referenced key's ID
     */
    public void setReferenceID(DBObjectID id) {
        m_reference = id;
    }
}
