/*
 * Loads the CMPP submit fields once, when the class is initialized, from the settings that
 * SmsUtil.getConfig reads off the classpath. Each Cfg.get call passes the value shown as its
 * fallback. Because every field is static final, a changed sms-config.xml takes effect only when
 * the class is loaded again.
 */
package com.qualevel.util.sms;

import com.huawei.insa2.util.Cfg;

import java.util.Date;

/**
 * the submit fields, read once from the settings' CMPPSubmitMessage section
 */
public class CmppSubmitConstants {

	/**
	 * SmsUtil.getConfig throws IllegalStateException when sms-config.xml is missing or unreadable,
	 * so the first use of any constant then fails with a class initialization error.
	 */
	private static final Cfg CFG = SmsUtil.getConfig();

	/**
	 * Integer.parseInt throws NumberFormatException on non-numeric text such as "abc", which
	 * likewise fails class initialization.
	 */
	public static final int PK_TOTAL = Integer.parseInt(CFG.get("CMPPSubmitMessage/pk_Total", "1"));
	public static final int PK_NUMBER = Integer.parseInt(CFG.get("CMPPSubmitMessage/pk_Number", "1"));
	public static final int REGISTERED_DELIVERY = Integer.parseInt(CFG.get("CMPPSubmitMessage/registered_Delivery", "1"));
	public static final int MSG_LEVEL = Integer.parseInt(CFG.get("CMPPSubmitMessage/msg_Level", "1"));
	public static final String SERVICE_ID = CFG.get("CMPPSubmitMessage/service_Id", "0000");
	public static final int FEE_USERTYPE = Integer.parseInt(CFG.get("CMPPSubmitMessage/fee_UserType", "1"));
	public static final int FEE_TERMINAL_TYPE = Integer.parseInt(CFG.get("CMPPSubmitMessage/fee_Terminal_Type", "0"));
	public static final int TP_PID = Integer.parseInt(CFG.get("CMPPSubmitMessage/tp_Pid", "0"));
	public static final int TP_UDHI = Integer.parseInt(CFG.get("CMPPSubmitMessage/tp_Udhi", "0"));
	public static final int MSG_FMT = Integer.parseInt(CFG.get("CMPPSubmitMessage/msg_Fmt", "0"));
	public static final String MSG_SRC = CFG.get("CMPPSubmitMessage/msg_Src", "");
	public static final String FEE_TYPE = CFG.get("CMPPSubmitMessage/fee_Type", "");
	public static final String FEE_CODE = CFG.get("CMPPSubmitMessage/fee_Code", "");
	/**
	 * Both times are fixed to null and are not read from the settings.
	 */
	public static final Date VALID_TIME = null;
	public static final Date AT_TIME = null;
	public static final String SRC_TERMINAL_ID = CFG.get("CMPPSubmitMessage/src_Terminal_Id", "");
}
