package oracle.javatools.report.resource;

import java.util.ListResourceBundle;

/**
 * This class provides german translatable Strings.
 */
public class ReportBundle_de extends ListResourceBundle {
  /**
   * Form: German
   */
  public Object[][] getContents() {
    // When loaded through ReportBundle.getBundle, this bundle gets ReportBundle as its parent. A
    // key missing from the array below is therefore answered with the English text rather than an
    // exception.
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
     * Keys must stay identical to those in ReportBundle, and every text must keep the placeholders
     * of its English counterpart, because format passes the same arguments for all locales.
     * REPORT_OUTPUTTING needs {0} for the report and {1} for the output, and
     * SQL_QUERY_MISSING_JOIN_DATA and SQL_FUNC_ARGS also use both. Placeholders may appear in any
     * order to suit German word order. Because these are MessageFormat patterns, a literal
     * apostrophe must be doubled, or the text after it loses its placeholders. The \n\t in
     * SQL_QUERY_RESTRICT_WARNING puts the table list on its own indented line and should be kept.
     * A null key or value raises NullPointerException on the first lookup, and a repeated key
     * keeps only its later row.
     */
    static final Object[][] contents = {
     {REPORT_FAIL_ERR, "Bericht mit unerwartetem Fehler nicht erfolgreich."},
     {REPORT_QUERY_ERR,
      "Bericht hat unbekannten Abfragetyp"},
     {REPORT_MEMORY_ERR,
      "Das Berichtsergebnis ist zu umfangreich. Schränken Sie das Ergebnis zum Beispiel mit der WHERE-Klausel ein."},
     {REPORT_CANCEL_ERR, "Der Bericht wurde abgebrochen."},
     {REPORT_RUNNING, "Bericht {0} wird ausgeführt"},
     {REPORT_QUERY_DATA,
      "Daten für Bericht {0} werden abgefragt"},
     {REPORT_QUERY_SORTING,
      "Daten für Bericht {0} werden formatiert"},
     {REPORT_OUTPUTTING,
      "Bericht {0} wird auf {1} ausgegeben"},
     {SQL_QUERY_INVALID, "Abfrage ist ungültig: {0}"},
     {SQL_QUERY_UNKNOWN_TABLE, "Unbekannte Tabelle: \"{0}\""},
     {SQL_QUERY_EXIST_ERR, "Abfrage des Berichts muss vorhanden und deklarativ sein."},
     {SQL_QUERY_GROUP_BY,
      "Für alle Elemente in der SELECT-Klausel, bei denen es sich nicht um Gruppierungsfunktionen handelt, muss GROUP BY verwendet werden."},
     {SQL_QUERY_SUBQUERY_ERR,
      "Fehler beim Abrufen von Daten für Unterabfrage: \"{0}\""},
     {SQL_QUERY_INVALID_NUM_COL,
      "Ungültige Zahlenspalte \"{0}\""},
     {SQL_QUERY_ARITH_UNKNOWN, "Unbekannter arithmetischer Vorgang: \"{0}\""},
     {SQL_QUERY_UNKNOWN_FRAG,
      "Nicht unterstützte Syntax: \"{0}\" wird nicht vom Runner unterstützt"},
     {SQL_QUERY_MISSING_TAB, "Tabellenname für \"{0}\" kann nicht gefunden werden"},
     {SQL_QUERY_UNKNOWN_FUNC, "Funktion {0} wird nicht unterstützt"},
     {SQL_QUERY_NOT_GROUPING_FUNC,
      "Funktion {0} ist keine unterstützte Gruppierungsfunktion"},
     {SQL_QUERY_JOIN_CONDITION,
      "Nicht unterstützte JOIN-Bedingung: {0}"},
     {SQL_QUERY_MISSING_JOIN_DATA,
      "Daten für \"{0}\"-Seite von JOIN \"{1}\" können nicht gefunden werden"},
     {SQL_QUERY_SUM_NUM,
      "Alle Argument für die SUM-Funktion müssen gültige Zahlen darstellen"},
     {SQL_FUNC_ARGS, "Funktion \"{0}\" erwartet {1} Argument(e)"},
     {SQL_QUERY_RESTRICT_WARNING,
      "WARNUNG: Die folgenden Tabellen sind in der Abfrage nicht eingeschränkt. Daher könnten die Ergebnisse zu umfangreich ausfallen:\n\t {0} \nSchränken Sie nach Möglichkeit die Tabelle(n) mit JOINs oder der WHERE-Klausel ein."},
     {UNKNOWN_OUTPUT, "unbekannte Ausgabe"},
     {CSV, "CSV-Datei"},
     {HTML, "HTML-Datei"}
    };
}
