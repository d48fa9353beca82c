package oracle.javatools.report.resource;

import java.util.ListResourceBundle;

/** Simplified Chinese resource bundle for reports.
 */
public class ReportBundle_zh_CN extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this when it builds its lookup table from these pairs. A null key or
   * value in the rows makes that load fail with a NullPointerException.
   */
  @Override
  public Object[][] getContents()
  {
    // Every call returns the same static array. Each row holds a key followed by its localized
    // text.
    return contents;
  }

  /** Report package resources. Keys starting with REPORT_
   */
  static final Object[][] contents =
    {
      {"REPORT_FAIL_ERR", "\u62A5\u544A\u5931\u8D25, \u51FA\u73B0\u610F\u5916\u9519\u8BEF\u3002"},
      {"REPORT_QUERY_ERR", "\u62A5\u544A\u5177\u6709\u672A\u77E5\u7684\u67E5\u8BE2\u7C7B\u578B"},
      {"REPORT_MEMORY_ERR", "\u62A5\u544A\u7ED3\u679C\u592A\u5927\u3002\u8BF7\u901A\u8FC7\u4F7F\u7528"
       + " WHERE \u5B50\u53E5\u7B49\u65B9\u5F0F\u6765\u9650\u5236\u7ED3\u679C\u3002"},
      {"REPORT_CANCEL_ERR", "\u62A5\u544A\u5DF2\u53D6\u6D88\u3002"},
      {"REPORT_RUNNING", "\u8FD0\u884C\u62A5\u544A {0}"},
      {"REPORT_QUERY_DATA", "\u67E5\u8BE2\u62A5\u544A {0} \u7684\u6570\u636E"},
      {"REPORT_QUERY_SORTING", "\u8BBE\u7F6E\u62A5\u544A {0} \u7684\u6570\u636E\u7684\u683C\u5F0F"},
      {"REPORT_OUTPUTTING", "\u5C06\u62A5\u544A {0} \u8F93\u51FA\u5230 {1}"},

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

      {"SQL_QUERY_INVALID", "\u67E5\u8BE2\u65E0\u6548: {0}"},
      {"SQL_QUERY_UNKNOWN_TABLE", "\u672A\u77E5\u7684\u8868: \"{0}\""},
      {"SQL_QUERY_EXIST_ERR", "\u62A5\u544A\u67E5\u8BE2\u5FC5\u987B\u5B58\u5728\u4E14\u5FC5\u987B\u662F\u58F0\u660E\u6027\u7684\u3002"},
      {"SQL_QUERY_GROUP_BY", "\u5FC5\u987B\u5BF9 SELECT \u5B50\u53E5\u4E2D\u4E0D\u662F\u5206\u7EC4\u51FD"
       + "\u6570\u7684\u6240\u6709\u5143\u7D20\u4F7F\u7528 GROUP BY\u3002"},
      {"SQL_QUERY_SUBQUERY_ERR", "\u83B7\u53D6\u5B50\u67E5\u8BE2\u7684\u6570\u636E\u65F6\u51FA\u9519: \"{0}\""},
      {"SQL_QUERY_INVALID_NUM_COL", "\u65E0\u6548\u7684\u6570\u5B57\u5217 \"{0}\""},
      {"SQL_QUERY_ARITH_UNKNOWN", "\u672A\u77E5\u7684\u7B97\u672F\u8FD0\u7B97: \"{0}\""},
      {"SQL_QUERY_UNKNOWN_FRAG", "\u4E0D\u652F\u6301\u7684\u8BED\u6CD5: \u8FD0\u884C\u7A0B\u5E8F\u4E0D\u652F\u6301 \"{0}\""},
      {"SQL_QUERY_MISSING_TAB", "\u627E\u4E0D\u5230 \"{0}\" \u7684\u8868\u540D"},
      {"SQL_QUERY_UNKNOWN_FUNC", "\u4E0D\u652F\u6301\u51FD\u6570 {0}"},
      {"SQL_QUERY_NOT_GROUPING_FUNC", "\u51FD\u6570 {0} \u4E0D\u662F\u53D7\u652F\u6301\u7684\u5206\u7EC4\u51FD\u6570"},
      {"SQL_QUERY_JOIN_CONDITION", "\u4E0D\u652F\u6301 JOIN \u6761\u4EF6: {0}"},
      {"SQL_QUERY_MISSING_JOIN_DATA", "\u627E\u4E0D\u5230 JOIN \"{1}\" \u7684 \"{0}\" \u7AEF\u7684\u6570\u636E"},
      {"SQL_QUERY_SUM_NUM", "SUM \u51FD\u6570\u7684\u6240\u6709\u53C2\u6570\u5FC5\u987B\u662F\u6709\u6548\u6570\u5B57"},
      {"SQL_FUNC_ARGS", "\u51FD\u6570 \"{0}\" \u9700\u8981 {1} \u4E2A\u53C2\u6570"},
      {"SQL_QUERY_RESTRICT_WARNING", "\u8B66\u544A: \u4EE5\u4E0B\u5404\u8868\u5728\u67E5\u8BE2\u4E2D\u672A\u8FDB\u884C\u9650\u5236, \u56E0"
       + "\u6B64\u7ED3\u679C\u53EF\u80FD\u4F1A\u592A\u5927:\n\t {0} \n\u8BF7\u8003\u8651\u4F7F\u7528 "
       + "JOIN \u6216 WHERE \u5B50\u53E5\u6765\u9650\u5236\u8FD9\u4E9B\u8868\u3002"},

      /** Drop down output for a report, these are just labels*/
      {"UNKNOWN_OUTPUT", "\u672A\u77E5\u8F93\u51FA"},
      {"CSV", "CSV \u6587\u4EF6"},
      {"HTML", "HTML \u6587\u4EF6"},
    };

  //keys for resources
  //Report message keys
  public static final String REPORT_FAIL_ERR = "REPORT_FAIL_ERR";
  /**
   * Each constant here must spell exactly the key of one row in contents. Looking up a key that
   * neither this bundle nor its parents hold throws MissingResourceException.
   */
  public static final String REPORT_QUERY_ERR = "REPORT_QUERY_ERR";
  public static final String REPORT_MEMORY_ERR = "REPORT_MEMORY_ERR";
  public static final String REPORT_CANCEL_ERR = "REPORT_CANCEL_ERR";
  public static final String REPORT_RUNNING = "REPORT_RUNNING";
  public static final String REPORT_QUERY_DATA = "REPORT_QUERY_DATA";
  public static final String REPORT_QUERY_SORTING = "REPORT_QUERY_SORTING";
  /**
   * This text takes two arguments, {0} and then {1}, so callers must supply both.
   */
  public static final String REPORT_OUTPUTTING = "REPORT_OUTPUTTING";
  //SQL Messages
  public static final String SQL_QUERY_INVALID = "SQL_QUERY_INVALID";
  /**
   * From here on, arguments are inserted where {0} and {1} appear in the localized text. A
   * translation must keep every placeholder, or that value is silently dropped from the message.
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
   * The text puts {1} before {0}. The argument index, not its place in the sentence, decides which
   * value lands where.
   */
  public static final String SQL_QUERY_MISSING_JOIN_DATA = "SQL_QUERY_MISSING_JOIN_DATA";
  public static final String SQL_QUERY_SUM_NUM = "SQL_QUERY_SUM_NUM";
  /**
   * This takes two arguments: the function name as {0}, shown in quotes, and the expected count as
   * {1}.
   */
  public static final String SQL_FUNC_ARGS = "SQL_FUNC_ARGS";
  /**
   * The text has a line break and a tab before {0} and another break after it. The table list
   * passed as {0} therefore shows on its own indented line.
   */
  public static final String SQL_QUERY_RESTRICT_WARNING = "SQL_QUERY_RESTRICT_WARNING";
  //Output type formats
  public static final String UNKNOWN_OUTPUT = "UNKNOWN_OUTPUT";
  /**
   * CSV and HTML serve as key names and also begin their own labels, so only the rest of each
   * label is translated.
   */
  public static final String CSV = "CSV";
  public static final String HTML = "HTML";
}
