/*
 * Orders values for sorting: each Holder argument is first replaced by the value it holds, then
 * two DBObjectIDs go through a GenericIDComparator, two DBObjects through the DBUtil name
 * comparator, and any other pairing, mixed types included, falls back to GenericComparator.
 */
package oracle.javatools.report.sql;

import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.DBUtil;
import oracle.javatools.db.diff.GenericComparator;
import oracle.javatools.db.diff.GenericIDComparator;
import oracle.javatools.util.Holder;

/**
 * Generic comparator used in sorting.
 */
public class DefaultComparator extends GenericComparator {
  @Override
  public int compare( Object o1, Object o2 ) {
    if (o1 instanceof Holder<?>) {
      o1 = ((Holder<?>) o1).get();
    }
    if (o2 instanceof Holder<?>) {
      o2 = ((Holder<?>) o2).get();
    }

    if (o1 instanceof DBObjectID && o2 instanceof DBObjectID) {
      return new GenericIDComparator(true).compare((DBObjectID) o1, (DBObjectID) o2);
    }

    if (o1 instanceof DBObject && o2 instanceof DBObject) {
      return DBUtil.getNameComparator().compare((DBObject) o1, (DBObject) o2);
    }
    
    return super.compare( o1, o2 );
  }
}
