/*
 * Supplies Japanese text for the report and SQL query message keys as a
 * java.util.ListResourceBundle, chosen by ResourceBundle.getBundle for Japanese locales through
 * the _ja suffix. Callers look text up with the constants below and format the placeholders. The
 * constants and the rows in contents must keep matching keys.
 */
package oracle.javatools.report.resource;

import java.util.ListResourceBundle;

public class ReportBundle_ja extends ListResourceBundle {

  /**
   * This returns the shared static array, which ListResourceBundle loads once into its lookup map.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Placeholders are bound by index, not by where they appear in the text.
   * SQL_QUERY_MISSING_JOIN_DATA places {1} before {0} to suit Japanese word order, yet the
   * arguments left and A=B still fill the join with A=B and the side with left.
   */
  static final Object[][] contents = {
    {"REPORT_FAIL_ERR", "レポートは予期しないエラーで失敗しました。"},
    {"REPORT_QUERY_ERR", "レポートの問合せタイプが不明です"},
    {"REPORT_MEMORY_ERR", "レポート結果が大きすぎます。WHERE句などを使用して結果を制限してください。"},
    {"REPORT_CANCEL_ERR", "レポートが取り消されました。"},
    {"REPORT_RUNNING", "レポート{0}を実行しています"},
    {"REPORT_QUERY_DATA", "レポート{0}のデータを問い合せています"},
    {"REPORT_QUERY_SORTING", "レポート{0}のデータをフォーマットしています"},
    {"REPORT_OUTPUTTING", "レポート{0}を{1}に出力しています"},
    {"SQL_QUERY_INVALID", "問合せが無効です: {0}"},
    {"SQL_QUERY_UNKNOWN_TABLE", "不明な表: \"{0}\""},
    {"SQL_QUERY_EXIST_ERR", "レポートの問合せが存在し、宣言型である必要があります。"},
    {"SQL_QUERY_GROUP_BY", "グループ関数ではないSELECT句のすべての要素でGROUP BYにする必要があります。"},
    {"SQL_QUERY_SUBQUERY_ERR", "副問合せのデータ取得中のエラー: \"{0}\""},
    {"SQL_QUERY_INVALID_NUM_COL", "列\"{0}\"の番号が無効です"},
    {"SQL_QUERY_ARITH_UNKNOWN", "不明な算術演算子: \"{0}\""},
    {"SQL_QUERY_UNKNOWN_FRAG", "サポートされていない構文: \"{0}\"はランナーではサポートされていません"},
    {"SQL_QUERY_MISSING_TAB", "\"{0}\"の表名が見つかりません"},
    {"SQL_QUERY_UNKNOWN_FUNC", "関数{0}はサポートされていません"},
    {"SQL_QUERY_NOT_GROUPING_FUNC", "関数{0}はサポートされているグループ関数ではありません"},
    {"SQL_QUERY_JOIN_CONDITION", "サポートされていないJOIN条件: {0}"},
    {"SQL_QUERY_MISSING_JOIN_DATA", "JOIN \"{1}\"の\"{0}\"側のデータが見つかりません"},
    {"SQL_QUERY_SUM_NUM", "SUM関数の引数はすべて有効な数値にしてください"},
    {"SQL_FUNC_ARGS", "関数\"{0}\"には{1}引数が必要です"},
    {"SQL_QUERY_RESTRICT_WARNING", "WARNING: 次の表が問合せで制限されていないため、結果が大きくなりすぎる可能性があります:\n\t {0} \nJOINまたはWHERE句を使用した表の制限を検討してください。"},
    {"UNKNOWN_OUTPUT", "不明な出力"},
    {"CSV", "CSVファイル"},
    {"HTML", "HTMLファイル"}
  };

  // MESSAGE KEYS //
  // report runner messages
  public static final String REPORT_FAIL_ERR = "REPORT_FAIL_ERR";
  /**
   * Each constant's value equals its own name and matches one key in contents. A lookup for a key
   * with no row falls back to a parent bundle, or else fails with MissingResourceException.
   */
  public static final String REPORT_QUERY_ERR = "REPORT_QUERY_ERR";
  public static final String REPORT_MEMORY_ERR = "REPORT_MEMORY_ERR";
  public static final String REPORT_CANCEL_ERR = "REPORT_CANCEL_ERR";
  public static final String REPORT_RUNNING = "REPORT_RUNNING";
  public static final String REPORT_QUERY_DATA = "REPORT_QUERY_DATA";
  public static final String REPORT_QUERY_SORTING = "REPORT_QUERY_SORTING";
  /**
   * In REPORT_OUTPUTTING, {0} is the report and {1} is the target, and the Japanese text keeps
   * that order.
   */
  public static final String REPORT_OUTPUTTING = "REPORT_OUTPUTTING";
	
  // SQL query runner
  public static final String SQL_QUERY_INVALID = "SQL_QUERY_INVALID";
  /**
   * These keys cover errors found while checking or running the query. SQL_FUNC_ARGS takes the
   * function name and then the expected argument count.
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
  public static final String SQL_QUERY_MISSING_JOIN_DATA = "SQL_QUERY_MISSING_JOIN_DATA";
  public static final String SQL_QUERY_SUM_NUM = "SQL_QUERY_SUM_NUM";
  public static final String SQL_FUNC_ARGS = "SQL_FUNC_ARGS";
  public static final String SQL_QUERY_RESTRICT_WARNING = "SQL_QUERY_RESTRICT_WARNING";
	
  /**
   * These keys label output kinds and take no arguments.
   */
  public static final String UNKNOWN_OUTPUT = "UNKNOWN_OUTPUT";
  public static final String CSV = "CSV";
  public static final String HTML = "HTML";
}
