/*
 * Stand-in for the outside interface oracle.javatools.db.sql.JoinCondition, written for this
 * project: the ON or USING part of a join.
 */
package oracle.javatools.db.sql;

/**
 * The condition of a join.
 */
public interface JoinCondition extends SQLFragment {
}
