// Stand-in replacement, written for this project, for a class of Huawei's SMProxy client library,
// which no registry serves. CMPP_SUBMIT of CMPP 2.0; CMPP30SubmitMessage writes the 3.0 form through the full constructor.
package com.huawei.insa2.comm.cmpp.message;

import java.nio.ByteBuffer;
import java.util.Date;

public class CMPPSubmitMessage extends CMPPMessage {

	public CMPPSubmitMessage(int pk_Total, int pk_Number, int registered_Delivery, int msg_Level,
			String service_Id, int fee_UserType, String fee_Terminal_Id, int tp_Pid, int tp_Udhi,
			int msg_Fmt, String msg_Src, String fee_Type, String fee_Code, Date valid_Time,
			Date at_Time, String src_Terminal_Id, String[] dest_Terminal_Id, byte[] msg_Content,
			String reserve) {
		this(false, pk_Total, pk_Number, registered_Delivery, msg_Level, service_Id, fee_UserType,
				fee_Terminal_Id, 0, tp_Pid, tp_Udhi, msg_Fmt, msg_Src, fee_Type, fee_Code, valid_Time,
				at_Time, src_Terminal_Id, dest_Terminal_Id, 0, msg_Content, reserve);
	}

	/**
	 * cmpp30 widens the terminal ids to 32 octets, adds the two terminal types and ends with a
	 * LinkID of 20 octets where 2.0 has a Reserve of 8
	 */
	protected CMPPSubmitMessage(boolean cmpp30, int pk_Total, int pk_Number,
			int registered_Delivery, int msg_Level, String service_Id, int fee_UserType,
			String fee_Terminal_Id, int fee_Terminal_Type, int tp_Pid, int tp_Udhi, int msg_Fmt,
			String msg_Src, String fee_Type, String fee_Code, Date valid_Time, Date at_Time,
			String src_Terminal_Id, String[] dest_Terminal_Id, int dest_Terminal_Type,
			byte[] msg_Content, String last) {
		super(0x00000004);
		int idLen = cmpp30 ? 32 : 21;
		ByteBuffer b = ByteBuffer.allocate(200 + dest_Terminal_Id.length * idLen + msg_Content.length);
		b.put(new byte[8]); // Msg_Id, set by the gateway
		b.put((byte) pk_Total).put((byte) pk_Number).put((byte) registered_Delivery).put((byte) msg_Level);
		putString(b, service_Id, 10);
		b.put((byte) fee_UserType);
		putString(b, fee_Terminal_Id, idLen);
		if (cmpp30)
			b.put((byte) fee_Terminal_Type);
		b.put((byte) tp_Pid).put((byte) tp_Udhi).put((byte) msg_Fmt);
		putString(b, msg_Src, 6);
		putString(b, fee_Type, 2);
		putString(b, fee_Code, 6);
		putTime(b, valid_Time);
		putTime(b, at_Time);
		putString(b, src_Terminal_Id, 21);
		b.put((byte) dest_Terminal_Id.length);
		for (int i = 0; i < dest_Terminal_Id.length; i++)
			putString(b, dest_Terminal_Id[i], idLen);
		if (cmpp30)
			b.put((byte) dest_Terminal_Type);
		b.put((byte) msg_Content.length).put(msg_Content);
		putString(b, last, cmpp30 ? 20 : 8);
		setBody(b);
	}
}
