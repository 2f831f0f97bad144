// Stand-in replacement, written for this project, for a class of Huawei's SMProxy client library,
// which no registry serves. CMPP_SUBMIT of CMPP 3.0.
package com.huawei.insa2.comm.cmpp30.message;

import com.huawei.insa2.comm.cmpp.message.CMPPSubmitMessage;

import java.util.Date;

public class CMPP30SubmitMessage extends CMPPSubmitMessage {

	public CMPP30SubmitMessage(int pk_Total, int pk_Number, int registered_Delivery,
			int msg_Level, String service_Id, int fee_UserType, String fee_Terminal_Id,
			int fee_Terminal_Type, int tp_Pid, int tp_Udhi, int msg_Fmt, String msg_Src,
			String fee_Type, String fee_Code, Date valid_Time, Date at_Time,
			String src_Terminal_Id, String[] dest_Terminal_Id, int dest_Terminal_Type,
			byte[] msg_Content, String linkID) {
		super(true, pk_Total, pk_Number, registered_Delivery, msg_Level, service_Id, fee_UserType,
				fee_Terminal_Id, fee_Terminal_Type, tp_Pid, tp_Udhi, msg_Fmt, msg_Src, fee_Type,
				fee_Code, valid_Time, at_Time, src_Terminal_Id, dest_Terminal_Id,
				dest_Terminal_Type, msg_Content, linkID);
	}
}
