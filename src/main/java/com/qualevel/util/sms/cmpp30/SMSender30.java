/*
 * Sends SMS submit messages over a CMPP 3.0 connection and answers incoming deliver messages.
 * Connection arguments come from the CMPPConnect section of the config, loaded once when the class
 * initializes; both the no-argument constructor and getInstance use them. sendMessage builds a
 * submit message from fixed constants plus the given destinations and content, passes it through
 * send to the superclass, and reports success only when the response result is 0. onDeliver logs
 * the incoming content and message id, then returns a deliver response for every message or status
 * report.
 */
package com.qualevel.util.sms.cmpp30;

import com.qualevel.util.sms.CmppSubmitConstants;
import com.qualevel.util.sms.SmsUtil;
import com.huawei.insa2.comm.cmpp.message.CMPPDeliverRepMessage;
import com.huawei.insa2.comm.cmpp.message.CMPPMessage;
import com.huawei.insa2.comm.cmpp30.message.CMPP30DeliverMessage;
import com.huawei.insa2.comm.cmpp30.message.CMPP30SubmitMessage;
import com.huawei.insa2.comm.cmpp30.message.CMPP30SubmitRepMessage;
import com.huawei.insa2.util.Args;
import com.huawei.insa2.util.Cfg;
import com.huawei.smproxy.SMProxy30;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.log4j.Logger;

public class SMSender30 extends SMProxy30 {

	private static Logger log = Logger.getLogger(SMProxy30.class);
	/**
	 * Set in the static block before any constructor can run; CONNECT_ARGS holds the CMPPConnect
	 * section that the no-argument constructor passes to the superclass.
	 */
	private static final Cfg CFG;
	private static final Args CONNECT_ARGS;

	static {
		CFG = SmsUtil.getConfig();
		CONNECT_ARGS = CFG.getArgs("CMPPConnect");
	}

	public SMSender30(Args connectArgs) {
		super(connectArgs);
	}

	public SMSender30() {
		super(CONNECT_ARGS);
	}

	private static SMSender30 instance;

	/**
	 * Lazily creates one shared sender from CONNECT_ARGS; the method is synchronized so that
	 * concurrent first calls cannot create two instances.
	 */
	public static synchronized SMSender30 getInstance() {
		if (instance == null) {
			instance = new SMSender30();
		}
		return instance;
	}

	/**
	 * 记录收到的消息内容,收到的消息和状态报告都回复成功(0)
	 */
	public CMPPMessage onDeliver(CMPP30DeliverMessage deliver) {
		String msgContent = null;
		String msgID = null;
		log.info(new StringBuffer("msgFmt: ").append(deliver.getMsgFmt())
				.toString());
		log.info(new StringBuffer("msg's length: ").append(
				deliver.getMsgLength()).toString());
		// Dumps every raw content byte, one log line per byte, before any decoding.
		byte[] msgArray = deliver.getMsgContent();
		if (msgArray != null) {
			log.info(new StringBuffer("msgArray's length: ").append(
					msgArray.length).toString());
			for (int i = 0; i < msgArray.length; i++) {
				log.info(new StringBuffer(String.valueOf(i)).append(":").append(
						msgArray[i]).toString());
			}
		}
		// Formats 8 and 10 are decoded as UTF-16, and formats 0 and 2 use the platform default
		// charset; any other format, or null content, leaves msgContent null, and it is logged as
		// "null".
		try {
			if ((deliver.getMsgFmt() == 8) && (deliver.getMsgContent() != null)) {
				msgContent = new String(deliver.getMsgContent(), "utf-16");
			} else if ((deliver.getMsgFmt() == 0)
					&& (deliver.getMsgContent() != null)) {
				msgContent = new String(deliver.getMsgContent());
			} else if ((deliver.getMsgFmt() == 10)
					&& (deliver.getMsgContent() != null)) {
				msgContent = new String(deliver.getMsgContent(), "utf-16");
			} else if ((deliver.getMsgFmt() == 2)
					&& (deliver.getMsgContent() != null)) {
				msgContent = new String(deliver.getMsgContent());
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		log.debug(new StringBuffer("msgContent: ").append(msgContent).toString());
		// Concatenates seven pieces of the message id taken by SmsUtil.parseString over the ranges
		// 64–61, 60–56, 55–51, 50–45, 44–39, 38–17 and 16–1, which together cover 64 down to 1
		// with no gaps; the result is used only for logging.
		msgID = new StringBuffer(String.valueOf(SmsUtil.parseString(deliver
				.getMsgId(), 64, 61))).append(
				SmsUtil.parseString(deliver.getMsgId(), 60, 56)).append(
				SmsUtil.parseString(deliver.getMsgId(), 55, 51)).append(
				SmsUtil.parseString(deliver.getMsgId(), 50, 45)).append(
				SmsUtil.parseString(deliver.getMsgId(), 44, 39))
				.append(SmsUtil.parseString(deliver.getMsgId(), 38, 17))
				.append(SmsUtil.parseString(deliver.getMsgId(), 16, 1))
				.toString();
		log.debug(new StringBuffer("msgID: ").append(msgID).toString());

		// The raw id bytes, not the readable msgID, are echoed back in each response.
		byte[] msgId = deliver.getMsgId();
		// Every deliver, a message or a status report (registered delivery 1) of any stat, is
		// answered with 0, as it was received; 9 only when building the DELIVRD reply fails.
		if (deliver.getRegisteredDeliver() == 1) {
			if (String.valueOf(deliver.getStat()).equalsIgnoreCase("DELIVRD")) {
				log.info(new StringBuffer(
						"received DELIVRD message msgid=[").append(
						msgID).append("]").toString());
				try {
					return new CMPPDeliverRepMessage(msgId, 0);
				}
				catch (Exception ex) {
					return new CMPPDeliverRepMessage(msgId, 9);
				}
			}
			return new CMPPDeliverRepMessage(msgId, 0);
		}

		log.info(new StringBuffer(
				"\t\treceived non DELIVRD message msgid=[").append(
				msgID).append("]").toString());
		return new CMPPDeliverRepMessage(msgId, 0);
	}

	/**
	 * Delegates to the superclass; both sendMessage overloads call through here, so overriding
	 * this changes how every submit is sent.
	 */
	public CMPPMessage send(CMPPMessage msg) throws IOException {
		return super.send(msg);
	}

	/**
	 * 发送消息的方法
	 * 
	 * @param phone
	 *            :手机号码
	 * @param content
	 *            :需要发送的内容
	 * @return boolean:发送的结果
	 */
	public boolean sendMessage(String phone, String content) {
		boolean flag = false;
		if (content == null || phone == null) {
			return false;
		}
		log.info(new StringBuffer("mobile in SMSender: ").append(phone)
				.toString());
		// Strips the +86 country prefix, so "+8613800000000" becomes "13800000000", and then trims
		// it before using it as the only destination.
		if (phone.startsWith("+86")) {
			phone = phone.substring(3, phone.length());
		}
		String[] dest_Terminal_Id = { phone.trim() };
		byte[] msg_Content = content.getBytes(); // 注意编码，在对方需要对应解码
		CMPP30SubmitMessage submitMsg = new CMPP30SubmitMessage(
				CmppSubmitConstants.PK_TOTAL, CmppSubmitConstants.PK_NUMBER,
				CmppSubmitConstants.REGISTERED_DELIVERY,
				CmppSubmitConstants.MSG_LEVEL, CmppSubmitConstants.SERVICE_ID,
				CmppSubmitConstants.FEE_USERTYPE, "",
				CmppSubmitConstants.FEE_TERMINAL_TYPE,
				CmppSubmitConstants.TP_PID, CmppSubmitConstants.TP_UDHI,
				CmppSubmitConstants.MSG_FMT, CmppSubmitConstants.MSG_SRC,
				CmppSubmitConstants.FEE_TYPE, CmppSubmitConstants.FEE_CODE,
				CmppSubmitConstants.VALID_TIME, CmppSubmitConstants.AT_TIME,
				CmppSubmitConstants.SRC_TERMINAL_ID, dest_Terminal_Id, 0,
				msg_Content, "");
		try {
			// The reply is cast to the 3.0 submit response type; an IOException is printed and
			// leaves the result false, and the returned id bytes are only logged.
			CMPP30SubmitRepMessage resultMsg = (CMPP30SubmitRepMessage) send(submitMsg);
			byte[] msgArray = resultMsg.getMsgId();
			if (msgArray != null) {
				log.info(new StringBuffer("msgArray's length: ").append(
						msgArray.length).toString());
				for (int i = 0; i < msgArray.length; i++) {
					log.info(new StringBuffer(String.valueOf(i)).append(":")
							.append(msgArray[i]).toString());
				}
			}
			int result = resultMsg.getResult();
			log.info(new StringBuffer("result: ").append(result).toString());
			// Only result code 0 counts as success; any other code returns false.
			if (result == 0) {
				flag = true;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 发送消息的方法
	 * 
	 * @param phones
	 *            :手机号码数组
	 * @param content
	 *            :需要发送的内容
	 * @return boolean:发送的结果
	 */
	public boolean sendMessage(String[] phones, String content) {
		boolean flag = false;
		if (phones == null || phones.length == 0 || content == null) {
			return false;
		}
		String mobile = null;
		// Rewrites the caller's array in place, so stripped +86 entries stay changed after the
		// call; unlike the single-phone overload, entries are not trimmed.
		for (int i = 0; i < phones.length; i++) {
			mobile = phones[i];
			if (mobile.startsWith("+86")) {
				phones[i] = mobile.substring(3, mobile.length());
			}
		}
		byte[] msg_Content = content.getBytes(); // 注意编码，在对方需要对应解码

		// A single submit carries all the numbers as destinations, so one result code covers the
		// whole batch.
		CMPP30SubmitMessage submitMsg = new CMPP30SubmitMessage(
				CmppSubmitConstants.PK_TOTAL, CmppSubmitConstants.PK_NUMBER,
				CmppSubmitConstants.REGISTERED_DELIVERY,
				CmppSubmitConstants.MSG_LEVEL, CmppSubmitConstants.SERVICE_ID,
				CmppSubmitConstants.FEE_USERTYPE, "",
				CmppSubmitConstants.FEE_TERMINAL_TYPE,
				CmppSubmitConstants.TP_PID, CmppSubmitConstants.TP_UDHI,
				CmppSubmitConstants.MSG_FMT, CmppSubmitConstants.MSG_SRC,
				CmppSubmitConstants.FEE_TYPE, CmppSubmitConstants.FEE_CODE,
				CmppSubmitConstants.VALID_TIME, CmppSubmitConstants.AT_TIME,
				CmppSubmitConstants.SRC_TERMINAL_ID, phones, 0, msg_Content, "");
		try {
			CMPP30SubmitRepMessage resultMsg = (CMPP30SubmitRepMessage) send(submitMsg);
			byte[] msgArray = resultMsg.getMsgId();
			if (msgArray != null) {
				log.info(new StringBuffer("msgArray's length: ").append(
						msgArray.length).toString());
				for (int i = 0; i < msgArray.length; i++) {
					log.info(new StringBuffer(String.valueOf(i)).append(":")
							.append(msgArray[i]).toString());
				}
			}
			int result = resultMsg.getResult();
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
	 * 自动调用的方法
	 */
	public void onTerminate() {
		// Prints a notice, then lets the superclass handle the broken connection.
		System.out.println("Connection have been breaked! ");
		super.onTerminate();
	}

	public static void main(String[] args) {
	}
}
