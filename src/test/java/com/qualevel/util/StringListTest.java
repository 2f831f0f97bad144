/*
 * Tests StringList, which splits text on any one of the given delimiter characters, drops empty
 * pieces ("a,b;;c," gives a, b, c), and joins with the delimiter set by setDelm, plain or quoted.
 * Passing "\r\n" splits on CR and LF separately, so blank lines vanish too.
 */
package com.qualevel.util;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class StringListTest {

	@Test
	public void splitsOnEachDelimiterCharacterAndJoins() {
		StringList sl = new StringList("a,b;;c,", ",;");
		assertEquals(Arrays.asList("a", "b", "c"), sl);
		sl.setDelm(",");
		assertEquals("a,b,c", sl.toString());
		assertEquals("\"a\",\"b\",\"c\"", sl.getQuotedText());
		assertEquals("'a','b','c'", sl.getSingleQuotedText());
		assertEquals("b", sl.getString(1));

		assertEquals(Arrays.asList("x", "y", "z"), new StringList("x\r\ny\n\nz", "\r\n"));
		StringList lines = new StringList();
		lines.setText("x\r\ny");
		assertEquals("x\r\ny", lines.getText(null, null, false));
	}

	@Test
	public void nullElementsInJoins() {
		// A null element comes back as null, shows as "" when quoted, and is dropped, as is an
		// empty one, when getText is called with true.
		StringList sl = new StringList(new Object[] { "a", null, "b" }, ",");
		assertNull(sl.getString(1));
		assertEquals("\"a\",\"\",\"b\"", sl.getQuotedText());
		assertEquals("<a>,<b>", sl.getText("<", ">", true));
		assertEquals("a", new StringList(new Object[] { null, "", "a" }, ",").getText(null, null, true));
	}

	@Test
	public void trimsRemovesEmptyAndConverts() {
		StringList sl = new StringList(new String[] { " a ", "", null, "b " });
		sl.trim();
		// trim keeps null and empty entries; removeEmpty drops both.
		assertEquals(Arrays.asList("a", "", null, "b"), sl);
		sl.removeEmpty();
		assertArrayEquals(new String[] { "a", "b" }, sl.toStringArray());
	}
}
