// Stand-in replacement, written for this project, for a class of Huawei's SMProxy client library,
// which no registry serves. CMPP_TERMINATE, with no body.
package com.huawei.insa2.comm.cmpp.message;

public class CMPPTerminateMessage extends CMPPMessage {

	public CMPPTerminateMessage() {
		super(0x00000002);
	}
}
