/*
 * Orders table names so that each one follows the names it depends on, using (detail, master)
 * pairs. sortList makes repeated passes and places any name whose masters, limited to the input
 * and excluding itself, are already placed. A pass that places nothing is logged as severe, and
 * the input order is returned instead.
 */
package oracle.javatools.report.sql.runner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import oracle.javatools.report.ReportLog;
import oracle.javatools.util.Pair;
import oracle.javatools.util.PairList;

class MasterDetailSorter
{
  /**
   * Pairs of (detail, master); any name that appears first in some pair is treated as a detail.
   */
  private final PairList<String, String> m_deps;
  
  public MasterDetailSorter(PairList<String, String> deps)
  {
    m_deps = deps;
  }
  
  public List<String> sortList(Collection<String> toSort)
  {
    List<String> process = new ArrayList<String>(toSort);
    List<String> retval = new ArrayList<String>();
    // Example: with pairs (C,A) and (C,B) and input [C,A,B], the first pass skips C and places A
    // and B; the second pass places C, giving [A,B,C].
    for (int left = process.size(); left > 0; left = process.size())
    {
      Iterator<String> iter = process.iterator();
      while (iter.hasNext())
      {
        String next = iter.next();
        boolean detail = m_deps.containsFirstType(next);
        if (!detail)
        {
          retval.add(next);
          iter.remove();
        } else
        {
          Collection<String> masters = getMasters(next, toSort);
          if (retval.containsAll(masters))
          {
            retval.add(next);
            iter.remove();
          }
        }
      } 
      int nowLeft = process.size();
      // No progress means the dependencies form a cycle or cannot be met, so the loop would never
      // end without this exit.
      if (nowLeft >= left)
      {
        ReportLog.getLogger(this).log(Level.SEVERE, 
          "unexpected dependency heirachy");
        retval.clear();
        retval.addAll(toSort);
        break;
      }
    } 
    return retval;
  }
  
  @SuppressWarnings("unchecked")
  private Collection<String> getMasters(String detail, Collection<String> toSort)
  {
    Collection<String> retval = new ArrayList<String>();
    for (Iterator<?> pairIter = m_deps.iterator(); pairIter.hasNext();)
    {
      Pair<String, String> pair = (Pair<String, String>)pairIter.next();
      if (pair.getFirst().equals(detail))
      {
        String master = pair.getSecond();
        // A table that refers to itself is not its own master.
        if (toSort.contains(master) && !master.equals(detail))
          retval.add(master);
      }
    }
    return retval;
  }
}
