package oracle.javatools.report.sql.runner;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds up function evaluator for those functions that are implemented
 * in Java.
 */
class SimpleFunctionDefinitions
{
  
  static String to_char(List<DataCell> data)
  {
    // No arguments gives an empty string. Arguments after the first are ignored.
    if (data.size() == 0)
      return "";
    return data.get(0).getStringData();
  }
  
  
  static Object nvl(List<DataCell> data) throws RunnerException
  {
    if (data.size() != 2)
      throwArgsException("NVL", 2);
    
    Object d0 = data.get(0).getData();
    
    // Only the first argument is tested for null. The second is returned as is, even when it is
    // null.
    return d0 == null ? data.get(1).getData() : d0;
  }
  
  static String concat(List<DataCell> data)
  {
    StringBuilder retval = new StringBuilder();
    for (DataCell c : data)
    {
      retval.append(c.getStringData());
    }
    return retval.toString();
  }
  
  static String upper(List<DataCell> data) throws RunnerException
  {
    if (data.size() != 1)
      throwArgsException("UPPER", 1);
    
    // Case conversion uses the default locale.
    return data.get(0).getStringData().toUpperCase();
  }
  
  static String lower(List<DataCell> data) throws RunnerException
  {
    if (data.size() != 1)
      throwArgsException("LOWER", 1);
    
    return data.get(0).getStringData().toLowerCase();
  }
  
  static String initCap(List<DataCell> data) throws RunnerException
  {
    if (data.size() != 1)
      throwArgsException("INITCAP", 1);
    
    String orig = data.get(0).getStringData();
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < orig.length(); i++)
    {
      char c = orig.charAt(i);
      // A character is capitalised only at the start or after whitespace. For example, hELLO wORLD
      // becomes Hello World, and o'neil becomes O'neil.
      if (i == 0 || Character.isWhitespace(orig.charAt(i-1)))
        text.append( String.valueOf(c).toUpperCase()); 
      else
        text.append( String.valueOf(c).toLowerCase()); 
    }
    
    return text.toString();
  }

  static Long add(List<DataCell> args) throws RunnerException
  {
    // Only whole numbers are supported.
    Long result = 0L;
    for (Long next : getArgLongData(args))
       result = result + next;
    return result;
  }

  static Long subtract(List<DataCell> args) throws RunnerException
  {
    // Only whole numbers are supported.
    Long result = args.size()==1?0L:null;
    for (Long next : getArgLongData(args))
    {
      if (result == null)
      {
        result = next;
      }
      else
         result =  result - next;
    }
    return result;
  }

  static Long multiply(List<DataCell> args) throws RunnerException
  {
    // Only whole numbers are supported.
    Long result =  1L;
    for (Long next : getArgLongData(args))
       result =  result * next;
    return result;
  }

  static Long divide(List<DataCell> args) throws RunnerException
  {
    // Only whole numbers are supported.
    Long result = null;
    for (Long next : getArgLongData(args))
    {
      if (result == null)
      {
        result = next;
      }
      else
         result =  result / next;
    }
    return result;
  }  

  /**
   * Implement decode of sort. Has three or more args. 
   * The first argument will be compared to each odd argument after it, and
   * the argument just after the first match will be returned. If nothing
   * matches and there is one last trailing argument, that one will be
   * returned, otherwise null.
   * @param args
   * @return single object to return, can be null
   * @throws RunnerException
   */
  static Object decode(List<DataCell> args) throws RunnerException
  {
    int size = args.size();
    if (size < 3)
      throwArgsException("DECODE", 3);
    
    DataCell decodeCell = args.get(0);
    // An even count means a trailing default is present. DECODE(x,1,'a',2,'b','z') has six
    // arguments, so 'z' is the fallback. Search pairs start at index 1, and the loop steps by two.
    Object retval = (size % 2) == 0 ? args.get(size-1).getData() : null;
    for (int i=1; i< size-1; i++,i++)
    {
      // implemented like a comparison ignoring null
      if (decodeCell.compareTo(args.get(i))==0) 
      {
        retval = args.get(i+1).getData();
        break;
      }
    }
    return retval;
    
  }
  
  private static List<Long> getArgLongData(List<DataCell> args) 
      throws RunnerException
  {
    List<Long> argData = new ArrayList<Long>();
    for (DataCell arg : args)
    {
      try
      {
        // A single non-numeric argument aborts the whole call, and its string value is reported.
        argData.add(arg.getLongData());
      }
      catch (NumberFormatException nfe)
      {
        throw new RunnerException( "SQL_QUERY_INVALID_NUM_COL", 
                                   arg.getStringData() );
      }
    }
    return argData;
  }
  
  private static void throwArgsException(String func, int args) 
    throws RunnerException
  {
    throw new RunnerException( "SQL_FUNC_ARGS", func, args);
  }

     
}
