// Stand-in replacement, written for this project, for a class of Huawei's SMProxy client library,
// which no registry serves. CMPP_SUBMIT_RESP: Msg_Id, then Result (one octet in CMPP 2.0, four in 3.0).
package com.huawei.insa2.comm.cmpp.message;

import java.nio.ByteBuffer;

public class CMPPSubmitRepMessage extends CMPPMessage {

	private byte[] msgId;
	private int result;

	public CMPPSubmitRepMessage(int sequenceId, byte[] body) {
		super(0x80000004, sequenceId, body);
		ByteBuffer b = ByteBuffer.wrap(body);
		msgId = getBytes(b, 8);
		result = body.length > 9 ? b.getInt() : b.get() & 0xff;
	}

	public byte[] getMsgId() {
		return msgId;
	}

	public int getResult() {
		return result;
	}
}
