package example;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import oracle.javatools.report.Report;
import oracle.javatools.report.ReportContext;
import oracle.javatools.report.ReportException;
import oracle.javatools.report.ReportIterator;
import oracle.javatools.report.ReportListener;
import oracle.javatools.report.ReportManager;
import oracle.javatools.report.ReportMessage;
import oracle.javatools.report.ResultRow;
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
 * Example caller of the report library. It registers two in-memory tables, EMP and DEPT in
 * schema SCOTT, runs the SQL query given on the command line over them, prints the progress,
 * the runner's messages and the result rows, and writes report.csv and report.html in the
 * working folder.
 */
public class ReportExample {

    public static void main(String[] args) throws Exception {
        MemoryTable emp = new MemoryTable("EMP", new String[] {"EMPNO", "ENAME", "JOB", "SAL", "DEPTNO"}, "EMPNO");
        emp.addRow(7839, "KING", "PRESIDENT", 5000, 10);
        emp.addRow(7782, "CLARK", "MANAGER", 2450, 10);
        emp.addRow(7566, "JONES", "MANAGER", 2975, 20);
        emp.addRow(7788, "SCOTT", "ANALYST", 3000, 20);
        emp.addRow(7499, "ALLEN", null, 1600, 30);        // no job
        emp.addRow(7876, "ADAMS", "CLERK", 1100, null);   // no department
        emp.relate("DEPT", "DEPTNO");

        MemoryTable dept = new MemoryTable("DEPT", new String[] {"DEPTNO", "DNAME", "LOC"}, "DEPTNO");
        dept.addRow(10, "ACCOUNTING", "NEW YORK");
        dept.addRow(20, "RESEARCH", "DALLAS");
        dept.addRow(30, "SALES", "CHICAGO");
        dept.addRow(40, "OPERATIONS", "BOSTON");          // no employees

        StructuredQueryRunner runner = new StructuredQueryRunner();
        runner.registerDataProvider(emp);
        runner.registerDataProvider(dept);

        ReportManager manager = new ReportManager();
        manager.registerQueryRunner(runner);
        manager.registerWriter(new CSVResultWriter());
        manager.registerWriter(new HTMLResultWriter());

        Report report = new Report();
        report.setQueryType(StructuredQuery.QUERY_TYPE);
        StructuredQuery.getQuery(report).setQueryText(String.join(" ", args));

        // Both properties objects wrap the hash the report keeps under their class name, which is
        // where the run rebuilds them from.
        CSVOutputProperties csv = CSVOutputProperties.getProperties(report);
        csv.setTitle("Report");
        csv.setShowColumnHeaders(true);
        csv.setOutputURL(new File("report.csv").toURI().toURL());
        report.addOutputProperties(csv);

        HTMLOutputProperties html = HTMLOutputProperties.getProperties(report);
        html.setTitle("Report");
        html.setShowColumnHeaders(true);
        html.setOutputURL(new File("report.html").toURI().toURL());
        report.addOutputProperties(html);

        ReportContext context = new ReportContext(report);
        context.addListener(new ReportListener() {
            @Override
            public void reportStateChanged(ReportContext rc) {
                try {
                    System.out.println("State: " + rc.getState());
                } catch (ReportException re) {
                    // A failed run has no state to show; its error is printed after the run.
                }
            }

            @Override
            public void reportProgress(ReportContext rc, String progressText, Integer pct) {
                System.out.println(progressText + " (" + pct + "%)");
            }
        });

        try {
            manager.runReport(context);
        } catch (ReportException re) {
            // runReport rethrows the error it stored on the context.
            System.out.println("Error: " + re.getMessage());
        }

        for (ReportMessage message : runner.getMessages(context)) {
            System.out.println(message.getMessage());
        }

        try {
            context.getState();
            for (ResultRow row : context.getResult()) {
                System.out.println(row);
            }
        } catch (ReportException re) {
            // The same error that runReport threw and that was printed above.
        }
    }

    /**
     * An in-memory table: named columns, primary key columns and rows of values in column order.
     */
    private static class MemoryTable extends RelatingDataProvider {
        private final String m_name;
        private final List<String> m_cols;
        private final List<String> m_pk;
        private final List<Object[]> m_rows = new ArrayList<Object[]>();

        MemoryTable(String name, String[] cols, String... pk) {
            m_name = name;
            m_cols = Arrays.asList(cols);
            m_pk = Arrays.asList(pk);
        }

        void addRow(Object... values) {
            m_rows.add(values);
        }

        void relate(String tabName, String... localCols) {
            addFKMapping(tabName, localCols);
        }

        public String getTableName() {
            return m_name;
        }

        public String getSchemaName() {
            return "SCOTT";
        }

        public Collection<String> getColumnNames(ReportContext context) {
            return m_cols;
        }

        public Collection<String> getPKColumns() {
            return m_pk;
        }

        public ReportIterator<DataProviderRow> getData(ReportContext context, QueryColumns restrictions)
                throws ReportException {
            List<DataProviderRow> list = new ArrayList<DataProviderRow>();
            for (int id = 0; id < m_rows.size(); id++) {
                // Each row has its own ID, which outer joins need to tell rows apart.
                DataProviderRow row = new DataProviderRow(id, this);
                for (int i = 0; i < m_cols.size(); i++) {
                    row.put(m_cols.get(i).toUpperCase(), m_rows.get(id)[i]);
                }
                if (restrictions.passes(row)) {
                    list.add(row);
                }
            }
            return ReportIterator.createIterator(list);
        }
    }
}
