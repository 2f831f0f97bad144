// Stand-in replacement, written for this project, for the CMPP message base class of Huawei's
// SMProxy client library, which no registry serves. A frame is Total_Length, Command_Id and
// Sequence_Id (four bytes each, big-endian), then the body.
package com.huawei.insa2.comm.cmpp.message;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class CMPPMessage {

	private static int nextSequenceId;

	protected int commandId;
	protected int sequenceId;
	protected byte[] body = new byte[0];

	/** an outgoing message, with a new Sequence_Id */
	protected CMPPMessage(int commandId) {
		this.commandId = commandId;
		synchronized (CMPPMessage.class) {
			sequenceId = ++nextSequenceId;
		}
	}

	/** a message read from the link */
	protected CMPPMessage(int commandId, int sequenceId, byte[] body) {
		this.commandId = commandId;
		this.sequenceId = sequenceId;
		this.body = body;
	}

	public int getCommandId() {
		return commandId;
	}

	public int getSequenceId() {
		return sequenceId;
	}

	/** an answer carries the Sequence_Id of the message it answers */
	public void setSequenceId(int sequenceId) {
		this.sequenceId = sequenceId;
	}

	/** the whole frame: header and body */
	public byte[] getBytes() {
		ByteBuffer b = ByteBuffer.allocate(12 + body.length);
		b.putInt(12 + body.length).putInt(commandId).putInt(sequenceId).put(body);
		return b.array();
	}

	/** keeps what was put into b, up to its position, as the body */
	protected void setBody(ByteBuffer b) {
		body = new byte[b.position()];
		System.arraycopy(b.array(), 0, body, 0, body.length);
	}

	/** puts s as an octet string of len bytes, padded with zeros */
	protected static void putString(ByteBuffer b, String s, int len) {
		byte[] v = new byte[len];
		if (s != null) {
			byte[] t = s.getBytes(StandardCharsets.ISO_8859_1);
			System.arraycopy(t, 0, v, 0, Math.min(len, t.length));
		}
		b.put(v);
	}

	/** a time field of 17 octets, YYMMDDhhmmsstnnp, empty when d is null */
	protected static void putTime(ByteBuffer b, Date d) {
		putString(b, d == null ? null : new SimpleDateFormat("yyMMddHHmmss").format(d) + "032+", 17);
	}

	/** reads an octet string of len bytes, up to its first zero */
	protected static String getString(ByteBuffer b, int len) {
		byte[] v = getBytes(b, len);
		int n = 0;
		while (n < len && v[n] != 0)
			n++;
		return new String(v, 0, n, StandardCharsets.ISO_8859_1);
	}

	protected static byte[] getBytes(ByteBuffer b, int len) {
		byte[] v = new byte[len];
		b.get(v);
		return v;
	}
}
