// Stand-in replacement, written for this project, for a class of Huawei's SMProxy client library,
// which no registry serves. CMPP_DELIVER_RESP: Msg_Id and a one-octet Result.
package com.huawei.insa2.comm.cmpp.message;

import java.nio.ByteBuffer;

public class CMPPDeliverRepMessage extends CMPPMessage {

	public CMPPDeliverRepMessage(byte[] msgId, int result) {
		super(0x80000005);
		ByteBuffer b = ByteBuffer.allocate(9);
		b.put(msgId, 0, 8).put((byte) result);
		setBody(b);
	}
}
