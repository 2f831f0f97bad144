// Stand-in replacement, written for this project, for a class of Huawei's SMProxy client library,
// which no registry serves. CMPP_QUERY_RESP: Time, Query_Type, Query_Code, then MT_TLMsg, MT_Tlusr, MT_Scs, MT_WT, MT_FL,
// MO_Scs, MO_WT and MO_FL.
package com.huawei.insa2.comm.cmpp.message;

import java.nio.ByteBuffer;

public class CMPPQueryRepMessage extends CMPPMessage {

	public CMPPQueryRepMessage(int sequenceId, byte[] body) {
		super(0x80000006, sequenceId, body);
	}

	public int getMoScs() {
		return ByteBuffer.wrap(body).getInt(19 + 5 * 4);
	}

	public int getMoFl() {
		return ByteBuffer.wrap(body).getInt(19 + 7 * 4);
	}
}
