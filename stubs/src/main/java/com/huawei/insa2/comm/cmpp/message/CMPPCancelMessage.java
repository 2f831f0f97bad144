// Stand-in replacement, written for this project, for a class of Huawei's SMProxy client library,
// which no registry serves. CMPP_CANCEL: the Msg_Id to cancel.
package com.huawei.insa2.comm.cmpp.message;

import java.nio.ByteBuffer;

public class CMPPCancelMessage extends CMPPMessage {

	public CMPPCancelMessage(byte[] msgId) {
		super(0x00000007);
		ByteBuffer b = ByteBuffer.allocate(8);
		b.put(msgId, 0, 8);
		setBody(b);
	}
}
