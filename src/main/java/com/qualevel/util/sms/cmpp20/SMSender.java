/*
 * Wraps a CMPP 2.0 proxy connection to send, cancel and query short messages, and to answer
 * messages pushed by the message center. Either constructor reads the submit fields from
 * configuration into static fields, so every instance shares the values of the most recent
 * construction. Each sendMessage builds a submit message from those fields. Outgoing calls go
 * through send, which passes the message to the parent proxy and whose reply callers cast to the
 * expected reply type. Incoming deliveries reach onDeliver, which decodes and logs them and
 * returns the acknowledgement for the proxy to send back.
 */
package com.qualevel.util.sms.cmpp20;

import com.qualevel.util.sms.SmsUtil;
import com.huawei.insa2.comm.cmpp.message.CMPPCancelMessage;
import com.huawei.insa2.comm.cmpp.message.CMPPCancelRepMessage;
import com.huawei.insa2.comm.cmpp.message.CMPPDeliverMessage;
import com.huawei.insa2.comm.cmpp.message.CMPPDeliverRepMessage;
import com.huawei.insa2.comm.cmpp.message.CMPPMessage;
import com.huawei.insa2.comm.cmpp.message.CMPPQueryMessage;
import com.huawei.insa2.comm.cmpp.message.CMPPQueryRepMessage;
import com.huawei.insa2.comm.cmpp.message.CMPPSubmitMessage;
import com.huawei.insa2.comm.cmpp.message.CMPPSubmitRepMessage;
import com.huawei.insa2.util.Args;
import com.huawei.insa2.util.Cfg;
import com.huawei.smproxy.SMProxy;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * 短信发送用消息代理
 * 
 */
public class SMSender extends SMProxy {

	// Logger类的实例
	private static Logger log = Logger.getLogger(SMSender.class);

	// 获得系统配置信息
	private static Cfg CFG = SmsUtil.getConfig();
	// 解析获得必要的连接消息
	private static Args ARG = CFG.getArgs("CMPPConnect");

	/**
	 * Created lazily by getInstance, but the public constructors can still create more instances,
	 * and each one rewrites the shared static submit fields.
	 */
	private static SMSender INSTANCE;

	// 下面为短信提交常量
	private static int PK_TOTAL;
	private static int PK_NUMBER;
	private static int REGISTERED_DELIVERY;
	private static int MSG_LEVEL;
	private static String SERVICE_ID;
	private static int FEE_USERTYPE;
	private static String FEE_TERMINAL_ID;
	private static int TP_PID;
	private static int TP_UDHI;
	private static int MSG_FMT;
	private static String MSG_SRC;
	private static String FEE_TYPE;
	private static String FEE_CODE;
	private static Date VALID_TIME;
	private static Date AT_TIME;
	private static String SRC_TERMINAL_ID;
	private static String RESERVE;

	
	/**
	 * Connects with arguments the caller supplies instead of the CMPPConnect section, but still
	 * reads the submit values from the shared configuration. Missing keys fall back to the
	 * defaults shown. A non-numeric value for any integer key makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public SMSender(Args arg) {

		super(arg);

		PK_TOTAL = Integer.parseInt(CFG.get("CMPPSubmitMessage/pk_Total", "1"));
		PK_NUMBER = Integer.parseInt(CFG.get(
				"CMPPSubmitMessage/pk_Number", "1"));
		REGISTERED_DELIVERY = Integer.parseInt(CFG.get(
				"CMPPSubmitMessage/registered_Delivery", "1"));

		MSG_LEVEL = Integer.parseInt(CFG.get("CMPPSubmitMessage/msg_Level", "1"));

		SERVICE_ID = CFG.get("CMPPSubmitMessage/service_Id", "0000");

		FEE_USERTYPE = Integer.parseInt(CFG
				.get("CMPPSubmitMessage/fee_UserType", "1"));

		// The fee terminal, the reserve and both times are fixed here rather than configured, and
		// the null times are passed straight into each submit message.
		FEE_TERMINAL_ID = "";

		TP_PID = Integer.parseInt(CFG.get("CMPPSubmitMessage/tp_Pid", "0"));

		TP_UDHI = Integer.parseInt(CFG.get("CMPPSubmitMessage/tp_Udhi", "0"));

		MSG_FMT = Integer.parseInt(CFG.get("CMPPSubmitMessage/msg_Fmt", "0"));

		MSG_SRC = CFG.get("CMPPSubmitMessage/msg_Src", "");

		FEE_TYPE = CFG.get("CMPPSubmitMessage/fee_Type", "");

		FEE_CODE = CFG.get("CMPPSubmitMessage/fee_Code", "");

		VALID_TIME=null;

		AT_TIME=null;

		SRC_TERMINAL_ID = CFG.get("CMPPSubmitMessage/src_Terminal_Id", "");

		RESERVE = "";

	}

	/**
	 * Uses the CMPPConnect arguments loaded once when the class is initialized. The field setup
	 * below matches the other constructor line for line, so a change to one must be copied to the
	 * other.
	 */
	public SMSender() {
		super(ARG);

		PK_TOTAL = Integer.parseInt(CFG.get("CMPPSubmitMessage/pk_Total", "1"));
		PK_NUMBER = Integer.parseInt(CFG.get(
				"CMPPSubmitMessage/pk_Number", "1"));
		REGISTERED_DELIVERY = Integer.parseInt(CFG.get(
				"CMPPSubmitMessage/registered_Delivery", "1"));

		MSG_LEVEL = Integer.parseInt(CFG.get("CMPPSubmitMessage/msg_Level", "1"));

		SERVICE_ID = CFG.get("CMPPSubmitMessage/service_Id", "0000");

		FEE_USERTYPE = Integer.parseInt(CFG
				.get("CMPPSubmitMessage/fee_UserType", "1"));

		FEE_TERMINAL_ID = "";

		TP_PID = Integer.parseInt(CFG.get("CMPPSubmitMessage/tp_Pid", "0"));

		TP_UDHI = Integer.parseInt(CFG.get("CMPPSubmitMessage/tp_Udhi", "0"));

		MSG_FMT = Integer.parseInt(CFG.get("CMPPSubmitMessage/msg_Fmt", "0"));

		MSG_SRC = CFG.get("CMPPSubmitMessage/msg_Src", "");

		FEE_TYPE = CFG.get("CMPPSubmitMessage/fee_Type", "");

		FEE_CODE = CFG.get("CMPPSubmitMessage/fee_Code", "");

		VALID_TIME=null;

		AT_TIME=null;

		SRC_TERMINAL_ID = CFG.get("CMPPSubmitMessage/src_Terminal_Id", "");

		RESERVE = "";
	}

	/**
	 * 只生成一个SMSender对象
	 * 
	 * @return
	 */
	public static synchronized SMSender getInstance() {
		// Synchronized so that concurrent first calls cannot each construct a separate instance.
		if (INSTANCE == null) {
			INSTANCE = new SMSender();
		}
		return INSTANCE;
	}

	/**
	 * 处理短信中心下发的消息及状态报告，并返回应答。
	 * @param deliverMsg
	 */
	public CMPPMessage onDeliver(CMPPDeliverMessage deliverMsg) {

		/*
		 * 定义变量群
		 * 
		 */
		String msgContent = null;
		String msgID = null;

		log.info(new StringBuffer("msgFmt: ")
				.append(deliverMsg.getMsgFmt()).toString());
		log.info(new StringBuffer("msg's length: ").append(
				deliverMsg.getMsgLength()).toString());

		// Each content byte is logged on its own line at info level, so a long message produces
		// many log lines.
		byte[] msgArray = deliverMsg.getMsgContent();
		if (msgArray != null) {
			log.info(new StringBuffer("msgArray's length: ").append(
					msgArray.length).toString());
			for (int i = 0; i < msgArray.length; i++) {
				log.info(new StringBuffer(String.valueOf(i)).append(":")
						.append(msgArray[i]).toString());
			}
		}

		try {
			// Formats 8 and 10 are decoded as UTF-16, which Java reads as big-endian when there is
			// no byte-order mark. Formats 0 and 2 use the platform default charset. Any other
			// format, or null content, leaves msgContent null, and only the debug log below uses
			// it.
			if (deliverMsg.getMsgFmt() == 8 && deliverMsg.getMsgContent() != null) {
				msgContent = new String(deliverMsg.getMsgContent(), "utf-16");
			} else if (deliverMsg.getMsgFmt() == 0
					&& deliverMsg.getMsgContent() != null) {
				msgContent = new String(deliverMsg.getMsgContent());
			} else if (deliverMsg.getMsgFmt() == 10
					&& deliverMsg.getMsgContent() != null) {
				msgContent = new String(deliverMsg.getMsgContent() ,"utf-16");
			} else if (deliverMsg.getMsgFmt() == 2
					&& deliverMsg.getMsgContent() != null) {
				msgContent = new String(deliverMsg.getMsgContent());
			}
		} catch (UnsupportedEncodingException e) {
			// UTF-16 is a charset every Java platform must support, so this path should not occur;
			// if it did, msgContent would stay null.
			e.printStackTrace();
		}
		log.debug(new StringBuffer("msgContent: ").append(msgContent)
				.toString());

		// Bit ranges 64..61 down to 16..1 cover the id with no gaps. Each piece is appended as
		// decimal text with no separator, so this string is only for the logs and cannot be split
		// back apart.
		msgID = String.valueOf(SmsUtil.parseString(deliverMsg.getMsgId(), 64, 61))
				+ String.valueOf(SmsUtil.parseString(deliverMsg.getMsgId(), 60, 56))
				+ String.valueOf(SmsUtil.parseString(deliverMsg.getMsgId(), 55, 51))
				+ String.valueOf(SmsUtil.parseString(deliverMsg.getMsgId(), 50, 45))
				+ String.valueOf(SmsUtil.parseString(deliverMsg.getMsgId(), 44, 39));
		msgID = msgID + String.valueOf(SmsUtil.parseString(deliverMsg.getMsgId(), 38, 17));
		msgID = msgID + String.valueOf(SmsUtil.parseString(deliverMsg.getMsgId(), 16, 1));
		log.debug(new StringBuffer("msgID: ").append(msgID)
				.toString());

		// Each reply echoes back the raw id bytes, not the decimal log string.
		byte[] l_MessageID = deliverMsg.getMsgId();
		// 0代表普通消息 1代表状态报告
		if (deliverMsg.getRegisteredDeliver() == 1) {
			// A DELIVRD report and any other status both get result 0. The catch returns 9 only if
			// building the result-0 reply throws. For example, a report with stat EXPIRED takes
			// the else branch and is acknowledged with 0 without being logged.
			if (String.valueOf(deliverMsg.getStat()).equalsIgnoreCase("DELIVRD")) {
				log.info(new StringBuffer(
						"received DELIVRD message msgid=[").append(
						msgID).append("]").toString());
				try {
					return new CMPPDeliverRepMessage(l_MessageID, 0);
				} catch (Exception ex) {
					return new CMPPDeliverRepMessage(l_MessageID, 9);
				}

			} else {
				return new CMPPDeliverRepMessage(l_MessageID, 0);
			}
		} else {
			log.info(new StringBuffer("\t\treceived non DELIVRD message msgid=[")
					.append(msgID).append("]").toString());

			return new CMPPDeliverRepMessage(l_MessageID, 0);
		}
	}

	/**
	 * 处理断开连接的动作，client无需关心如何断开的
	 *
	 */
	public void onTerminate() {
		// Printed to standard output rather than to the logger, before the parent handles the
		// disconnect.
		System.out.println("Connection have been breaked! ");
		super.onTerminate();
	}

	/**
	 * 提交消息到短信中心
	 * @param msg
	 * @return
	 * @throws IOException
	 */
	public CMPPMessage send(CMPPMessage msg) throws IOException {
		// Returns whatever reply the parent proxy yields for msg. Callers cast it to the reply
		// type that matches the request they sent.
		return super.send(msg);
	}

	/**
	 * 手机号，短信内容
	 * @param mobile
	 * @param message
	 * @return
	 */
	public boolean sendMessage(String mobile, String message) {

		boolean flag = false;

		// A null argument returns false without touching the connection.
		if (message == null || mobile == null) {
			return flag;
		}

		log.info(new StringBuffer("mobile in SMSender: ").append(mobile).toString());

		// The prefix is stripped before the trim, so "+8613800000000" becomes "13800000000". With
		// a leading space, " +8613800000000" keeps its prefix and is only trimmed.
		if (mobile.startsWith("+86")) {
			mobile = mobile.substring(3, mobile.length());
		}

		String dest_Terminal_Id[] = new String[1];
		dest_Terminal_Id[0] = mobile.trim();

		// Encoded with the platform default charset, whatever MSG_FMT is configured to.
		byte[] msg_Content = message.getBytes();

		CMPPSubmitMessage submitMsg = new CMPPSubmitMessage(PK_TOTAL, PK_NUMBER,
				REGISTERED_DELIVERY, MSG_LEVEL, SERVICE_ID, FEE_USERTYPE,
				FEE_TERMINAL_ID, TP_PID, TP_UDHI, MSG_FMT, MSG_SRC, FEE_TYPE,
				FEE_CODE, VALID_TIME, AT_TIME, SRC_TERMINAL_ID, dest_Terminal_Id, 
				msg_Content, RESERVE);
		log.info(new StringBuffer(
				"----sendMessage----submitMsg.getSequenceId: ").append(
				submitMsg.getSequenceId()).toString());
		log.info(new StringBuffer(
				"----sendMessage----submitMsg.getCommandId: ").append(
				submitMsg.getCommandId()).toString());

		CMPPSubmitRepMessage submitRepMsg = null;
		try {
			// Only IOException is turned into a false result. A ClassCastException or any other
			// runtime exception reaches the caller.
			submitRepMsg = (CMPPSubmitRepMessage) this.send(submitMsg);

			byte[] msgArray = submitRepMsg.getMsgId();
			if (msgArray != null) {
				log.info(new StringBuffer("msgArray's length: ").append(
						msgArray.length).toString());
				for (int i = 0; i < msgArray.length; i++) {
					log.info(new StringBuffer(String.valueOf(i)).append(":")
							.append(msgArray[i]).toString());
				}
			}
			int result = submitRepMsg.getResult();
			log.info(new StringBuffer("result: ").append(result).toString());
			// Any nonzero result code from the center counts as failure.
			if (result == 0) {
				flag = true;
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		return flag;
	}
	
	/**
	 * 给数组中的手机发送内容为message的短信。
	 * @param mobiles 手机数组
	 * @param message 短信内容
	 * @return
	 */
	public boolean sendMessage(String[] mobiles, String message) {

		boolean flag = false;

		// An empty array returns false. Null elements are not checked and make startsWith throw
		// NullPointerException.
		if (mobiles == null || mobiles.length == 0 || message == null) {
			return flag;
		}

		String mobile = null;
		for (int i = 0; i < mobiles.length; i++) {
			mobile = mobiles[i];
			if (mobile.startsWith("+86")) {
				// Writes the stripped number back into the caller's array, so the caller sees the
				// change. Unlike in the single-number overload, entries are not trimmed.
				mobiles[i] = mobile.substring(3, mobile.length());
			}
		}

		byte[] msg_Content = message.getBytes();

		// All the numbers go in one submit message, so a single result code decides the return
		// value for the whole array.
		CMPPSubmitMessage submitMsg = new CMPPSubmitMessage(PK_TOTAL, PK_NUMBER,
				REGISTERED_DELIVERY, MSG_LEVEL, SERVICE_ID, FEE_USERTYPE,
				FEE_TERMINAL_ID, TP_PID, TP_UDHI, MSG_FMT, MSG_SRC, FEE_TYPE,
				FEE_CODE, VALID_TIME, AT_TIME, SRC_TERMINAL_ID, mobiles, 
				msg_Content, RESERVE);

		CMPPSubmitRepMessage submitRepMsg = null;
		try {
			submitRepMsg = (CMPPSubmitRepMessage) this.send(submitMsg);

			byte[] msgArray = submitRepMsg.getMsgId();
			if (msgArray != null) {
				log.info(new StringBuffer("msgArray's length: ").append(
						msgArray.length).toString());
				for (int i = 0; i < msgArray.length; i++) {
					log.info(new StringBuffer(String.valueOf(i)).append(":")
							.append(msgArray[i]).toString());
				}
			}
			int result = submitRepMsg.getResult();
			log.info(new StringBuffer("result: ").append(result).toString());
			if (result == 0) {
				flag = true;
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		return flag;
	}

	
	/**
	 * Unlike sendMessage, this lets IOException propagate to the caller. Returns the center's
	 * success id, which the code below reports as success only when it is 0; the initial -1 is
	 * replaced whenever send returns.
	 */
	public int cancelMessage(byte[] msgId) throws IOException {

		int successId = -1;

		CMPPCancelMessage cancelMsg = new CMPPCancelMessage(msgId);

		CMPPCancelRepMessage cancelRepMsg = null;

		// 取消短信息
		cancelRepMsg = (CMPPCancelRepMessage) this.send(cancelMsg);

		successId = cancelRepMsg.getSuccessId();

		System.out.println(new StringBuffer("cancelMessage--successId: ").append(
				successId).toString());

		if (successId == 0) {
			System.out.println("Cancel success");
		} else {
			System.out.println("Cancel fail");
		}

		return successId;
	}

	/**
	 * 依次输入时间，查询类型，查询码
	 * @param time 时间
	 * @param queryType 查询类型
	 * @param queryCode 查询码
	 * @return
	 */
	public CMPPQueryRepMessage queryMessage(Date time,
			int queryType, String queryCode) {

		// The same fixed reserve value is passed with every query.
		String reserve = "1";

		CMPPQueryRepMessage queryRepMsg = null;

		CMPPQueryMessage queryMsg = new CMPPQueryMessage(time, queryType,
				queryCode, reserve);
		
		try {
			queryRepMsg = (CMPPQueryRepMessage) this.send(queryMsg);

			System.out.println(new StringBuffer("moF1: ").append(
					queryRepMsg.getMoFl()).toString());
			System.out.println(new StringBuffer("MoScs: ").append(
					queryRepMsg.getMoScs()).toString());
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Null if sending threw IOException, otherwise the center's reply.
		return queryRepMsg;
	}

	/**
	 * 获得当前与短信中心连接信息
	 */
	public String getConnState() {
		return super.getConnState();
	}


}
