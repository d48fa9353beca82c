/*
 * Checks subqueries against the fixture's emp and dept data in three places. In WHERE they are
 * tested with EXISTS, NOT EXISTS, = ANY and a scalar comparison. In the select list a correlated
 * scalar subquery gives one value per outer row. In FROM a subquery acts as a table whose columns
 * are read through its alias. Each expected list fixes the row order too.
 */
package oracle.javatools.report;

import static oracle.javatools.report.ReportFixture.row;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Correlated and uncorrelated subqueries in WHERE, SELECT and FROM. */
class SubqueryRulesTest {
    private final ReportFixture fx = new ReportFixture();

    @Test
    void correlatedExistsAndNotExists() throws Exception {
        // Correlation on d.deptno makes the inner query rerun per department; OPERATIONS is the
        // one department with no matching emp row.
        assertEquals(List.of(row("OPERATIONS")),
            fx.rows("select dname from dept d where not exists (select 1 from emp e where e.deptno = d.deptno)"));
        assertEquals(List.of(row("ACCOUNTING"), row("RESEARCH")),
            fx.rows("select dname from dept d where exists (select 1 from emp e where e.deptno = d.deptno and e.sal > 2500)"));
    }

    @Test
    void subqueriesInWhere() throws Exception {
        // = ANY keeps an employee whose deptno equals any deptno the inner query returns.
        assertEquals(List.of(row("JONES"), row("ALLEN")),
            fx.rows("select ename from emp where deptno = any (select deptno from dept where loc like '%A%')"));
        // The uncorrelated subquery yields one number, the average salary, which each row's sal is
        // compared with.
        assertEquals(List.of(row("KING"), row("JONES")),
            fx.rows("select ename from emp where sal > (select avg(sal) from emp)"));
    }

    @Test
    void scalarSubqueryInSelectGivesOneValuePerRow() throws Exception {
        // For OPERATIONS max(ename) runs over no employees, so its second value is null rather
        // than the row being dropped.
        assertEquals(List.of(row("ACCOUNTING", "KING"), row("RESEARCH", "JONES"), row("SALES", "ALLEN"), row("OPERATIONS", null)),
            fx.rows("select dname, (select max(ename) from emp e where e.deptno = d.deptno) from dept d"));
    }

    @Test
    void subqueryInFromIsReadThroughItsAlias() throws Exception {
        // sum(sal) comes back as the double 13125.0, read through the alias total on x.
        assertEquals(List.of(row(13125.0)), fx.rows("select x.total from (select sum(sal) total from emp) x"));
        // Inner column aliases name and jobname become the columns of t, so t.name reads ename.
        assertEquals(List.of(row("KING")), fx.rows("select t.name from (select ename name, job jobname from emp where empno = 7839) t"));
    }
}
