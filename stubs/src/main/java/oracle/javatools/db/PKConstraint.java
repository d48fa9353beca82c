/*
 * Stand-in for the outside class oracle.javatools.db.PKConstraint, written for this project.
 */
package oracle.javatools.db;

/**
 * The primary key of a relation.
 */
public class PKConstraint extends Constraint {
    public PKConstraint(String name, Relation relation) {
        super(name, relation);
    }

    /**
     * Finds the primary key of a relation.
     * @param relation the relation, may be null
     * @return its primary key, or null if it has none
     */
    public static PKConstraint getPrimaryKey(Relation relation) {
        if (relation != null) {
            for (Constraint c : relation.getConstraints()) {
                if (c instanceof PKConstraint) {
                    return (PKConstraint) c;
                }
            }
        }
        return null;
    }
}
