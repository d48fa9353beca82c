/*
 * Signals an SQL fragment with no evaluator, reporting the fragment's SQL text.
 */
package oracle.javatools.report.sql.runner;

import oracle.javatools.db.sql.SQLFragment;

class MissingEvaluatorException
  extends RunnerException
{
  public MissingEvaluatorException(SQLFragment frag)
  {
    super("SQL_QUERY_UNKNOWN_FRAG", frag.getSQLText());
  }
}
