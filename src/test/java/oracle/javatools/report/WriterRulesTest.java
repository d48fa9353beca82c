package oracle.javatools.report;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Quoting and escaping in the CSV and HTML files, and where their header row comes from. */
class WriterRulesTest {
    private final ReportFixture fx = new ReportFixture();
    @TempDir
    Path dir;

    /** Writes both files for a one-column table T holding the values, in order. */
    private void writeValues(String... values) throws Exception {
        ReportFixture.Table t = fx.new Table("T", "ID", "ID", "V");
        for (int i = 0; i < values.length; i++) {
            t.row(i, values[i]);
        }
        fx.runner.registerDataProvider(t);
        Report report = ReportFixture.report("select v from t");
        ReportFixture.addOutputs(report, dir.toFile());
        fx.manager.runReport(report);
    }

    private String read(String name) throws Exception {
        return Files.readString(new File(dir.toFile(), name).toPath());
    }

    @Test
    void csvQuotesCommaQuoteNewlineAndEdgeSpaces() throws Exception {
        writeValues("a,b", "a\"b", "p\nq", " lead", "trail ", "plain");
        assertEquals("V\n\"a,b\"\n\"a\"\"b\"\n\"p\nq\"\n\" lead\"\n\"trail \"\nplain\n", read("out.csv"));
    }

    @Test
    void htmlEscapesMarkupAndBreaksLines() throws Exception {
        writeValues("<b>&\"'", "p\nq");
        String html = read("out.html");
        assertTrue(html.contains("<tr><td>&lt;b&gt;&amp;&quot;&#39;</td></tr>\n<tr><td>p<br/>q</td></tr>"), html);
    }

    @Test
    void headerRowComesFromTheReportColumns() throws Exception {
        Report report = ReportFixture.report("select ename, sal from emp where empno = 7839");
        report.setReportColumns(new ReportColumn("Name"), new ReportColumn("Pay <monthly>, gross"));
        ReportFixture.addOutputs(report, dir.toFile());
        fx.manager.runReport(report);
        assertEquals("Name,\"Pay <monthly>, gross\"\nKING,5000\n", read("out.csv"));
        assertTrue(read("out.html").contains("<tr><th>Name</th><th>Pay &lt;monthly&gt;, gross</th></tr>"));
    }
}
