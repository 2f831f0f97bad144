// Stand-in replacement, written for this project, for a class of Huawei's SMProxy client library,
// which no registry serves. CMPP_DELIVER of CMPP 2.0: a message or, with Registered_Delivery 1, a status report whose
// content holds the submitted Msg_Id and the Stat.
package com.huawei.insa2.comm.cmpp.message;

import java.nio.ByteBuffer;

public class CMPPDeliverMessage extends CMPPMessage {

	private byte[] msgId;
	private int msgFmt;
	private int registeredDeliver;
	private int msgLength;
	private byte[] msgContent;
	private String stat;

	public CMPPDeliverMessage(int sequenceId, byte[] body) {
		this(sequenceId, body, 21);
	}

	/** srcLen: the octets of the source terminal (21 in 2.0; 32 and its type in 3.0) */
	protected CMPPDeliverMessage(int sequenceId, byte[] body, int srcLen) {
		super(0x00000005, sequenceId, body);
		ByteBuffer b = ByteBuffer.wrap(body);
		msgId = getBytes(b, 8);
		b.position(8 + 21 + 10 + 2); // Dest_Id, Service_Id, TP_pid, TP_udhi
		msgFmt = b.get() & 0xff;
		b.position(b.position() + srcLen);
		registeredDeliver = b.get() & 0xff;
		msgLength = b.get() & 0xff;
		msgContent = getBytes(b, msgLength);
		if (registeredDeliver == 1 && msgLength >= 15)
			stat = getString(ByteBuffer.wrap(msgContent, 8, 7), 7);
	}

	public byte[] getMsgId() {
		return msgId;
	}

	public int getMsgFmt() {
		return msgFmt;
	}

	public int getRegisteredDeliver() {
		return registeredDeliver;
	}

	public int getMsgLength() {
		return msgLength;
	}

	public byte[] getMsgContent() {
		return msgContent;
	}

	public String getStat() {
		return stat;
	}
}
