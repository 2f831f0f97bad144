package com.qualevel.util;

public class Base64Coder
{
	static int lineLength = 76;

	/**
	 * Returns the length in bytes of a buffer that will
	 * be needed to hold the given quantity of input data
	 */
	static int encodedLength( int dataLength )
	{
		// Four characters per three bytes plus padding
		int len = (int) Math.ceil( dataLength * 1.4 + 4 );

		// Additional characters for line breaks (if desired)
		return lineLength == 0 ? len : len + (len / (lineLength) ) * 2;
	}

	/**
	 * Converts the data in the given byte array to base64
	 */
	public static byte[] encodeBytes( byte inbuf[] )
	{
		// The estimate is larger than needed because 1.4 exceeds 4/3, and the result is trimmed at
		// the end. For example, 57 bytes reserve 86 bytes but only 76 are written.
		byte[] outbuf = new byte[encodedLength( inbuf.length )];
		int shift = 6;
		int count = 0, chars = 0;
		int len = inbuf.length;
		int prevbyte = 0, curbyte = 0;

		// Chunks of 3 bytes get converted to 4 characters
		for( int b=0; b<len+ 
			((4-(len%3))%4); b++)
		{
			// Line breaks are inserted every 'lineLength' characters
			if( lineLength > 0 &&
				(chars % lineLength) == 0 &&
				count != 0 )
			{
				// chars grows by four per chunk, and 76 is a multiple of four, so CRLF falls
				// between whole groups.
				outbuf[count++] = '\r';
				outbuf[count++] = '\n';
			}

			int w;
			// Iterations past the input pad the last group. At b==len the leftover bits are
			// written with zero fill, and later iterations write '='. One trailing byte gives two
			// '=' and two trailing bytes give one.
			if(b<len) {
				curbyte=inbuf[b];
				if(curbyte<0) curbyte+=256;
				w = (byte) (((prevbyte&(0xff>>(shift+2)))<<shift) + (curbyte>>(8-shift)));
			}	else if(b>=len+1) {
				outbuf[count++] = 61;
				continue;
			}	else {
				w = (byte) ((prevbyte&(0xff>>(shift+2)))<<shift);
			}

			// After the third byte of a chunk a second character is emitted
			while(true) {
				boolean again = false;

				if(w<=25) {
					w = w + 65;
				} else if(w>=26 && w<=51) {
					w = (byte) (w + 97 -26);
				} else if(w>=52 && w<=61) {
					w = (byte) (w + 48 -52);
				} else if(w==62) {
					w = 43;
				} else if(w==63) {
					w = 47;
				}

				outbuf[count++] = (byte)w;
				chars++;
				shift -= 2;
				// The third byte of a chunk also yields a character from its low six bits. For
				// example, "Man" encodes to TWFu.
				if(shift==0 && b<len) {
					shift = 8;
					w = (byte) (curbyte&0x3f);
					again = true;
				}
				if(!again) {
					prevbyte = curbyte;
					break;
				}
			}
		}

		// Trim the buffer to the bytes actually written
		byte[] result = new byte[count];
		System.arraycopy( outbuf, 0, result, 0, count );

		return result;
	}

	/**
	 * Decodes the base64 data in the given byte array
	 */
	public static byte[] decodeBytes( byte inbuf[] )
	{
		byte[] outbuf = new byte[inbuf.length];
		int shift=0, count=0, w=0, curbyte=0;

		// Map each character to its 6 bit value
		for( int i=0; i<inbuf.length; i++)
		{
			w=inbuf[i];
			if(w>=48 && w<=57) {
				w=(byte)(w-48+52);
			} else if(w>=97 && w<=122) {
				w=(byte)(w-97+26);
			} else if(w>=65 && w<=90) {
				w = w-65;
			} else if(w==43) {
				w=62;
			} else if(w==47) {
				w=63;
			} else if(w==61) {
				// Padding ends decoding, and anything after it is ignored.
				break;
			} else {
				// skip other chars 
				continue;
			}

			if(shift!=0) {
				// shift cycles through 0, 2, 4 and 6, so four characters give three bytes. Bits
				// above the low eight are dropped by the byte cast.
				outbuf[count++] = (byte)((curbyte<<shift) + (w>>(6-shift)));
			}
			if(shift==6) {
				shift=0;
			} else {
				shift += 2;
			}
			curbyte = w;
		}

		// Trim the buffer to the bytes actually written
		byte[] result = new byte[count];
		System.arraycopy( outbuf, 0, result, 0, count );

		return result;
	}
	
	public static String encodeString(String s) {
		// getBytes and new String use the platform default charset.
		return new String(encodeBytes(s.getBytes()));
	}
	
	public static String decodeString(String s) {
		return new String(decodeBytes(s.getBytes()));
	}
}
