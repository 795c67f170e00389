/*
 * Mutable holder for message texts plus up to ten name/value pairs. addPair fills pairs in order
 * and increments count, so an eleventh call throws ArrayIndexOutOfBoundsException.
 */
package com.zenlavia;

public class ParamTable
{
    public String sender;
    public String receiver;
    public String subject;
    public String titleText;
    public String bodyText;
    public String okText;
    public String cancelText;
    public String footer;
    public String[][] pairs;
    public int count;


    public ParamTable()
    {
        pairs = new String[10][2];
    }

    public void addPair(String name, String value)
    {
        pairs[count][0] = name;
        pairs[count][1] = value;
        count++;
    }
}
