/*
 * Supplies Italian text for the same report and SQL query message keys as a
 * java.util.ListResourceBundle, which ResourceBundle.getBundle picks for Italian locales by the
 * _it suffix. The getContents table holds the text, and the public constants are the keys callers
 * pass to getString. A key and its constant must carry the same string for a lookup to find the
 * row.
 */
package oracle.javatools.report.resource;

import java.util.ListResourceBundle;

public class ReportBundle_it extends ListResourceBundle {

  /**
   * This returns the static array itself. ListResourceBundle reads it once, on first use, into its
   * own lookup map.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Rows are key and Italian text pairs, with {0} and {1} filled by java.text.MessageFormat when
   * callers format them. None of the Italian texts contain an apostrophe, so no quote doubling is
   * needed here. For example, SQL_QUERY_UNKNOWN_TABLE with the argument EMP gives Tabella
   * sconosciuta: "EMP".
   */
  static final Object[][] contents = {
    {"REPORT_FAIL_ERR", "Report non riuscito con errore imprevisto."},
    {"REPORT_QUERY_ERR", "Il report contiene un tipo di query sconosciuto"},
    {"REPORT_MEMORY_ERR", "Il risultati del report sono troppo grandi. Limitare i risultati utilizzando, ad esempio, la clausola WHERE."},
    {"REPORT_CANCEL_ERR", "Il report è stato annullato."},
    {"REPORT_RUNNING", "Esecuzione del report {0}"},
    {"REPORT_QUERY_DATA", "Esecuzione di query sui dati per il report {0}"},
    {"REPORT_QUERY_SORTING", "Formattazione dei dati per il report {0}"},
    {"REPORT_OUTPUTTING", "Output del report {0} su {1}"},
    {"SQL_QUERY_INVALID", "La query non è valida: {0}"},
    {"SQL_QUERY_UNKNOWN_TABLE", "Tabella sconosciuta: \"{0}\""},
    {"SQL_QUERY_EXIST_ERR", "La query del report deve esistere ed essere dichiarativa."},
    {"SQL_QUERY_GROUP_BY", "È necessario impostare GROUP BY per tutti gli elementi nella clausola SELECT che non sono funzioni di raggruppamento."},
    {"SQL_QUERY_SUBQUERY_ERR", "Errore durante il recupero dei dati per la subquery \"{0}\""},
    {"SQL_QUERY_INVALID_NUM_COL", "Colonna numerica \"{0}\" non valida"},
    {"SQL_QUERY_ARITH_UNKNOWN", "Operazione aritmetica sconosciuta: \"{0}\""},
    {"SQL_QUERY_UNKNOWN_FRAG", "Sintassi non supportata: \"{0}\" non è supportato dal motore di esecuzione"},
    {"SQL_QUERY_MISSING_TAB", "Impossibile trovare il nome tabella per \"{0}\""},
    {"SQL_QUERY_UNKNOWN_FUNC", "Funzione {0} non supportata"},
    {"SQL_QUERY_NOT_GROUPING_FUNC", "La funzione {0} non è una funzione di raggruppamento supportata"},
    {"SQL_QUERY_JOIN_CONDITION", "Condizione JOIN non supportata: {0}"},
    {"SQL_QUERY_MISSING_JOIN_DATA", "Impossibile trovare i dati per il lato \"{0}\" di JOIN \"{1}\""},
    {"SQL_QUERY_SUM_NUM", "Tutti gli argomenti per la funzione SUM devono essere argomenti numerici validi"},
    {"SQL_FUNC_ARGS", "La funzione \"{0}\" prevede {1} argomento/i"},
    {"SQL_QUERY_RESTRICT_WARNING", "AVVERTENZA: le seguenti tabelle non sono limitate nella query, pertanto i risultati potrebbero essere troppo grandi:\n\t {0} \nSi consiglia di limitare le tabelle utilizzando i join o la clausola WHERE."},
    {"UNKNOWN_OUTPUT", "output sconosciuto"},
    {"CSV", "File CSV"},
    {"HTML", "File HTML"}
  };

  // MESSAGE KEYS //
  // report runner messages
  public static final String REPORT_FAIL_ERR = "REPORT_FAIL_ERR";
  /**
   * Each constant repeats its own name as its value. Renaming one without renaming the matching
   * row in contents leaves lookups for it with no row here.
   */
  public static final String REPORT_QUERY_ERR = "REPORT_QUERY_ERR";
  public static final String REPORT_MEMORY_ERR = "REPORT_MEMORY_ERR";
  public static final String REPORT_CANCEL_ERR = "REPORT_CANCEL_ERR";
  public static final String REPORT_RUNNING = "REPORT_RUNNING";
  public static final String REPORT_QUERY_DATA = "REPORT_QUERY_DATA";
  public static final String REPORT_QUERY_SORTING = "REPORT_QUERY_SORTING";
  /**
   * REPORT_OUTPUTTING expects two arguments: the report as {0} and the target as {1}.
   */
  public static final String REPORT_OUTPUTTING = "REPORT_OUTPUTTING";
	
  // SQL query runner
  public static final String SQL_QUERY_INVALID = "SQL_QUERY_INVALID";
  /**
   * These are the messages raised while a query is checked and run. Several of them quote the
   * failing fragment through {0}.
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
   * SQL_QUERY_MISSING_JOIN_DATA takes the join side as {0} and the whole join as {1}. With the
   * arguments left and A=B, it reads Impossibile trovare i dati per il lato "left" di JOIN "A=B".
   */
  public static final String SQL_QUERY_MISSING_JOIN_DATA = "SQL_QUERY_MISSING_JOIN_DATA";
  public static final String SQL_QUERY_SUM_NUM = "SQL_QUERY_SUM_NUM";
  public static final String SQL_FUNC_ARGS = "SQL_FUNC_ARGS";
  public static final String SQL_QUERY_RESTRICT_WARNING = "SQL_QUERY_RESTRICT_WARNING";
	
  /**
   * These keys are labels for output kinds rather than error text.
   */
  public static final String UNKNOWN_OUTPUT = "UNKNOWN_OUTPUT";
  public static final String CSV = "CSV";
  public static final String HTML = "HTML";
}
