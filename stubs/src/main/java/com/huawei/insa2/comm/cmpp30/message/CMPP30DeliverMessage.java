// Stand-in replacement, written for this project, for a class of Huawei's SMProxy client library,
// which no registry serves. CMPP_DELIVER of CMPP 3.0: the source terminal has 32 octets and a type.
package com.huawei.insa2.comm.cmpp30.message;

import com.huawei.insa2.comm.cmpp.message.CMPPDeliverMessage;

public class CMPP30DeliverMessage extends CMPPDeliverMessage {

	public CMPP30DeliverMessage(int sequenceId, byte[] body) {
		super(sequenceId, body, 33);
	}
}
