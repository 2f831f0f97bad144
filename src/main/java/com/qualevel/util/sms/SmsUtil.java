package com.qualevel.util.sms;

import com.huawei.insa2.util.Cfg;

import java.io.InputStream;

public class SmsUtil {

	/**
	 * the SMS settings, read from sms-config.xml on the classpath
	 */
	public static Cfg getConfig() {
		InputStream in = SmsUtil.class.getResourceAsStream("/sms-config.xml");
		if (in == null)
			throw new IllegalStateException("sms-config.xml is not on the classpath");
		try {
			return new Cfg(in);
		} catch (Exception e) {
			throw new IllegalStateException("Can't read sms-config.xml: " + e.getMessage(), e);
		} finally {
			try {
				in.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * the value of bits fromBit down to toBit of the 8-byte, big-endian Msg_Id, bit 64 the
	 * highest and 1 the lowest
	 */
	public static long parseString(byte[] msgId, int fromBit, int toBit) {
		long v = 0;
		for (int i = 0; i < 8; i++)
			v = (v << 8) | (msgId[i] & 0xff);
		int width = fromBit - toBit + 1;
		v = v >>> (toBit - 1);
		return width >= 64 ? v : v & ((1L << width) - 1);
	}
}
