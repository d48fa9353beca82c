/*
 * Checks aggregates, GROUP BY and DISTINCT against the fixture's five EMP rows, whose salaries sum
 * to 5000 + 2450 + 2975 + 1600 + 1100 = 13125. Each test compares either the result rows or the
 * message a bad query ends with, and each gets a fresh fixture, so rows added in one test never
 * reach another.
 */
package oracle.javatools.report;

import static oracle.javatools.report.ReportFixture.row;
import static oracle.javatools.report.resource.ReportBundle.SQL_QUERY_GROUP_BY;
import static oracle.javatools.report.resource.ReportBundle.SQL_QUERY_SUM_NUM;
import static oracle.javatools.report.resource.ReportBundle.get;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/** Aggregates, GROUP BY and DISTINCT. */
class AggregateRulesTest {
    private final ReportFixture fx = new ReportFixture();

    @Test
    void groupingErrors() {
        // A selected column missing from the GROUP BY list, and SUM over a text column, each end
        // the run with their own bundle message.
        assertEquals(get(SQL_QUERY_GROUP_BY), fx.error("select ename, deptno from emp group by deptno"));
        assertEquals(get(SQL_QUERY_SUM_NUM), fx.error("select sum(ename) from emp"));
    }

    @Test
    void distinctKeepsOneRowPerValueIncludingNull() throws Exception {
        List<List<Object>> rows = fx.rows("select distinct deptno from emp");
        assertEquals(4, rows.size());
        // The cast makes row hold one null element rather than receive a null varargs array; the
        // set comparison ignores row order.
        assertEquals(new HashSet<>(Arrays.asList(row(10), row(20), row(30), row((Object) null))), new HashSet<>(rows));
        // DISTINCT applies to the aggregated row, not to the rows being counted.
        assertEquals(List.of(row(4)), fx.rows("select distinct count(deptno) from emp"));
    }

    @Test
    void aggregatesOverNoRowsAndInsideArithmetic() throws Exception {
        // Even with no row passing, COUNT(*) still yields one row holding 0.
        assertEquals(List.of(row(0)), fx.rows("select count(*) from emp where 1 = 2"));
        assertEquals(13126.0, ((Number) fx.rows("select sum(sal) + 1 from emp").get(0).get(0)).doubleValue());
        assertEquals(3900.0, ((Number) fx.rows("select max(sal) - min(sal) from emp").get(0).get(0)).doubleValue());
    }

    @Test
    void groupByTwoColumnsMakesOneGroupPerPair() throws Exception {
        // JAMES joins CLARK in the pair (10, MANAGER), giving a count of 2 and a sum of 2450 + 950
        // = 3400.0; ALLEN's null job and ADAMS's null DEPTNO each form a group of their own.
        fx.emp.row(7900, "JAMES", "MANAGER", 950, 10);
        Set<List<Object>> expected = Set.of(row(10, "MANAGER", 2, 3400.0), row(10, "PRESIDENT", 1, 5000.0),
            row(20, "MANAGER", 1, 2975.0), row(30, null, 1, 1600.0), row(null, "CLERK", 1, 1100.0));
        assertEquals(expected, new HashSet<>(fx.rows("select deptno, job, count(*), sum(sal) from emp group by deptno, job")));
    }
}
