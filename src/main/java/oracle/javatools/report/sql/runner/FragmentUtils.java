package oracle.javatools.report.sql.runner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.javatools.db.Column;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectID;
import oracle.javatools.db.PKConstraint;
import oracle.javatools.db.Relation;
import oracle.javatools.db.sql.AbstractSQLQuery;
import oracle.javatools.db.sql.ColumnKeywordUsage;
import oracle.javatools.db.sql.ColumnUsage;
import oracle.javatools.db.sql.DBObjectUsage;
import oracle.javatools.db.sql.FromObject;
import oracle.javatools.db.sql.FromObjectUsage;
import oracle.javatools.db.sql.JoinObject;
import oracle.javatools.db.sql.RelationUsage;
import oracle.javatools.db.sql.SQLFragment;
import oracle.javatools.db.sql.SQLQuery;
import oracle.javatools.db.sql.SelectObject;
import oracle.javatools.report.ReportLog;
import oracle.javatools.util.ModelUtil;

/** Class used to perform certain queries and other common operations on
 * SQLFragments encountered during execution of a SQL statement.
 *
 */
class FragmentUtils {
    /** Ensures that any select objects referencing a * are expanded to the underlying columns. */
    public static void expandStarColumns ( SQLQuery query ) {
        // Only declarative AbstractSQLQuery instances are rewritten, since the select list is
        // replaced through their setter. Other queries are left as they are.
        if (query.isDeclarative() && query instanceof AbstractSQLQuery) {
            List<SelectObject> expandedSelects = new ArrayList<SelectObject>();
            //Go through all the selects
            for ( SelectObject sel : query.getSelectObjects() ) {
                // Selects without a * keep their relative order, and each * is replaced by its
                // columns where it stood.
                boolean replaced = false;
                SQLFragment exp = sel.getExpression();
                if ( exp instanceof ColumnKeywordUsage ) {
                    String keyword = ((ColumnKeywordUsage) exp).getColumnName();
                    if ( "*".equals(keyword)) {
                        // This is set before resolving, so a * whose FROM cannot be resolved is
                        // dropped from the select list with only a warning logged.
                        replaced = true;
                        DBObjectID fromID = ((ColumnKeywordUsage) exp).getFromObjectID();
                        if ( fromID == null ) {
                            //Just because we don't have a from isn't an error.  we may be a nested select.
                            for ( FromObject from : query.getFromObjects() ) {
                                addAllColumns(from, expandedSelects);
                            }
                        } else {
                            try {
                                FromObject from = (FromObject) fromID.resolveID();
                                addAllColumns(from, expandedSelects);
                            } catch (DBException dbe) {
                                getLogger().log(Level.WARNING,"Cannot resolve id to expand * in query: "+dbe.getMessage());
                            }
                        }
                    }
                }
                if ( !replaced) {
                    expandedSelects.add(sel);
                }
            }
            //Now replace our selects
            ((AbstractSQLQuery) query).setSelectObjects(expandedSelects.toArray(new SelectObject[expandedSelects.size()]));
        }
    }

    /**
     * Each column becomes a new select bound to this FROM. Columns without an ID are left out.
     */
    private static void addAllColumns(FromObject from, Collection<SelectObject> expandedSelects) {
        if ( from != null ) {
            //Get the columns
            for ( Column col : listColumns(from) ) {
                DBObjectID colID = col.getID();
                if ( colID != null ) {
                    SelectObject newSel = new SelectObject();
                    newSel.setExpression(new ColumnUsage(colID, from));
                    expandedSelects.add(newSel);
                }
            }
        }
    }

    /**
     * Returns a table only for a FROM whose expression is a DBObjectUsage resolving to a Relation.
     * Every other case, including a failed lookup, gives null.
     */
    public static Relation getTable(FromObject from) {
        Relation retval = null;
        SQLFragment exp = from.getExpression();
        //TODO: otable ? how do we handle ?
        if ( exp instanceof DBObjectUsage ) {
            DBObjectID id = ((DBObjectUsage) exp).getObjectID();
            if ( id != null ) {
                try {
                    DBObject obj = id.resolveID();
                    if ( obj instanceof Relation ) {
                        retval = (Relation) obj;
                    }
                } catch (DBException dbe) {
                    getLogger().log(Level.WARNING,"Couldn't find table for FROM {0}: {1}",new Object[] {from.getName(),dbe.getMessage()});
                }
            }
        }
        return retval;
    }

    public static String getTableName ( FromObjectUsage usage ) {
        // Null when the usage does not resolve to a FROM object.
        FromObject object = usage.resolveFromObject();
        return object == null ? null : object.getName();
    }

    /** Lists any/all names of FromObjects in this query and any subqueries.
     * No real evaluation is used in this code.
     */
    public static Set<String> listFromObjectNames(SQLQuery query) {
        Set<String> retval = new HashSet<String>();
        addFromNames(query,retval);
        return retval;
    }

  /**
   * Walks every owned SQLFragment depth first, so FROM names nested in joins and subqueries are
   * included. The set drops repeats.
   */
  private static void addFromNames(SQLFragment obj, Set<String> names) {
      if ( obj != null ) {
          if ( obj instanceof FromObject ) {
              names.add(obj.getName());
          }
          for ( DBObject kid : obj.getOwnedObjects() ) {
              if ( kid instanceof SQLFragment ) {
                  addFromNames((SQLFragment) kid,names);
              }
          }
      }
  }

    /** Shortcut - lists common columns in the left and right expressions.  It is assumed the left/right reference
     * either a Join or a From for this query.
     */
    public static Collection<String> listCommonColumns(JoinObject join) {
        return listCommonColumns(join.getLeftExpression(),join.getRightExpression());
    }

    /** Returns the common column names between the left and right args.
     */
    public static Collection<String> listCommonColumns(FromObject left, FromObject right) {
        // Names come from each side's expression. A plain table gives bare names, while a join
        // gives alias-qualified names for aliased FROMs.
        Collection<String> leftCols = listColumnNames(left.getExpression());
        Collection<String> rightCols = listColumnNames(right.getExpression());
        // Filters the fresh left list in place and keeps any repeats. Left ID, NAME, DEPT and
        // right ID, DEPT give ID, DEPT in left order. Matching is exact and case sensitive.
        Iterator<String> iter = leftCols.iterator();
        while ( iter.hasNext() ) {
            if ( !rightCols.contains(iter.next()) ) {
                iter.remove();
            }
        }
        return leftCols;
    }

    /** Query to list columns within the input from clause.
     */
    public static Collection<Column> listColumns(SQLFragment expression) {
        Collection<Column> retval = new ArrayList<Column>();
        queryColumns(expression,null,retval,Column.class);
        return retval;
    }

    /** Query to list column usages within the input from clause.
     */
    public static Collection<ColumnUsage> listColumnUsages(SQLFragment expression) {
        Collection<ColumnUsage> retval = new ArrayList<ColumnUsage>();
        queryColumns(expression,null,retval,ColumnUsage.class);
        return retval;
    }


    public static Collection<String> listColumnNames(SQLFragment expression) {
        Collection<String> retval = new ArrayList<String>();
        queryColumns(expression,null,retval,String.class);
        return retval;
    }

    /**
     * from is the nearest enclosing FROM and supplies the alias, and each nested FromObject
     * replaces it. Expressions of any other type add nothing.
     */
    private static <T> void queryColumns(SQLFragment expression, FromObject from, Collection<T> retval, Class<T> type) {
        if ( expression instanceof FromObject ) {
            queryColumns(((FromObject) expression).getExpression(), (FromObject) expression,retval,type);
        } else if ( expression instanceof RelationUsage ) {
            DBObjectID id = ((RelationUsage) expression).getObjectID();
            if ( id != null ) {
                try {
                    Relation rel = (Relation) id.resolveID();
                    if ( rel != null ) {
                        for ( Column col : rel.getColumns() ) {
                            retval.add( createColumnObject(col,from,type));
                        }
                    }
                } catch (DBException dbe) {
                    //Unlikely
                    getLogger().log(Level.WARNING,"Couldn't resolve ID",dbe);
                }
            }
        } else if ( expression instanceof JoinObject ) {
            // Left columns are added before right ones.
            FromObject left = ((JoinObject)expression).getLeftExpression();
            queryColumns(left,from,retval,type);
            FromObject right = ((JoinObject)expression).getRightExpression();
            queryColumns(right,from,retval,type);
        }
    }

    /** Create an object of the specific type based on the column data.
     *
     * @param from - optional hint at where the colum came from (e.g. hint for alias)
     */
    private static <T> T createColumnObject(Column col, FromObject from, Class<T> type) {
        if ( type == Column.class ) {
            return type.cast(col);
        } else if ( type == ColumnUsage.class ) {
            // The new usage is bound to from, which may be null.
            return type.cast(new ColumnUsage(col.getID(),from));
        } else if ( type == String.class ) {
            // Alias "e" and column ENAME give "e.ENAME". No FROM or an empty alias gives "ENAME".
            String alias = "";
            if ( from != null ) {
                alias = from.getAlias();
                alias = ModelUtil.hasLength(alias) ? alias + "." : "";
            }
            return type.cast(alias + col.getName());
        }
        throw new IllegalArgumentException("Unknown column query type.");
    }

    /**
     * True when any primary key column name appears in colNames. Matching uses bare column names,
     * so qualified names such as "e.ID" do not count. Null or empty names, no table or no key give
     * false.
     */
    public static boolean hasPKCols(Collection<String> colNames, FromObject from) {
        boolean retval = false;
        if ( colNames != null && !colNames.isEmpty() ) {
            //Do we have a PK
            Relation table = FragmentUtils.getTable(from);
            if ( table != null ) {
                //Do we care about it ?
                PKConstraint pk = PKConstraint.getPrimaryKey(table);
                if ( pk != null ) {
                    //Can any of the pk cols be found within the list ?
                   for ( Column col : pk.getColumns() ) {
                       if ( colNames.contains(col.getName()) ) {
                           retval = true;
                           break;
                       }
                   }
                }
            }
        }
        return retval;
    }

    private static Logger getLogger() {
        return ReportLog.getLogger(FragmentUtils.class);
    }
}
