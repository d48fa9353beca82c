/*
 * Gives Brazilian Portuguese wording for the same report messages: progress lines while a report
 * runs, failure and cancel notices, SQL query errors raised while a query executes, and labels for
 * output kinds. Keys and their texts sit in one static two-column table that getContents returns,
 * and ListResourceBundle turns it into its lookup on first use. The string constants below restate
 * the keys one for one, in the same order as the table, so code can refer to a message by constant
 * while the translated text changes only here.
 */
package oracle.javatools.report.resource;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle selects this class for the pt_BR locale from the language and country
 * suffix on its name and instantiates it reflectively, so the class must stay public with a usable
 * no-argument constructor.
 */
public class ReportBundle_pt_BR extends ListResourceBundle
{
  /**
   * Hands back the shared static array without copying it; ListResourceBundle consults it once to
   * build its lookup, so every instance reports the same entries.
   */
  @Override
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Column one is the key and column two the text; texts with {0} or {1} take numbered arguments,
   * for example REPORT_OUTPUTTING with A and B becomes "Gerando relatório A a B".
   * SQL_QUERY_MISSING_JOIN_DATA uses {0} for the side and {1} for the JOIN, and the \n\t in
   * SQL_QUERY_RESTRICT_WARNING sets the table list {0} apart on an indented line.
   */
  static final Object[][] contents =  
  { 
    { "REPORT_FAIL_ERR", "O relatório falhou com um erro inesperado." }, 
    
    { "REPORT_QUERY_ERR", "O relatório tem um tipo de consulta desconhecido" }, 
    
    { "REPORT_MEMORY_ERR", "O resultado do relatório é muito grande. Restrinja o resultado (por exemplo) usando a cláusula WHERE." }, 
    
    { "REPORT_CANCEL_ERR", "Relatório cancelado." }, 
    
    { "REPORT_RUNNING", "Executando relatório {0}" }, 
    
    { "REPORT_QUERY_DATA", "Consulta de dados para relatório {0}" }, 
    
    { "REPORT_QUERY_SORTING", "Formatando dados para relatório {0}" }, 
    
    { "REPORT_OUTPUTTING", "Gerando relatório {0} a {1}" }, 
    
    { "SQL_QUERY_INVALID", "A consulta é inválida: {0}" }, 
    
    { "SQL_QUERY_UNKNOWN_TABLE", "Tabela desconhecida: \"{0}\"" }, 
    
    { "SQL_QUERY_EXIST_ERR", "A consulta do relatório deve existir e ser declarativa." }, 
    
    { "SQL_QUERY_GROUP_BY", "GROUP BY é obrigatório a todos os elementos na cláusula SELECT que não está agrupando funções." }, 
    
    { "SQL_QUERY_SUBQUERY_ERR", "Erro ao obter dados para a subconsulta: \"{0}\"" }, 
    
    { "SQL_QUERY_INVALID_NUM_COL", "Coluna de número inválida \"{0}\"" }, 
    
    { "SQL_QUERY_ARITH_UNKNOWN", "Operação aritmética desconhecida: \"{0}\"" }, 
    
    { "SQL_QUERY_UNKNOWN_FRAG", "Sintaxe não suportada: \"{0}\" não é suportada pelo executor" },
    
    { "SQL_QUERY_MISSING_TAB", "Não é possível achar nome de tabela para \"{0}\"" }, 
    
    { "SQL_QUERY_UNKNOWN_FUNC", "A função {0} não é suportada" }, 
    
    { "SQL_QUERY_NOT_GROUPING_FUNC", "A função {0} não é uma função de agrupamento suportada." }, 
    
    { "SQL_QUERY_JOIN_CONDITION", "Condição de JOIN não suportada: {0}" }, 
    
    { "SQL_QUERY_MISSING_JOIN_DATA", "Não é possível encontrar dados para o lado \"{0}\" de JOIN \"{1}\"" }, 
    
    { "SQL_QUERY_SUM_NUM", "Todos os argumentos da função SUM devem ser um número válido" }, 
    
    { "SQL_FUNC_ARGS", "A função \"{0}\" deve aguardar {1} argumento(s)" }, 
    
    { "SQL_QUERY_RESTRICT_WARNING", "ADVERTÊNCIA: As tabelas a seguir são irrestritas na consulta; portanto, os resultados podem ser muito grandes:\n\t {0} \nConsidere restringir a(s) tabela(s) usando a cláusula JOINs ou WHERE." }, 
    
    { "UNKNOWN_OUTPUT", "saída desconhecida" }, 
    
    { "CSV", "Arquivo CSV" }, 
    
    { "HTML", "Arquivo HTML" } 
  };
  
  /**
   * Every constant equals its own name and one table key; keep both in step, because a key missing
   * from the table makes getString throw MissingResourceException when no parent bundle supplies
   * it.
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
