/*
 * Holds a word as a letter-count signature: map counts letters a to z, checksum sums letter
 * offsets and next links words into a list. equalMap tests for an anagram, and fitMap tests that
 * each count fits within the other word's.
 */
package us.garroria.jelbumpro;

public class AWord implements Cloneable
{

    public
    String text;

    public
    int checksum;

    public
    int length;

    public
    byte[] map = new byte[26];

    public
    AWord next;

    @Override
    protected
    Object clone()
                throws CloneNotSupportedException
    {
        AWord obj = (AWord) super.clone();
        // Copy the counts so the clone does not share its map.
        obj.map = map.clone();
        return obj;
    }

    public
    boolean equalMap(AWord obj)
    {
        for (int i = 0; i < 26; i++)
        {
            if (this.map[i] != obj.map[i])
            {
                return false;
            }
        }
        return true;
    }

    public
    boolean fitMap(AWord obj)
    {
        for (int i = 0; i < 26; i++)
        {
            if (this.map[i] > obj.map[i])
            {
                return false;
            }
        }
        return true;
    }
    
}
