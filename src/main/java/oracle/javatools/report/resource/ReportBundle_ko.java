/*
 * Supplies the Korean texts for report progress, report failures, SQL query errors and output-kind
 * labels as a ListResourceBundle. The contents table pairs each string key with its message, and
 * getContents hands that table to the ListResourceBundle machinery, which builds its key lookup
 * from it. The public constants at the end repeat every key, so callers can name a message through
 * a constant instead of a bare literal; each constant's value equals its own name and one key in
 * the table.
 */
package oracle.javatools.report.resource;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for Korean locales because of the _ko suffix on its
 * name, and it builds the class through the public no-argument constructor, which the implicit
 * default constructor provides.
 */
public class ReportBundle_ko extends ListResourceBundle
{
  /**
   * Returns the static table itself, shared by every instance; ListResourceBundle reads it once,
   * when it first builds its key lookup, so later lookups go through that lookup rather than this
   * array.
   */
  @Override
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Entries with {0} and {1} hold numbered placeholders in MessageFormat style, and Korean word
   * order moves them, so arguments are matched by number and not by where they sit in the
   * sentence: SQL_FUNC_ARGS with the arguments NVL and 2 reads "NVL" 함수에는 2개의 인수가 필요합니다. The \n\t
   * in SQL_QUERY_RESTRICT_WARNING puts the table list {0} on its own indented line between the two
   * sentences.
   */
  static final Object[][] contents =  
  { 
    { "REPORT_FAIL_ERR", "예상치 않은 오류로 인해 보고서가 실패했습니다." }, 
    
    { "REPORT_QUERY_ERR", "보고서에 알 수 없는 질의 유형이 있습니다." }, 
    
    { "REPORT_MEMORY_ERR", "보고서 결과가 너무 큽니다. 예를 들어, WHERE 절을 사용하여 결과를 제한하십시오." }, 
    
    { "REPORT_CANCEL_ERR", "보고서가 취소되었습니다." }, 
    
    { "REPORT_RUNNING", "{0} 보고서를 실행하는 중" }, 
    
    { "REPORT_QUERY_DATA", "{0} 보고서에 대한 데이터를 질의하는 중" }, 
    
    { "REPORT_QUERY_SORTING", "{0} 보고서에 대한 데이터의 형식을 지정하는 중" }, 
    
    { "REPORT_OUTPUTTING", "{0} 보고서를 {1}에 출력하는 중" },
    
    { "SQL_QUERY_INVALID", "질의가 부적합함: {0}" },
    
    { "SQL_QUERY_UNKNOWN_TABLE", "알 수 없는 테이블: \"{0}\"" }, 
    
    { "SQL_QUERY_EXIST_ERR", "보고서 질의가 존재해야 하며 선언적이어야 합니다." }, 
    
    { "SQL_QUERY_GROUP_BY", "그룹화 함수가 아닌 SELECT 절의 모든 요소에 대해 GROUP BY를 수행해야 합니다." }, 
    
    { "SQL_QUERY_SUBQUERY_ERR", "하위 질의에 대한 데이터를 가져오는 중 오류 발생: \"{0}\"" }, 
    
    { "SQL_QUERY_INVALID_NUM_COL", "숫자 열 \"{0}\"이(가) 부적합합니다." }, 
    
    { "SQL_QUERY_ARITH_UNKNOWN", "알 수 없는 산술 연산: \"{0}\"" }, 
    
    { "SQL_QUERY_UNKNOWN_FRAG", "지원되지 않는 구문: \"{0}\"은(는) 실행기에서 지원되지 않습니다." }, 
    
    { "SQL_QUERY_MISSING_TAB", "\"{0}\"에 대한 테이블 이름을 찾을 수 없습니다." }, 
    
    { "SQL_QUERY_UNKNOWN_FUNC", "{0} 함수는 지원되지 않습니다." }, 
    
    { "SQL_QUERY_NOT_GROUPING_FUNC", "{0} 함수는 지원되는 그룹화 함수가 아닙니다." }, 
    
    { "SQL_QUERY_JOIN_CONDITION", "지원되지 않는 JOIN 조건: {0}" }, 
    
    { "SQL_QUERY_MISSING_JOIN_DATA", "JOIN \"{1}\"의 \"{0}\"쪽에 대한 데이터를 찾을 수 없습니다." }, 
    
    { "SQL_QUERY_SUM_NUM", "SUM 함수에 대한 모든 인수는 적합한 숫자여야 합니다." }, 
    
    { "SQL_FUNC_ARGS", "\"{0}\" 함수에는 {1}개의 인수가 필요합니다." }, 
    
    { "SQL_QUERY_RESTRICT_WARNING", "경고: 다음 테이블은 질의에서 제한되지 않아 결과가 너무 클 수 있습니다.\n\t {0} \nJOIN 또는 WHERE 절을 사용하여 테이블을 제한해 보십시오." }, 
    
    { "UNKNOWN_OUTPUT", "알 수 없는 출력" }, 
    
    { "CSV", "CSV 파일" }, 
    
    { "HTML", "HTML 파일" } 
  };
  
  /**
   * Each value must match a key in contents exactly; if a key is renamed on one side only,
   * getString finds nothing here and, with no parent bundle holding it, throws
   * MissingResourceException.
   */
  public static final String REPORT_FAIL_ERR = "REPORT_FAIL_ERR";
  public static final String REPORT_QUERY_ERR = "REPORT_QUERY_ERR";
  public static final String REPORT_MEMORY_ERR = "REPORT_MEMORY_ERR";
  public static final String REPORT_CANCEL_ERR = "REPORT_CANCEL_ERR";
  public static final String REPORT_RUNNING = "REPORT_RUNNING";
  public static final String REPORT_QUERY_DATA = "REPORT_QUERY_DATA";
  public static final String REPORT_QUERY_SORTING = "REPORT_QUERY_SORTING";
  public static final String REPORT_OUTPUTTING = "REPORT_OUTPUTTING";
  public static final String SQL_QUERY_INVALID = "SQL_QUERY_INVALID";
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
  public static final String UNKNOWN_OUTPUT = "UNKNOWN_OUTPUT";
  public static final String CSV = "CSV";
  public static final String HTML = "HTML";
}
