// Stand-in replacement, written for this project, for a class of Huawei's SMProxy client library,
// which no registry serves. CMPP_TERMINATE_RESP, with no body.
package com.huawei.insa2.comm.cmpp.message;

public class CMPPTerminateRepMessage extends CMPPMessage {

	public CMPPTerminateRepMessage() {
		super(0x80000002);
	}
}
