// Stand-in replacement, written for this project, for a class of Huawei's SMProxy client library,
// which no registry serves. CMPP_SUBMIT_RESP of CMPP 3.0, with a four-octet Result.
package com.huawei.insa2.comm.cmpp30.message;

import com.huawei.insa2.comm.cmpp.message.CMPPSubmitRepMessage;

public class CMPP30SubmitRepMessage extends CMPPSubmitRepMessage {

	public CMPP30SubmitRepMessage(int sequenceId, byte[] body) {
		super(sequenceId, body);
	}
}
