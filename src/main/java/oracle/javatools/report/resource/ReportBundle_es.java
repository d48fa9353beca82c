package oracle.javatools.report.resource;

import java.util.ListResourceBundle;

/**
 * This class provides spanish translatable Strings. 
 */
public class ReportBundle_es extends ListResourceBundle {
  /**
   * Form: Spanish
   */
  public Object[][] getContents() {
    // When loaded through ReportBundle.getBundle, this bundle gets ReportBundle as its parent. Any
    // key absent from the array below is answered with the English text instead of throwing
    // MissingResourceException.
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
     * Every key here must equal one in ReportBundle, and each text must carry the same
     * placeholders as the English one, since callers pass identical arguments regardless of
     * locale. For example, REPORT_OUTPUTTING with "Ventas" and "Archivo CSV" yields "Mostrando el
     * informe Ventas en Archivo CSV". Placeholders may be reordered for Spanish grammar, but none
     * may be dropped. As MessageFormat patterns, the texts need a doubled apostrophe for a literal
     * one; a single one would hide the placeholders after it. Keep the \n\t in
     * SQL_QUERY_RESTRICT_WARNING so the table list stays on its own indented line. A null entry
     * fails the first lookup with NullPointerException, and a duplicated key keeps only its later
     * row.
     */
    static final Object[][] contents = {
      {REPORT_FAIL_ERR, "El informe ha fallado con un error inesperado."},
      {REPORT_QUERY_ERR, "El informe tiene un tipo de consulta desconocido"},
      {REPORT_MEMORY_ERR,
       "El informe de resultados es demasiado grande. Restrinja el resultado con la cláusula WHERE, por ejemplo."},
      {REPORT_CANCEL_ERR, "El informe se ha cancelado."},
      {REPORT_RUNNING, "Ejecutando informe {0}"},
      {REPORT_QUERY_DATA, "Consultando datos para el informe {0}"},
      {REPORT_QUERY_SORTING, "Formateando datos para el informe {0}"},
      {REPORT_OUTPUTTING, "Mostrando el informe {0} en {1}"},
      {SQL_QUERY_INVALID, "La consulta no es válida: {0}"},
      {SQL_QUERY_UNKNOWN_TABLE, "Tabla desconocida: {0}"},
      {SQL_QUERY_EXIST_ERR,
       "La consulta del informe debe existir y ser declarativa."},
      {SQL_QUERY_GROUP_BY,
       "Se debe definir GROUP BY para todos los elementos en la cláusula SELECT que no sean funciones de agrupamiento."},
      {SQL_QUERY_SUBQUERY_ERR,
       "Error al obtener datos para subconsulta: \"{0}\""},
      {SQL_QUERY_INVALID_NUM_COL,
       "Columna numérica no válida \"{0}\""},
      {SQL_QUERY_ARITH_UNKNOWN,
       "Operación aritmética desconocida: \"{0}\""},
      {SQL_QUERY_UNKNOWN_FRAG,
       "Sintaxis no soportada: La ejecución no soporta \"{0}\""},
      {SQL_QUERY_MISSING_TAB,
       "No se ha encontrado el nombre de tabla para \"{0}\""},
      {SQL_QUERY_UNKNOWN_FUNC,
       "La función {0} no está soportada"},
      {SQL_QUERY_NOT_GROUPING_FUNC,
       "La función {0} no es una función de agrupamiento soportada"},
      {SQL_QUERY_JOIN_CONDITION, "Condición JOIN no soportada: {0}"},
      {SQL_QUERY_MISSING_JOIN_DATA,
       "No se han encontrado datos para la parte \"{0}\" de JOIN \"{1}\""},
      {SQL_QUERY_SUM_NUM,
       "Todos los argumentos de la función SUM deben ser un número válido"},
      {SQL_FUNC_ARGS,
       "La función \"{0}\" espera \"{1}\" argumentos"},
      {SQL_QUERY_RESTRICT_WARNING,
       "ADVERTENCIA: Las siguientes tablas no están restringidas en la consulta, por lo que los resultados pueden ser demasiado grandes:\n\t {0} \nPiense en la posibilidad de restringir la(s) tabla(s) con JOIN o la cláusula WHERE."},
      {UNKNOWN_OUTPUT, "salida desconocida"},
      {CSV, "Archivo CSV"},
      {HTML, "Archivo HTML"}
    };
}
