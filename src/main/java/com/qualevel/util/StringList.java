/*
 * Holds a linked list of elements and converts it to and from delimited text. setText splits a
 * string into elements on the delimiter, while getText and the methods built on it join the
 * elements back with the same delimiter, optionally wrapping each in a prefix and suffix. Both
 * directions share the delimiter field, so it must be set before setText is called for the split
 * to use it. trim and removeEmpty change elements in place, and toStringArray copies them out as
 * strings.
 */
package com.qualevel.util;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;

public class StringList extends LinkedList {
	static final long       serialVersionUID = 1;
	String delimiter = "\r\n";
    
    public StringList() {
        super();
    }

    public StringList(String delimiter) {
        super();
        this.delimiter = delimiter;
    }

    public StringList(String text, String delimiter) {
        super();
        // The delimiter is assigned before setText because the split reads it.
        this.delimiter = delimiter;
        setText(text);
    }

    public StringList(Object[] arr) {
        super();
        setStrings(arr);
    }

    public StringList(String[] arr) {
        super();
        setStrings(arr);
    }

    public StringList(Object[] arr, String delimiter) {
        super();
        setStrings(arr);
        this.delimiter = delimiter;
    }

    public StringList(String[] arr, String delimiter) {
        super();
        setStrings(arr);
        this.delimiter = delimiter;
    }

    public void setStrings(Object[] arr) {
        clear();
        if(arr==null) return;
        for(int i=0; i<arr.length; i++)
        {
            add(arr[i]);
        }
    }

    public void setStrings(String[] arr) {
        clear();
        if(arr==null) return;
        for(int i=0; i<arr.length; i++)
        {
            add(arr[i]);
        }
    }

    public void setText(String s) {
        clear();
        if(s!=null) {
            // StringTokenizer treats each character of the delimiter as a separate separator and
            // never yields empty tokens, so with the default delimiter "a\r\n\r\nb" gives the two
            // elements a and b.
            StringTokenizer st = new StringTokenizer(s, delimiter);
            String t;
            while(st.hasMoreTokens()) {
                t = st.nextToken();
                if(t.length()>0 && !t.equals(delimiter)) {
                    this.add(t);
                }
            }
        }
    }
    
    public void setDelm(String delm) {
    	this.delimiter = delm;
    }

    /**
     * returns the text with each element in double quotes, joined by the delimiter.
     * for example, "string1","string2","string3"
     */
    public String getQuotedText() {
        return getText("\"","\"",false);
    }
    public String getSingleQuotedText() {
        return getText("'","'",false);
    }
    /**
     * get string text from the elements and use the delimiter between them
     * you can specify the prefix and suffix for each element
     * @param prefix ex: prefix="'" makes each element like
     *   'a','b','c'
     * @param suffix
     * @param ignoreEmptyElement when true then ignore those null or length=0 element
     */
    public String getText(String prefix, String suffix, boolean ignoreEmptyElement) {
        StringBuffer s = new StringBuffer();
        boolean appended = false;
        for(int i=0; i< this.size(); i++) {

            // ignore element that is null or empty
            if(ignoreEmptyElement) {
                if(this.get(i)==null || this.get(i).toString().length()==0) continue;
            }

            // The appended flag puts the delimiter only between emitted elements. For ["a", null,
            // "b"] with prefix and suffix "'" and delimiter ",", this gives 'a','','b', or 'a','b'
            // when empty elements are ignored.
            if(appended) s.append(delimiter);
            appended = true;
            if(prefix!=null) s.append(prefix);
            if(this.get(i)!=null) {
                s.append(this.get(i).toString());
            }
            if(suffix!=null) s.append(suffix);
        }
        return s.toString();
    }
    
    public String toString() {
        return getText(null,null,false);
    }
    
    public String getString(int i) {
        Object o = get(i);
        if(o==null) return null;
        return o.toString();
    }
    
    public void trim() {
        for(int i=0; i<this.size(); i++) {
            // Elements must be Strings or null, or the cast throws ClassCastException.
            String v=(String)this.get(i);
            if(v!=null && v.length()>0) {
                this.set(i,v.trim());
            }
        }
    }
    
    public void removeEmpty() {
        for(Iterator i = this.iterator(); i.hasNext(); ) {
            String v = (String)i.next();
            if(v!=null && v.length()!=0) continue;
            // Removing through the iterator keeps the walk valid while the list shrinks; null and
            // empty strings are removed.
            i.remove();
        }
    }
    public String[] toStringArray() {
        Object[] objs = this.toArray();
        String[] returnVal = new String[objs.length];
        for(int i=0; i<objs.length; i++) {
            // Every element must be non-null, since toString is called on each.
            returnVal[i] = objs[i].toString();
        }
        return returnVal;
    }
}
