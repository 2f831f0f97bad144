// Stand-in replacement, written for this project, for the CMPP 3.0 client of Huawei's SMProxy
// library, which no registry serves: SMProxy's link, logged in as 3.0, reading the 3.0 submit
// answers and delivers.
package com.huawei.smproxy;

import com.huawei.insa2.comm.cmpp.message.CMPPDeliverRepMessage;
import com.huawei.insa2.comm.cmpp.message.CMPPMessage;
import com.huawei.insa2.comm.cmpp30.message.CMPP30DeliverMessage;
import com.huawei.insa2.comm.cmpp30.message.CMPP30SubmitRepMessage;
import com.huawei.insa2.util.Args;

public class SMProxy30 extends SMProxy {

	public SMProxy30(Args args) {
		super(args, 0x30);
	}

	/** answers a deliver the gateway pushes: result 0 unless a subclass says otherwise */
	public CMPPMessage onDeliver(CMPP30DeliverMessage msg) {
		return new CMPPDeliverRepMessage(msg.getMsgId(), 0);
	}

	protected CMPPMessage deliver(CMPPMessage msg) {
		return onDeliver((CMPP30DeliverMessage) msg);
	}

	protected CMPPMessage decode(int commandId, int seq, byte[] body) {
		if (commandId == 0x80000004)
			return new CMPP30SubmitRepMessage(seq, body);
		if (commandId == 0x00000005)
			return new CMPP30DeliverMessage(seq, body);
		return super.decode(commandId, seq, body);
	}
}
