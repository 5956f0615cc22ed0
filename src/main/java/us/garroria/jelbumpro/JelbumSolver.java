/*
 * Finds words that can be spelled from a pool of letters. readWords loads a bundled word list once
 * into a static linked list of AWord signatures built by makeAWord. solve recursively picks, for
 * each length in the pattern, words fitting the remaining letters and adds each complete
 * space-separated sequence to the caller's list.
 */
package us.garroria.jelbumpro;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedList;

public class JelbumSolver
{
    /**
     * Head of the word list; static, so all solver instances share one load.
     */
    static
    AWord wordlist;
  
  public
  void solve (String leadingMatch, LinkedList<Integer> pattern, AWord target,
               LinkedList<String> answerText)
    {
        // The pattern must be non-empty; removing from it changes the caller's list, so callers
        // pass copies.
        int size = pattern.removeFirst();
        
        // If we will consume the entire target, check for exact matches
        if (pattern.isEmpty() && size == target.length)
        {
            // The last length covers all remaining letters, so only exact anagrams count; the
            // checksum test is a cheap filter before comparing 26 counts.
            for (AWord wlist = wordlist; wlist != null; wlist = wlist.next)
            {
                if ((wlist.length != size) ||
                    (wlist.checksum != target.checksum) ||
                    !wlist.equalMap(target))
                {
                    continue;
                }
                answerText.add(leadingMatch + wlist.text);
            }
        }
        // if it's the final word, find matches that fit the map
        else if (pattern.isEmpty())
        {
            // The last word is shorter than the letters left, so any fitting word is accepted and
            // the leftover letters go unused.
            for (AWord wlist = wordlist; wlist != null; wlist = wlist.next)
            {
                if ((wlist.length != size) || !wlist.fitMap(target))
                {
                    continue;
                }
                
                answerText.add(leadingMatch + wlist.text);
            }
        }
        else 
        {
            for (AWord wlist = wordlist; wlist != null; wlist = wlist.next)
            {
                if ((wlist.length != size) || !wlist.fitMap(target))
                {
                    continue;
                }

                // Letters left for the next words; no count goes negative because fitMap passed.
                // E.g. pool "notes" with pattern [2, 3]: "no" leaves e, s, t for a three-letter
                // anagram.
                AWord remainder = new AWord();
                remainder.length = target.length - size;

                for (int i = 0; i < 26; i++)
                {
                    remainder.map[i] = (byte)(target.map[i] - wlist.map[i]);
                }
                remainder.checksum = target.checksum - wlist.checksum;

                // Each branch gets its own pattern copy so later words in this loop still see the
                // same remaining lengths.
                solve(leadingMatch + wlist.text + " ",
                      new LinkedList<Integer>(pattern), remainder, answerText);
            }
        }
    }

  /**
   * Returns null if any character is outside a to z; "cab" gives length 3, checksum 2+0+1 = 3 and
   * counts of 1 for a, b and c.
   */
  public 
  AWord makeAWord(String st)
  {
    AWord aWord = new AWord();
    aWord.length = st.length();
    for (int i = 0; i < aWord.length; i++)
    {
        char ch = st.charAt(i);
        if (ch < 'a' || ch > 'z')
          {
            return null;
          }
        aWord.checksum += ch - 'a';
        aWord.map[ch - 'a']++;                
    }
    return aWord;
  }
  
  public
  boolean readWords()
    {
      // Already loaded by an earlier call, possibly from another instance.
      if (wordlist!=null) 
      {
          return true;
      }
      BufferedReader myReader;
      String thisLine;
    
      AWord lastWord = null;
      myReader = new BufferedReader(new InputStreamReader(this.getClass().getResourceAsStream("/us/garroria/jelbumpro/wordlist.txt")));
      try
        {
            while ((thisLine = myReader.readLine()) != null) 
            {
                if (thisLine.length()<1) continue;
                // Lines that are empty, longer than 10 characters or not all lowercase letters are
                // skipped.
                if (thisLine.length()>10) continue;
            
                AWord aWord = makeAWord(thisLine);
                if (aWord == null) continue;
              
                aWord.text = thisLine;
                if (wordlist==null)
                {
                    wordlist = aWord;
                } else {
                    // Appends at the tail so the list keeps the file's order.
                    lastWord.next = aWord;
                }
                lastWord = aWord;
            }
            myReader.close();
        } catch (IOException io) {
            return false;
        }
    
        return true;
    
    }

}
