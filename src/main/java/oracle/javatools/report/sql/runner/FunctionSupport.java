/*
 * Looks up static methods that take a single List parameter by upper-cased name, and invokes them
 * reflectively on lists of DataCell values. One lazily created instance holds two name tables, one
 * for scalar functions and one for aggregate functions, which the constructor fills by scanning
 * the two definition classes. Operator symbols reach scalar names through a synonym table. Scalar
 * calls go through evaluate(String, List). Aggregate calls arrive as a list whose first cell is an
 * AggregateFunctionEvaluation, which may nest further aggregates whose results become arguments of
 * the outer function.
 */
package oracle.javatools.report.sql.runner;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;

import oracle.javatools.report.ReportLog;
import oracle.javatools.util.ModelUtil;

/**
 * Provides support for invoking a known function to transform data.
 * Functions are static methods that accept a List of {@link DataCell}
 * objects and are registered under particular function names.
 */
public class FunctionSupport
{
  /**
   * A annotation that indicates that the evaluator can still evaluate even
   * if it has no data to process.
   */
  @Target(value={ElementType.METHOD})
  @Retention(value=RetentionPolicy.RUNTIME)
  public @interface CanEvaluteEmptyData{};

  
  
  private static FunctionSupport s_instance;
  
  /**
   * Creates the shared instance on the first call and returns that same instance on later calls.
   */
  public static FunctionSupport getInstance()
  {
    if (s_instance == null)
      s_instance = new FunctionSupport();
    return s_instance;
  }
  
  /**
   * Scalar functions keyed by upper-cased method name; functions added through registerFunction
   * also land here.
   */
  private Map<String, Method> m_cache = new HashMap<String, Method>();
  /**
   * Aggregate (grouping) functions keyed by upper-cased method name; only the constructor fills
   * this table.
   */
  private Map<String, Method> m_aggregateCache = new HashMap<String, Method>();

  /**
   * Synonym lookup is exact and happens before upper-casing, so only these literal symbols are
   * translated.
   */
  private Map<String, String> m_synonyms = new TreeMap<String, String>();
  
  private FunctionSupport()
  {
    // The parameter type must equal List.class exactly, so a static method declared to take a
    // Collection or an ArrayList is not registered.
    registerFuncs(SimpleFunctionDefinitions.class, List.class, m_cache);
    registerFuncs(AggregateFunctionDefinitions.class, List.class, m_aggregateCache);
    // For example "+" resolves to "ADD", which works only if SimpleFunctionDefinitions has a
    // qualifying method named add in any letter case; otherwise evaluate reports an unknown
    // function.
    m_synonyms.put("||", "CONCAT");
    m_synonyms.put("+", "ADD");
    m_synonyms.put("-", "SUBTRACT");
    m_synonyms.put("/", "DIVIDE");
    m_synonyms.put("*", "MULTIPLY");
  }
  
  @SuppressWarnings("unchecked")
  private void registerFuncs(Class clz, Class paramType, Map<String, Method> map)
  {
    for (Method m : clz.getDeclaredMethods())
    {
      if (Modifier.isStatic(m.getModifiers()))
      {
        Class[] paramTypes = m.getParameterTypes();
        // Static methods whose names differ only by case collapse to one upper-cased key, and the
        // one seen later in reflection order replaces the earlier one.
        if (paramTypes != null && paramTypes.length == 1 && paramTypes[0] == paramType)
        {
          map.put(m.getName().toUpperCase(), m);
        } 
      } 
    } 
  }
  
  /**
   * Translates a synonym first and then upper-cases, so "||", "concat" and "CONCAT" all reach the
   * same entry; aggregate names return null here.
   */
  private Method getMethod(String func)
  {
    if (m_synonyms.containsKey(func))
      func = m_synonyms.get(func); 
    return m_cache.get(func.toUpperCase());
  }
  
  /**
   * Throws SQL_QUERY_UNKNOWN_FUNC for any name missing from the scalar table, including aggregate
   * function names.
   */
  public Object evaluate(String func, List<DataCell> data)
    throws RunnerException
  {
    Method m = getMethod(func);
    if (m == null)
      throw new RunnerException("SQL_QUERY_UNKNOWN_FUNC", func); 
    return evaluate(m, data);
  }
  
  /**
   * Checks the scalar table first and then the aggregate table; an unknown name yields false
   * rather than an error.
   */
  public boolean canEvaluteEmptyData(String func)
  {
    boolean retval = false;
    Method m = getMethod(func);
    if (m == null)
      m = m_aggregateCache.get(func.toUpperCase()); 
    if (m != null)
      retval = m.getAnnotation(CanEvaluteEmptyData.class) != null;
    return retval;
  }
  
  /**
   * An empty name or a null method is ignored without error. The name is stored upper-cased so
   * lookups stay case-insensitive, and it may not reuse any scalar or aggregate name.
   */
  public void registerFunction(String func, Method method)
  {
    if (ModelUtil.hasLength(func) && (method != null))
    {
      func = func.toUpperCase();
      if (m_cache.containsKey(func) || isAggregateFunction(func))
        throw new IllegalStateException("Function " + func + " has already been registered."); 
      Class<?>[] paramTypes = method.getParameterTypes();
      if (paramTypes == null || paramTypes.length != 1 || paramTypes[0] != List.class)
        throw new IllegalStateException("Method " + func + " must take an Object[] to process functions."); 
      if (!Modifier.isStatic(method.getModifiers()))
        throw new IllegalStateException("Method " + func + " must be static for us to be able to invoke it."); 
      m_cache.put(func, method);
    } 
  }
  
  /**
   * Removes only from the scalar table, so built-in scalar functions can be dropped but aggregate
   * ones cannot.
   */
  public void unregisterFunction(String func)
  {
    m_cache.remove(func.toUpperCase());
  }
  
  boolean isAggregateFunction(String func)
  {
    return m_aggregateCache.containsKey(func.toUpperCase());
  }
  
  /**
   * The first cell must be an AggregateFunctionEvaluation naming the function, or the cast fails;
   * the whole list, first cell included, is passed on, and empty data yields null.
   */
  DataCell evaluateAggregateFunction(List<DataCell> data)
    throws RunnerException
  {
    DataCell retval = null;
    if (data.size() > 0)
    {
      AggregateFunctionEvaluation afe = (AggregateFunctionEvaluation)data.get(0);
      retval = evaluateAggregateFunction(afe, data);
    } 
    return retval;
  }
  
  /**
   * Unknown names raise SQL_QUERY_NOT_GROUPING_FUNC; the raw result is wrapped in a DataCell with
   * no row.
   */
  private DataCell evaluateAggregateFunction(String func, List<DataCell> data)
    throws RunnerException
  {
    Method m = m_aggregateCache.get(func.toUpperCase());
    if (m == null)
      throw new RunnerException("SQL_QUERY_NOT_GROUPING_FUNC", func); 
    Object result = evaluate(m, data);
    return new DataCell(result, null);
  }
  
  /**
   * Example: for ROUND(AVG(x), 2) the arguments are [AVG-evaluation, 2]. At index 0, AVG runs over
   * a column built from each row's argument 0. The constant at index 1 is taken from the first
   * row's evaluation. ROUND is not an aggregate, so it is then called as a scalar function with
   * [avgResult, 2].
   */
  private DataCell evaluateAggregateFunction(AggregateFunctionEvaluation afe, List<DataCell> data)
    throws RunnerException
  {
    DataCell retval = null;
    String func = afe.getFunction();
    if (afe.hasNestedAggregateFunction())
    {
      List<DataCell> evals = (List<DataCell>)afe.getData();
      List<DataCell> args = new ArrayList<DataCell>();
      for (int i = 0; i < evals.size(); i++)
      {
        DataCell cell = evals.get(i);
        if (cell instanceof AggregateFunctionEvaluation)
        {
          String nestedFunc = ((AggregateFunctionEvaluation)cell).getFunction();
          List<DataCell> aggrFuncData = new ArrayList<DataCell>();
          for (DataCell dc : data)
          {
            if ((dc instanceof AggregateFunctionEvaluation) && 
              ((AggregateFunctionEvaluation)dc).hasNestedAggregateFunction())
            {
              // Takes argument i from each row's own evaluation, so every row must list its
              // arguments in the same positions.
              aggrFuncData.add(((List<DataCell>)dc.getData()).get(i)); 
              continue;
            } 
            aggrFuncData.add(dc);
          } 
          args.add(evaluateAggregateFunction(nestedFunc, aggrFuncData));
          continue;
        } 
        args.add(cell);
      } 
      if (isAggregateFunction(func))
      {
        retval = evaluateAggregateFunction(func, args);
      } else
      {
        Object result = evaluate(func, args);
        retval = new DataCell(result, null);
      } 
    } else
    {
      retval = evaluateAggregateFunction(func, data);
    } 
    return retval;
  }
  
  /**
   * Passes the list as the single argument of a static call. A RunnerException raised inside the
   * function is rethrown unchanged; any other failure is logged as severe, and null is returned
   * instead of an exception.
   */
  private Object evaluate(Method m, List<DataCell> data)
    throws RunnerException
  {
    try 
    {
      return m.invoke(null, new Object[] { data });
    } catch (InvocationTargetException e) 
    {
      Throwable cause = e.getCause();
      if (cause instanceof RunnerException)
        throw (RunnerException)cause; 
      ReportLog.getLogger(this).log(Level.SEVERE, 
          "Error evaluating {0}: "+e.getMessage(), e); 
    } catch (Exception e) 
    {
      ReportLog.getLogger(this).log(Level.SEVERE, 
          "Error evaluating {0}: "+e.getMessage(), e); 
    }
    return null; 
  }
  
}
