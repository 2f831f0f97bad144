/*
 * Tests Base64Coder with the standard alphabet and "=" padding: "Man" encodes to four characters,
 * and one or two fewer input bytes give one or two '='. Decoding stops at the first padding and
 * skips characters outside the alphabet, such as CR, LF and '*'. Encoding adds a CRLF after each
 * 76 output characters.
 */
package com.qualevel.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class Base64CoderTest {

	@Test
	public void encodesAndPads() {
		assertEquals("TWFu", Base64Coder.encodeString("Man"));
		assertEquals("TWE=", Base64Coder.encodeString("Ma"));
		assertEquals("TQ==", Base64Coder.encodeString("M"));
		assertEquals("", Base64Coder.encodeString(""));
	}

	@Test
	public void decodesAndStopsAtPadding() {
		assertEquals("Man", Base64Coder.decodeString("TWFu"));
		assertEquals("Ma", Base64Coder.decodeString("TWE="));
		assertEquals("M", Base64Coder.decodeString("TQ==TWFu"));
		assertEquals("Many", Base64Coder.decodeString("TW\r\nFu*eQ=="));
	}

	@Test
	public void breaksLinesAfter76CharactersAndRoundTrips() {
		// 57 bytes encode to exactly 76 characters with no break; 58 bytes need the break plus one
		// more padded group of 4, so 76 + 2 + 4.
		assertEquals(76, Base64Coder.encodeBytes(new byte[57]).length);
		String s = new String(Base64Coder.encodeBytes(new byte[58]));
		assertEquals(76, s.indexOf("\r\n"));
		assertEquals(76 + 2 + 4, s.length());

		byte[] all = new byte[256];
		for (int i = 0; i < all.length; i++)
			all[i] = (byte) i;
		assertArrayEquals(all, Base64Coder.decodeBytes(Base64Coder.encodeBytes(all)));
	}
}
