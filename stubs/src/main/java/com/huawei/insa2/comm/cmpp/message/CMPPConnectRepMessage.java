// Stand-in replacement, written for this project, for a class of Huawei's SMProxy client library,
// which no registry serves. CMPP_CONNECT_RESP: Status (one octet in CMPP 2.0, four in 3.0), AuthenticatorISMG, Version.
package com.huawei.insa2.comm.cmpp.message;

import java.nio.ByteBuffer;

public class CMPPConnectRepMessage extends CMPPMessage {

	private int status;

	public CMPPConnectRepMessage(int sequenceId, byte[] body) {
		super(0x80000001, sequenceId, body);
		ByteBuffer b = ByteBuffer.wrap(body);
		status = body.length > 18 ? b.getInt() : b.get() & 0xff;
	}

	public int getStatus() {
		return status;
	}
}
