// Stand-in replacement, written for this project, for a class of Huawei's SMProxy client library,
// which no registry serves. CMPP_CONNECT: Source_Addr, AuthenticatorSource, Version, Timestamp.
package com.huawei.insa2.comm.cmpp.message;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CMPPConnectMessage extends CMPPMessage {

	public CMPPConnectMessage(String sourceAddr, String sharedSecret, int version, Date timestamp) {
		super(0x00000001);
		String time = new SimpleDateFormat("MMddHHmmss").format(timestamp);
		ByteBuffer b = ByteBuffer.allocate(27);
		putString(b, sourceAddr, 6);
		// AuthenticatorSource = MD5(Source_Addr + 9 zero octets + shared secret + timestamp)
		ByteBuffer a = ByteBuffer.allocate(256);
		a.put(sourceAddr.getBytes(StandardCharsets.ISO_8859_1)).put(new byte[9])
				.put(sharedSecret.getBytes(StandardCharsets.ISO_8859_1))
				.put(time.getBytes(StandardCharsets.ISO_8859_1));
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(a.array(), 0, a.position());
			b.put(md5.digest());
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
		b.put((byte) version).putInt(Integer.parseInt(time));
		setBody(b);
	}
}
