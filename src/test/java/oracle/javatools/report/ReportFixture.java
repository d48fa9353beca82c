/*
 * Builds one report setup per test: a manager whose structured query runner reads in-memory EMP
 * (five rows) and DEPT (four rows) tables, plus the CSV and HTML writers, with helpers that run a
 * query and return its rows or its error message. Table is an inner class, so both tables log into
 * the fixture's fetches list; EMP also keeps the restrictions of its last fetch. Tests may add
 * rows or tables before a run, since getData reads the stored rows at each call.
 */
package oracle.javatools.report;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import oracle.javatools.report.sql.DataProviderRow;
import oracle.javatools.report.sql.QueryColumns;
import oracle.javatools.report.sql.RelatingDataProvider;
import oracle.javatools.report.sql.StructuredQuery;
import oracle.javatools.report.sql.StructuredQueryRunner;
import oracle.javatools.report.writer.CSVOutputProperties;
import oracle.javatools.report.writer.CSVResultWriter;
import oracle.javatools.report.writer.HTMLOutputProperties;
import oracle.javatools.report.writer.HTMLResultWriter;

/**
 * Joins the library's classes as a caller does: a ReportManager with a StructuredQueryRunner over
 * two in-memory tables, EMP and DEPT, and the CSV and HTML writers.
 */
class ReportFixture {
    /** Table names in the order their getData was called. */
    final List<String> fetches = new ArrayList<String>();
    /**
     * One runner holds both providers; tests also call it directly for columns and messages, and
     * register more tables on it.
     */
    final StructuredQueryRunner runner = new StructuredQueryRunner();
    final ReportManager manager = new ReportManager();
    /**
     * The arguments are the name, the primary key column, then the columns in row order.
     */
    final Table emp = new Table("EMP", "EMPNO", "EMPNO", "ENAME", "JOB", "SAL", "DEPTNO");
    final Table dept = new Table("DEPT", "DEPTNO", "DEPTNO", "DNAME", "LOC");

    ReportFixture() {
        emp.row(7839, "KING", "PRESIDENT", 5000, 10);
        emp.row(7782, "CLARK", "MANAGER", 2450, 10);
        emp.row(7566, "JONES", "MANAGER", 2975, 20);
        // ALLEN's null job, ADAMS's null DEPTNO and department 40, which no employee has, give the
        // null and outer-join cases.
        emp.row(7499, "ALLEN", null, 1600, 30);
        emp.row(7876, "ADAMS", "CLERK", 1100, null);
        // Declares that EMP's DEPTNO refers to DEPT.
        emp.addFKMapping("DEPT", "DEPTNO");
        dept.row(10, "ACCOUNTING", "NEW YORK");
        dept.row(20, "RESEARCH", "DALLAS");
        dept.row(30, "SALES", "CHICAGO");
        dept.row(40, "OPERATIONS", "BOSTON");
        runner.registerDataProvider(emp);
        runner.registerDataProvider(dept);
        manager.registerQueryRunner(runner);
        manager.registerWriter(new CSVResultWriter());
        manager.registerWriter(new HTMLResultWriter());
    }

    static Report report(String sql) {
        Report report = new Report();
        // The query type selects the structured runner, and the SQL text is kept on the report
        // itself.
        report.setQueryType(StructuredQuery.QUERY_TYPE);
        StructuredQuery.getQuery(report).setQueryText(sql);
        return report;
    }

    /** Runs the query and returns its rows as lists. */
    List<List<Object>> rows(String sql) throws ReportException {
        List<List<Object>> rows = new ArrayList<List<Object>>();
        // Each result row is copied into a plain list, so results compare by List equality with
        // row(...) values.
        for (ResultRow row : manager.runReport(report(sql))) {
            rows.add(new ArrayList<Object>(row));
        }
        return rows;
    }

    /** Runs the query and returns the message of the error it ends with. */
    String error(String sql) {
        ReportContext rc = new ReportContext(report(sql));
        try {
            // A successful run returns null, so a test expecting a message fails on the
            // comparison.
            manager.runReport(rc);
        } catch (ReportException re) {
            return re.getMessage();
        }
        return null;
    }

    /** Adds CSV and HTML outputs with column headers, writing into the folder. */
    static void addOutputs(Report report, File dir) throws Exception {
        // No titles are set here; tests that need one fetch the properties again.
        CSVOutputProperties csv = CSVOutputProperties.getProperties(report);
        csv.setShowColumnHeaders(true);
        csv.setOutputURL(new File(dir, "out.csv").toURI().toURL());
        report.addOutputProperties(csv);
        HTMLOutputProperties html = HTMLOutputProperties.getProperties(report);
        html.setShowColumnHeaders(true);
        html.setOutputURL(new File(dir, "out.html").toURI().toURL());
        report.addOutputProperties(html);
    }

    static List<Object> row(Object... values) {
        // Arrays.asList allows the null elements that expected rows need; the list has a fixed
        // size.
        return Arrays.asList(values);
    }

    /**
     * An in-memory table that hands back the rows passing the restrictions, records each fetch
     * and keeps the last restrictions it was given.
     */
    class Table extends RelatingDataProvider {
        final String name;
        final List<String> cols;
        final List<String> pk;
        final List<Object[]> data = new ArrayList<Object[]>();
        /**
         * Each getData call overwrites this, so it holds the restrictions of the most recent
         * fetch.
         */
        QueryColumns lastRestrictions;

        Table(String name, String pk, String... cols) {
            this.name = name;
            this.pk = Arrays.asList(pk);
            this.cols = Arrays.asList(cols);
        }

        void row(Object... values) {
            data.add(values);
        }

        /**
         * Overriding here, in this package, makes the protected method callable from the fixture's
         * constructor.
         */
        @Override
        protected void addFKMapping(String tabName, String... localCols) {
            super.addFKMapping(tabName, localCols);
        }

        public String getTableName() {
            return name;
        }

        public String getSchemaName() {
            return "SCOTT";
        }

        public Collection<String> getColumnNames(ReportContext context) {
            return cols;
        }

        public Collection<String> getPKColumns() {
            return pk;
        }

        public ReportIterator<DataProviderRow> getData(ReportContext context, QueryColumns restrictions)
            throws ReportException {
            // The fetch is logged before filtering, so fetches records each call even when no row
            // passes.
            fetches.add(name);
            lastRestrictions = restrictions;
            List<DataProviderRow> rows = new ArrayList<DataProviderRow>();
            for (int id = 0; id < data.size(); id++) {
                // The row's index serves as its ID, so each row gets a distinct one.
                DataProviderRow row = new DataProviderRow(id, this);
                for (int i = 0; i < cols.size(); i++) {
                    // Column names are used as given; the fixture's names are already upper case.
                    row.put(cols.get(i), data.get(id)[i]);
                }
                // The provider applies the restrictions itself and returns only the rows that
                // pass.
                if (restrictions.passes(row)) {
                    rows.add(row);
                }
            }
            return ReportIterator.createIterator(rows);
        }
    }
}
