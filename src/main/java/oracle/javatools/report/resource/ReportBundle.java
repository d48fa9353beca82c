package oracle.javatools.report.resource;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * This class provides english translatable Strings. To add a different 
 * language version, add a new class called ReportBundle_xx where xx is the
 * locale code.
 */
public class ReportBundle extends ListResourceBundle {
    
    /**
     * Returns the resource bundle for this class
     * @return the report resource bundle, loaded on first use
     */
    public static final ResourceBundle getBundle() {
        // The bundle is cached after the first call, so its locale is whatever the default locale
        // was at that moment. Later changes to the default locale are not seen.
        if (instance == null) {
            // The base name must equal this class's fully qualified name. If the package or class
            // is renamed, this throws MissingResourceException. For a German default locale the
            // result is ReportBundle_de, with this class as its parent.
            instance = 
                    ResourceBundle.getBundle("oracle.javatools.report.resource.ReportBundle");
        }
        return instance;
    }
    
    /**
     * The bundle to use
     */
    private static ResourceBundle instance;
    
    /**
     * Returns the String for a key from the bundle
     * @param key the resource key
     * @return the localized String
     */
    public static String get(String key) {
        // Throws MissingResourceException when the key is in neither the locale bundle nor its
        // parents, and NullPointerException for a null key. Placeholders such as {0} come back
        // unreplaced; use format for those.
        return getBundle().getString(key);
    }
    
    /**
     * Returns the String for a key from the bundle
     * @param key the resource key
     * @return the localized String
     */
    public static String res(String key) {
        // Delegates to get, so the same lookup and exceptions apply.
        return get(key);
    }
    
    /**
     * Formats the String for a key with the specified arguments
     * @param key the resource key
     * @param arguments the values to insert into the message
     * @return the formatted localized String
     */
    public static String format(String key, Object... arguments) {
        // The text is a MessageFormat pattern. A single quote starts a quoted section, so a
        // literal apostrophe in any translation must be written as two. For example,
        // format(REPORT_OUTPUTTING, "Sales", "CSV file") gives "Outputting report Sales to CSV
        // file". A missing argument leaves its placeholder, such as {1}, in the text; extra
        // arguments are ignored.
        return MessageFormat.format(get(key), arguments);
    }
    
   /**
    * Form: English
    */
    public Object[][] getContents() {
      // ListResourceBundle builds its key lookup from this array the first time a key is
      // requested.
      return contents;
    }
    
    /**
     * Constant for a key
     */
    public static final String REPORT_FAIL_ERR = "REPORT_FAIL_ERR";
    /**
     * Constant for a key
     */
    public static final String REPORT_QUERY_ERR = "REPORT_QUERY_ERR";
    /**
     * Constant for a key
     */
    public static final String REPORT_MEMORY_ERR = "REPORT_MEMORY_ERR";
    /**
     * Constant for a key
     */
    public static final String REPORT_CANCEL_ERR = "REPORT_CANCEL_ERR";      
    /**
     * Constant for a key
     */
    public static final String REPORT_RUNNING = "REPORT_RUNNING";
    /**
     * Constant for a key
     */
    public static final String REPORT_QUERY_DATA = "REPORT_QUERY_DATA";
    /**
     * Constant for a key
     */
    public static final String REPORT_QUERY_SORTING = "REPORT_QUERY_SORTING";
    /**
     * Constant for a key
     */
    public static final String REPORT_OUTPUTTING = "REPORT_OUTPUTTING";
    /**
     * Constant for a key
     */
    public static final String SQL_QUERY_INVALID = "SQL_QUERY_INVALID";
    /**
     * Constant for a key
     */
    public static final String SQL_QUERY_UNKNOWN_TABLE = "SQL_QUERY_UNKNOWN_TABLE";
    /**
     * Constant for a key
     */
    public static final String SQL_QUERY_EXIST_ERR = "SQL_QUERY_EXIST_ERR";     
    /**
     * Constant for a key
     */
    public static final String SQL_QUERY_GROUP_BY = "SQL_QUERY_GROUP_BY";
    /**
     * Constant for a key
     */
    public static final String SQL_QUERY_SUBQUERY_ERR = "SQL_QUERY_SUBQUERY_ERR";
    /**
     * Constant for a key
     */
    public static final String SQL_QUERY_INVALID_NUM_COL = "SQL_QUERY_INVALID_NUM_COL";
    /**
     * Constant for a key
     */
    public static final String SQL_QUERY_ARITH_UNKNOWN = "SQL_QUERY_ARITH_UNKNOWN";
    /**
     * Constant for a key
     */
    public static final String SQL_QUERY_UNKNOWN_FRAG = "SQL_QUERY_UNKNOWN_FRAG";
    /**
     * Constant for a key
     */
    public static final String SQL_QUERY_MISSING_TAB = "SQL_QUERY_MISSING_TAB";
    /**
     * Constant for a key
     */
    public static final String SQL_QUERY_UNKNOWN_FUNC = "SQL_QUERY_UNKNOWN_FUNC"; 
    /**
     * Constant for a key
     */
    public static final String SQL_QUERY_NOT_GROUPING_FUNC = "SQL_QUERY_NOT_GROUPING_FUNC";
    /**
     * Constant for a key
     */
    public static final String SQL_QUERY_JOIN_CONDITION = "SQL_QUERY_JOIN_CONDITION";
    /**
     * Constant for a key
     */
    public static final String SQL_QUERY_MISSING_JOIN_DATA = "SQL_QUERY_MISSING_JOIN_DATA";
    /**
     * Constant for a key
     */
    public static final String SQL_QUERY_SUM_NUM = "SQL_QUERY_SUM_NUM";
    /**
     * Constant for a key
     */
    public static final String SQL_FUNC_ARGS = "SQL_FUNC_ARGS";
    /**
     * Constant for a key
     */
    public static final String SQL_QUERY_RESTRICT_WARNING = "SQL_QUERY_RESTRICT_WARNING";
    /**
     * Constant for a key
     */
    public static final String UNKNOWN_OUTPUT = "UNKNOWN_OUTPUT";
    /**
     * Constant for a key
     */
    public static final String CSV = "CSV";
    /**
     * Constant for a key
     */
    public static final String HTML = "HTML";
        
    
    /**
     * Each row is {key, String}. A null key or value makes the first lookup fail with
     * NullPointerException, and a repeated key keeps only its later row. The locale bundles must
     * use these same keys and keep the same placeholders, since callers pass the same arguments
     * whatever the locale. Keys a locale bundle lacks fall back to these English texts.
     */
    static final Object[][] contents =
    {
        {REPORT_FAIL_ERR, "Report failed with unexpected error."},
        {REPORT_QUERY_ERR, "Report has an unknown query type"},
        {REPORT_MEMORY_ERR, "Report result is too large. Please restrict the result" +
                             " by (for example) using the WHERE clause."},
        {REPORT_CANCEL_ERR, "Report was cancelled."},                                    
        {REPORT_RUNNING, "Running report {0}"},
        {REPORT_QUERY_DATA, "Querying data for report {0}"},
        {REPORT_QUERY_SORTING, "Formatting data for report {0}"},
        {REPORT_OUTPUTTING, "Outputting report {0} to {1}"},
        {SQL_QUERY_INVALID, "Query is invalid: {0}"},
        {SQL_QUERY_UNKNOWN_TABLE, "Unknown table: \"{0}\""},
        {SQL_QUERY_EXIST_ERR, "Report query must exist and be declarative."},
        {SQL_QUERY_GROUP_BY, "Must GROUP BY all elements in the SELECT clause " + 
                              "that are not grouping functions."},
        {SQL_QUERY_SUBQUERY_ERR, "Error getting data for subquery: \"{0}\""},
        {SQL_QUERY_INVALID_NUM_COL, "Invalid number column \"{0}\""},
        {SQL_QUERY_ARITH_UNKNOWN, "Unknown arithmetic operation: \"{0}\""},
        {SQL_QUERY_UNKNOWN_FRAG, "Unsupported syntax: \"{0}\" is not supported by the runner"},
        {SQL_QUERY_MISSING_TAB, "Cannot find table name for \"{0}\""},
        {SQL_QUERY_UNKNOWN_FUNC, "Function {0} is not supported"},
        {SQL_QUERY_NOT_GROUPING_FUNC, "Function {0} is not a supported grouping function"},
        {SQL_QUERY_JOIN_CONDITION, "Unsupported JOIN condition: {0}"},
        {SQL_QUERY_MISSING_JOIN_DATA, "Cannot find data for \"{0}\" side of JOIN \"{1}\""},
        {SQL_QUERY_SUM_NUM, "All arguments to the SUM function must be a valid number"},
        {SQL_FUNC_ARGS, "Function \"{0}\" expects {1} argument(s)"},
        {SQL_QUERY_RESTRICT_WARNING, "WARNING: The following tables are unrestricted in " +
                                     "the query, so the results may be too large:\n\t {0} " +
                                     "\nPlease consider restricting the table(s) using JOINs " +
                                     "or the WHERE clause."},
        {UNKNOWN_OUTPUT, "unknown output"},
        {CSV, "CSV file"},
        {HTML, "HTML file"}
    };
}
