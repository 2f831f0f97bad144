// Stand-in replacement, written for this project, for a class of Huawei's SMProxy client library,
// which no registry serves. CMPP_QUERY: Time (YYYYMMDD), Query_Type, Query_Code, Reserve.
package com.huawei.insa2.comm.cmpp.message;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CMPPQueryMessage extends CMPPMessage {

	public CMPPQueryMessage(Date time, int queryType, String queryCode, String reserve) {
		super(0x00000006);
		ByteBuffer b = ByteBuffer.allocate(27);
		putString(b, new SimpleDateFormat("yyyyMMdd").format(time), 8);
		b.put((byte) queryType);
		putString(b, queryCode, 10);
		putString(b, reserve, 8);
		setBody(b);
	}
}
