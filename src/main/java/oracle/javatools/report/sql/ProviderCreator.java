/*
 * Builds a DummyDBObjectProvider named REPORTS, using the Oracle11g descriptor, that mirrors every
 * registered DataProvider as a table. Each table gets a schema, VARCHAR2 columns and, for a
 * RelatingDataProvider, a primary key and foreign keys to related tables. When the context has a
 * report, a structure listener rebuilds the same provider whenever a changed property name starts
 * with "Roots". DBException during population is logged at SEVERE rather than thrown.
 */
package oracle.javatools.report.sql;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import oracle.javatools.data.ChangeInfo;
import oracle.javatools.data.StructureChangeEvent;
import oracle.javatools.data.StructureChangeListener;
import oracle.javatools.db.AbstractDBObjectProvider;
import oracle.javatools.db.Column;
import oracle.javatools.db.DBException;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.DatabaseFactory;
import oracle.javatools.db.DummyDBObjectProvider;
import oracle.javatools.db.FKConstraint;
import oracle.javatools.db.PKConstraint;
import oracle.javatools.db.Schema;
import oracle.javatools.db.SchemaObject;
import oracle.javatools.db.Table;
import oracle.javatools.db.TemporaryObjectID;
import oracle.javatools.db.ora.Oracle11g;
import oracle.javatools.report.Report;
import oracle.javatools.report.ReportContext;
import oracle.javatools.report.ReportLog;

/**
 * Creates a DBObjectProvider. This helps create a mock DB environment from the
 * registered DataProviders, converting some of the reporting data to
 * SchemaObjects in order to reuse code.
 */
class ProviderCreator {
  /**
   * Returns null when the first population fails. The returned provider is the one the listener
   * later repopulates in place, so callers holding it see each rebuild.
   */
  public static DBObjectProvider createDefaultProvider(
      final StructuredQueryRunner runner, final ReportContext reportContext ) {
    try {
      final DummyDBObjectProvider pro = new DummyDBObjectProvider( "REPORTS",
          DatabaseFactory.getDatabaseDescriptor( Oracle11g.class ) );
      populateProvider( runner, reportContext, pro );

      final Report report = reportContext == null ? null : reportContext
          .getReport();

      if ( report != null ) {
        report.addStructureChangeListener( new StructureChangeListener() {
          @Override
          public void structureValuesChanged( StructureChangeEvent e ) {
            for ( ChangeInfo info : e.getChangeDetails() ) {
              String name = info.getPropertyName();

              // Any change detail under "Roots" triggers a full rebuild; the break keeps an event
              // carrying several such details from rebuilding more than once.
              if (name.startsWith("Roots")) {
                try {
                  populateProvider(runner, reportContext, pro);
                } catch (DBException dbe) {
                  logDictionaryException(dbe);
                }
                break;
              }
            }
          }
        } );
      }

      return pro;
    } catch ( DBException dbe ) {
      logDictionaryException( dbe );
      return null;
    }
  }

  private static void logDictionaryException( DBException dbe ) {
    ReportLog.getLogger( ProviderCreator.class ).log( Level.SEVERE,
        "Error populating report dictionary tables: " + dbe.getMessage() );
  }

  private static void populateProvider( StructuredQueryRunner runner,
      ReportContext reportContext, DummyDBObjectProvider pro )
      throws DBException {
    // Cleared first because the listener reuses this provider, so each run starts over from the
    // current set of DataProviders.
    pro.clear();

    // Keyed by table name so the second pass can find FK source and target tables whatever order
    // the providers come back in.
    Map<String, Table> toCreate = new HashMap<String, Table>();

    // First, create a Table and PK for all the tables.
    for ( DataProvider dp : runner.getDataProviders() ) {
      Schema s = findOrCreateSchema( pro, dp.getSchemaName() );
      String tabName = dp.getTableName();
      Table tab = new Table( tabName, s );
      setID( tab, pro );

      // Add the columns
      for ( String colName : dp.getColumnNames( reportContext ) ) {
        // Column names are upper-cased, and every column gets the default VARCHAR2 usage whatever
        // the provider's data holds.
        Column col = new Column( colName.toUpperCase() );
        col.setDataTypeUsage( pro.getDescriptor().getDataType( "VARCHAR2" )
            .createDefaultUsage() );
        tab.addColumn( col );
        setID( col, pro );
      }

      // Add PK constraints (if defined)
      if ( dp instanceof RelatingDataProvider ) {
        Collection<String> pkCols = ( (RelatingDataProvider) dp ).getPKColumns();

        if ( pkCols != null && pkCols.size() > 0 ) {
          PKConstraint pk = new PKConstraint( tabName + "_PK", tab );
          setID( pk, pro );

          for ( String colName : pkCols ) {
            pk.addColumn( tab.getColumn( colName ) );
          }
        }
      }

      toCreate.put( tabName, tab );
    }

    // Go through all the linked tables, and create the appropriate FK
    for ( DataProvider dp : runner.getDataProviders() ) {
      if ( dp instanceof RelatingDataProvider ) {
        Collection<String> otherTabs = ( (RelatingDataProvider) dp )
            .getRelatedTableNames();

        if ( otherTabs != null && otherTabs.size() > 0 ) {
          String tabName = dp.getTableName();
          Table tab = toCreate.get( tabName );

          for ( String otherTabName : otherTabs ) {
            Table otherTab = toCreate.get( otherTabName );
            PKConstraint pk = PKConstraint.getPrimaryKey( otherTab );
            
            // No FK is made when the related table has no primary key from the first pass.
            if (pk != null) {
              String name = createFKName(tabName, otherTabName);
              FKConstraint fk = new FKConstraint(name, tab);
              fk.setReferenceID(pk.getID());
  
              for (String colName : ((RelatingDataProvider)dp).getRelatedColumns(otherTabName)) {
                fk.addColumn(tab.getColumn(colName));
              }
            }
          }
        }
      }
    }

    // All tables are created in a single call once both passes finish.
    pro.createObjects( toCreate.values()
        .toArray( new SchemaObject[toCreate.size()] ), false );
  }

  private static String createFKName(String tabName, String otherTabName) {
    // Example: "TABLE_PARAMETERS" and "METHOD" give "TABLE_PARAMETERS_METHOD_FK", then
    // "TABLE_PARAMS_METHOD_FK", "TABLE_PARAMS_MTHD_FK" and finally "TAB_PARAMS_MTHD_FK", 18
    // characters.
    String retval = tabName + "_" + otherTabName + "_FK";

    // Shorten common words to keep the name as short as possible
    retval = retval.replaceAll("SPECIFICATION", "SPEC");
    retval = retval.replaceAll("PARAMETER", "PARAM");
    retval = retval.replaceAll("METHOD", "MTHD");
    retval = retval.replaceAll("COLUMN", "COL");
    retval = retval.replaceAll("FUNCTION", "FUNC");
    retval = retval.replaceAll("PROCEDURE", "PROC");
    retval = retval.replaceAll("PACKAGE", "PACK");
    retval = retval.replaceAll("TABLE", "TAB");
    retval = retval.replaceAll("ATTRIBUTE", "ATTR");
    // MATERIALIZED_VIEW_LOG is replaced before MATERIALIZED_VIEW; the other order would leave
    // "MVIEW_LOG".
    retval = retval.replaceAll("MATERIALIZED_VIEW_LOG", "MVLOG");
    retval = retval.replaceAll("MATERIALIZED_VIEW", "MVIEW");
    retval = retval.replaceAll("CONSTRAINT", "CON");
    retval = retval.replaceAll("TRIGGER", "TRIG");
    retval = retval.replaceAll("OBJECT", "OBJ");
    retval = retval.replaceAll("UNIQUE", "UK");

    // A name over 30 characters is only logged as a warning and still returned unchanged.
    if (retval.length() > 30) {
      ReportLog.getLogger(ProviderCreator.class).log(Level.WARNING,
          "Dictionary FK name too long: {0} ({1})", new Object[] {retval, retval.length()});
    }

    return retval;
  }

  private static void setID( DBObject obj, AbstractDBObjectProvider pro ) {
    // Each object gets a temporary ID before creation, which lets an FK take a PK's ID as its
    // reference while both are still being built.
    obj.setID( TemporaryObjectID.createID( obj ) );
  }

  private static Schema findOrCreateSchema( DBObjectProvider pro, String name )
      throws DBException {
    // Providers sharing a schema name share one Schema, created on first use only.
    Schema s = pro.getSchema( name );

    if ( s == null ) {
      s = new Schema( name );
      pro.createSchema( s, false );
    }

    return s;
  }
}
