package oracle.javatools.report.resource;

import java.util.ListResourceBundle;

/** Traditional Chinese resource bundle for reports.
 */
public class ReportBundle_zh_TW extends ListResourceBundle
{
  /**
   * ListResourceBundle builds its lookup from these rows when it first needs them. A null key or
   * value in any row makes that load throw a NullPointerException.
   */
  @Override
  public Object[][] getContents()
  {
    // The same static array comes back on every call. Row order does not matter for lookup, only
    // the key in each row.
    return contents;
  }

  /** Report package resources. Keys starting with REPORT_
   */
  static final Object[][] contents =
    {
      {"REPORT_FAIL_ERR", "\u5831\u544A\u56E0\u767C\u751F\u672A\u9810\u671F\u7684\u932F\u8AA4\u5931\u6557."},
      {"REPORT_QUERY_ERR", "\u5831\u544A\u542B\u6709\u4E0D\u660E\u7684\u67E5\u8A62\u985E\u578B"},
      {"REPORT_MEMORY_ERR", "\u5831\u544A\u7D50\u679C\u592A\u5927. \u8ACB\u9650\u5236\u7D50\u679C, "
       + "\u4F8B\u5982\u4F7F\u7528 WHERE \u5B50\u53E5\u4F86\u9032\u884C\u9650\u5236."},
      {"REPORT_CANCEL_ERR", "\u5DF2\u53D6\u6D88\u5831\u544A."},
      {"REPORT_RUNNING", "\u6B63\u5728\u57F7\u884C\u5831\u544A {0}"},
      {"REPORT_QUERY_DATA", "\u6B63\u5728\u67E5\u8A62\u5831\u544A {0} \u7684\u8CC7\u6599"},
      {"REPORT_QUERY_SORTING", "\u6B63\u5728\u683C\u5F0F\u5316\u5831\u544A {0} \u7684\u8CC7\u6599"},
      {"REPORT_OUTPUTTING", "\u6B63\u5728\u5C07\u5831\u544A {0} \u8F38\u51FA\u5230 {1}"},

      /* terminology for SQL grammar
      SQL_QUERY_INVALID: the select statement is invalid
      SQL_QUERY_UNKNOWN_TABLE: the table name is bad
      SQL_QUERY_GROUP_BY: group by statement is wrong, as the column is not valid for grouping
      SQL_QUERY_SUBQUERY_ERR: failed to run query into subquery
      SQL_QUERY_INVALID_NUM_COL: the data type must be a number
      SQL_QUERY_ARITH_UNKNOWN: the operation with arithmetic expression is not correct
      SQL_QUERY_UNKNOWN_FRAG: something in script not supported by report's SQL grammar
      SQL_QUERY_MISSING_TAB: missing table name of a column name
      SQL_QUERY_UNKNOWN_FUNC: unsupported function
      SQL_QUERY_NOT_GROUPING_FUNC: function {0} applied to group by clause is not a function that is grouping
      SQL_QUERY_JOIN_CONDITION: ON clause is invalid
      SQL_QUERY_MISSING_JOIN_DATA: joining two tables on a column that is missing from a select statement in between
      SQL_QUERY_SUM_NUM: sum function applied to not a number
      SQL_FUNC_ARGS: argument mismatch for a function
      SQL_QUERY_RESTRICT_WARNING: warning about tables that are not being restricted **/

      {"SQL_QUERY_INVALID", "\u67E5\u8A62\u7121\u6548: {0}"},
      {"SQL_QUERY_UNKNOWN_TABLE", "\u4E0D\u660E\u7684\u8868\u683C: \"{0}\""},
      {"SQL_QUERY_EXIST_ERR", "\u5831\u544A\u67E5\u8A62\u5FC5\u9808\u5B58\u5728\u4E14\u70BA\u5BA3\u544A\u5F0F\u67E5\u8A62."},
      {"SQL_QUERY_GROUP_BY", "GROUP BY \u7684\u5C0D\u8C61\u5FC5\u9808\u662F SELECT "
       + "\u5B50\u53E5\u4E2D\u6240\u6709\u975E\u7FA4\u7D44\u51FD\u6578\u7684\u5143\u7D20"},
      {"SQL_QUERY_SUBQUERY_ERR", "\u53D6\u5F97\u5B50\u67E5\u8A62\u7684\u8CC7\u6599\u6642\u767C\u751F\u932F\u8AA4: "
       + "\"{0}\""},
      {"SQL_QUERY_INVALID_NUM_COL", "\u7121\u6548\u7684\u6578\u5B57\u8CC7\u6599\u6B04  \"{0}\""},
      {"SQL_QUERY_ARITH_UNKNOWN", "\u4E0D\u660E\u7684\u7B97\u8853\u4F5C\u696D:  \"{0}\""},
      {"SQL_QUERY_UNKNOWN_FRAG", "\u57F7\u884C\u7A0B\u5F0F\u4E0D\u652F\u63F4\u8A9E\u6CD5: \"{0}\""},
      {"SQL_QUERY_MISSING_TAB", "\u627E\u4E0D\u5230 \"{0}\" \u7684\u8868\u683C\u540D\u7A31"},
      {"SQL_QUERY_UNKNOWN_FUNC", "\u4E0D\u652F\u63F4\u51FD\u6578 {0}"},
      {"SQL_QUERY_NOT_GROUPING_FUNC", "\u51FD\u6578 {0} \u4E0D\u662F\u652F\u63F4\u7684\u7FA4\u7D44\u51FD\u6578"},
      {"SQL_QUERY_JOIN_CONDITION", "\u4E0D\u652F\u63F4\u7684 JOIN \u689D\u4EF6: {0}"},
      {"SQL_QUERY_MISSING_JOIN_DATA", "\u627E\u4E0D\u5230 JOIN  \"{1}\" \u4E4B  \"{0}\" \u7AEF\u7684\u8CC7\u6599"},
      {"SQL_QUERY_SUM_NUM", "SUM \u51FD\u6578\u7684\u6240\u6709\u5F15\u6578\u5747\u5FC5\u9808\u662F\u6709\u6548\u7684\u6578\u5B57"},
      {"SQL_FUNC_ARGS", "\u51FD\u6578 \"{0}\" \u5FC5\u9808\u8981\u6709 {1} \u500B\u5F15\u6578"},
      {"SQL_QUERY_RESTRICT_WARNING", "\u8B66\u544A: \u67E5\u8A62\u4E2D\u672A\u9650\u5236\u4E0B\u5217\u8868\u683C, "
       + "\u56E0\u6B64\u7D50\u679C\u53EF\u80FD\u6703\u592A\u5927:\n\t {0} \n\u8ACB\u8003\u616E\u4F7F\u7528 "
       + "JOIN \u6216 WHERE \u5B50\u53E5\u4F86\u9650\u5236\u8868\u683C."},

      /** Drop down output for a report, these are just labels*/
      {"UNKNOWN_OUTPUT", "\u4E0D\u660E\u7684\u8F38\u51FA"},
      {"CSV", "CSV \u6A94\u6848"},
      {"HTML", "HTML \u6A94\u6848"},
    };

  //keys for resources
  //Report message keys
  public static final String REPORT_FAIL_ERR = "REPORT_FAIL_ERR";
  /**
   * These constants must match the row keys in contents character for character. A lookup of a key
   * absent from this bundle and its parents throws MissingResourceException.
   */
  public static final String REPORT_QUERY_ERR = "REPORT_QUERY_ERR";
  public static final String REPORT_MEMORY_ERR = "REPORT_MEMORY_ERR";
  public static final String REPORT_CANCEL_ERR = "REPORT_CANCEL_ERR";
  public static final String REPORT_RUNNING = "REPORT_RUNNING";
  public static final String REPORT_QUERY_DATA = "REPORT_QUERY_DATA";
  public static final String REPORT_QUERY_SORTING = "REPORT_QUERY_SORTING";
  /**
   * Two placeholders here, {0} and {1}. Callers pass the report and the target in that order.
   */
  public static final String REPORT_OUTPUTTING = "REPORT_OUTPUTTING";
  //SQL Messages
  public static final String SQL_QUERY_INVALID = "SQL_QUERY_INVALID";
  /**
   * The texts from here on carry {0} and sometimes {1} placeholders. Any new translation must keep
   * each one, or the inserted value is lost from the message.
   */
  public static final String SQL_QUERY_UNKNOWN_TABLE = "SQL_QUERY_UNKNOWN_TABLE";
  public static final String SQL_QUERY_EXIST_ERR = "SQL_QUERY_EXIST_ERR";
  public static final String SQL_QUERY_GROUP_BY = "SQL_QUERY_GROUP_BY";
  public static final String SQL_QUERY_SUBQUERY_ERR = "SQL_QUERY_SUBQUERY_ERR";
  public static final String SQL_QUERY_INVALID_NUM_COL = "SQL_QUERY_INVALID_NUM_COL";
  public static final String SQL_QUERY_ARITH_UNKNOWN = "SQL_QUERY_ARITH_UNKNOWN";
  public static final String SQL_QUERY_UNKNOWN_FRAG = "SQL_QUERY_UNKNOWN_FRAG";
  public static final String SQL_QUERY_MISSING_TAB = "SQL_QUERY_MISSING_TAB";
  public static final String SQL_QUERY_UNKNOWN_FUNC = "SQL_QUERY_UNKNOWN_FUNC";
  public static final String SQL_QUERY_NOT_GROUPING_FUNC = "SQL_QUERY_NOT_GROUPING_FUNC";
  public static final String SQL_QUERY_JOIN_CONDITION = "SQL_QUERY_JOIN_CONDITION";
  /**
   * {1} appears before {0} in this text. Values are matched by index, so callers still pass them
   * in index order.
   */
  public static final String SQL_QUERY_MISSING_JOIN_DATA = "SQL_QUERY_MISSING_JOIN_DATA";
  public static final String SQL_QUERY_SUM_NUM = "SQL_QUERY_SUM_NUM";
  /**
   * The function name fills {0}, shown in quotes, and the required argument count fills {1}.
   */
  public static final String SQL_FUNC_ARGS = "SQL_FUNC_ARGS";
  /**
   * A line break and tab precede {0} and a line break follows it. This sets the list of
   * unrestricted tables apart on an indented line.
   */
  public static final String SQL_QUERY_RESTRICT_WARNING = "SQL_QUERY_RESTRICT_WARNING";
  //Output type formats
  public static final String UNKNOWN_OUTPUT = "UNKNOWN_OUTPUT";
  /**
   * The keys CSV and HTML also open their labels, which keep the format name untranslated.
   */
  public static final String CSV = "CSV";
  public static final String HTML = "HTML";
}
