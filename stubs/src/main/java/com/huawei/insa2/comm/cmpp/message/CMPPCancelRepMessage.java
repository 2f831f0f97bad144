// Stand-in replacement, written for this project, for a class of Huawei's SMProxy client library,
// which no registry serves. CMPP_CANCEL_RESP: Success_Id.
package com.huawei.insa2.comm.cmpp.message;

public class CMPPCancelRepMessage extends CMPPMessage {

	public CMPPCancelRepMessage(int sequenceId, byte[] body) {
		super(0x80000007, sequenceId, body);
	}

	public int getSuccessId() {
		return body[0] & 0xff;
	}
}
