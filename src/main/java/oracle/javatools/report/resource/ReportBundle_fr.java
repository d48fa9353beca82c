/*
 * Supplies French text for the report runner and SQL query messages as a
 * java.util.ListResourceBundle, which ResourceBundle.getBundle picks for French locales by the _fr
 * suffix on the class name. Callers pass one of the string constants below as the lookup key and
 * fill the {n} placeholders in the returned text. Lookup searches the table in contents, so each
 * constant only works while a row with the same key exists there.
 */
package oracle.javatools.report.resource;

import java.util.ListResourceBundle;

public class ReportBundle_fr extends ListResourceBundle {

  /**
   * ListResourceBundle calls this on the first lookup and copies the pairs into its own map, so
   * later lookups read that map rather than this method. A null key or null value in the array
   * makes that load throw NullPointerException.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each row pairs a key with its French text. Rows with placeholders use java.text.MessageFormat
   * syntax, so their apostrophes are written doubled, as in n''est, to print one:
   * SQL_QUERY_NOT_GROUPING_FUNC with argument AVG gives La fonction AVG n'est pas une fonction de
   * regroupement prise en charge. The \n\t in the restriction warning puts the table list on its
   * own indented line.
   */
  static final Object[][] contents = {
    {"REPORT_FAIL_ERR", "Echec du rapport avec erreur inattendue."},
    {"REPORT_QUERY_ERR", "Le rapport présente un type d'interrogation inconnu"},
    {"REPORT_MEMORY_ERR", "Les résultats du rapport sont trop longs. Limitez-les, à l'aide d'une clause WHERE par exemple."},
    {"REPORT_CANCEL_ERR", "Le rapport a été annulé."},
    {"REPORT_RUNNING", "Exécution du rapport {0}"},
    {"REPORT_QUERY_DATA", "Interrogation des données pour le rapport {0}"},
    {"REPORT_QUERY_SORTING", "Formatage des données pour le rapport {0}"},
    {"REPORT_OUTPUTTING", "Sortie du rapport {0} vers {1}"},
    {"SQL_QUERY_INVALID", "Interrogation non valide : {0}"},
    {"SQL_QUERY_UNKNOWN_TABLE", "Table inconnue : \"{0}\""},
    {"SQL_QUERY_EXIST_ERR", "L'interrogation du rapport doit exister et être de type déclaratif."},
    {"SQL_QUERY_GROUP_BY", "Vous devez utiliser l'instruction GROUP BY pour tous les éléments de la clause SELECT, qui ne sont pas des fonctions de regroupement."},
    {"SQL_QUERY_SUBQUERY_ERR", "Erreur lors de l''obtention des données pour la sous-interrogation \"{0}\""},
    {"SQL_QUERY_INVALID_NUM_COL", "Numéro de colonne non valide \"{0}\""},
    {"SQL_QUERY_ARITH_UNKNOWN", "Opération arithmétique inconnue : \"{0}\""},
    {"SQL_QUERY_UNKNOWN_FRAG", "Syntaxe non prise en charge : le programme d''exécution ne prend pas en charge la syntaxe \"{0}\""},
    {"SQL_QUERY_MISSING_TAB", "Impossible de trouver le nom de table pour \"{0}\""},
    {"SQL_QUERY_UNKNOWN_FUNC", "Fonction non prise en charge : {0}"},
    {"SQL_QUERY_NOT_GROUPING_FUNC", "La fonction {0} n''est pas une fonction de regroupement prise en charge"},
    {"SQL_QUERY_JOIN_CONDITION", "Condition JOIN non prise en charge : {0}"},
    {"SQL_QUERY_MISSING_JOIN_DATA", "Données introuvables pour le côté \"{0}\" de la condition JOIN \"{1}\""},
    {"SQL_QUERY_SUM_NUM", "Tous les arguments dans la fonction SUM doivent être des nombres valides"},
    {"SQL_FUNC_ARGS", "La fonction \"{0}\" attend {1} argument(s)"},
    {"SQL_QUERY_RESTRICT_WARNING", "AVERTISSEMENT : aucune restriction ne porte sur les tables suivantes dans l''interrogation, ce qui peut entraîner un nombre de résultats trop important :\n\t {0} \nEnvisagez de restreindre les tables à l''aide de conditions JOIN ou de la clause WHERE."},
    {"UNKNOWN_OUTPUT", "sortie inconnue"},
    {"CSV", "Fichier CSV"},
    {"HTML", "Fichier HTML"}
  };

  // MESSAGE KEYS //
  // report runner messages
  public static final String REPORT_FAIL_ERR = "REPORT_FAIL_ERR";
  /**
   * Each constant holds exactly its own name, which is also a key in contents. A key absent from
   * the table makes getString throw MissingResourceException unless a parent bundle has it.
   */
  public static final String REPORT_QUERY_ERR = "REPORT_QUERY_ERR";
  public static final String REPORT_MEMORY_ERR = "REPORT_MEMORY_ERR";
  public static final String REPORT_CANCEL_ERR = "REPORT_CANCEL_ERR";
  public static final String REPORT_RUNNING = "REPORT_RUNNING";
  public static final String REPORT_QUERY_DATA = "REPORT_QUERY_DATA";
  public static final String REPORT_QUERY_SORTING = "REPORT_QUERY_SORTING";
  /**
   * REPORT_OUTPUTTING takes the report as {0} and the target as {1}, so the arguments R and F give
   * Sortie du rapport R vers F.
   */
  public static final String REPORT_OUTPUTTING = "REPORT_OUTPUTTING";
	
  // SQL query runner
  public static final String SQL_QUERY_INVALID = "SQL_QUERY_INVALID";
  /**
   * Most of these keys take the offending table, column, operator, syntax or function text as {0},
   * which the table wraps in quotes where the text needs them.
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
  /**
   * SQL_FUNC_ARGS fills {0} with the function name and {1} with the expected count, so the
   * arguments SUM and 1 give La fonction "SUM" attend 1 argument(s).
   */
  public static final String SQL_FUNC_ARGS = "SQL_FUNC_ARGS";
  public static final String SQL_QUERY_RESTRICT_WARNING = "SQL_QUERY_RESTRICT_WARNING";
	
  /**
   * These three keys name output kinds rather than errors, and their texts take no arguments.
   */
  public static final String UNKNOWN_OUTPUT = "UNKNOWN_OUTPUT";
  public static final String CSV = "CSV";
  public static final String HTML = "HTML";
}
