package com.qualevel.util.sms;

import static org.junit.Assert.*;

import com.huawei.insa2.comm.cmpp.message.CMPPDeliverMessage;
import com.huawei.insa2.comm.cmpp.message.CMPPQueryRepMessage;
import com.huawei.insa2.comm.cmpp.message.CMPPSubmitMessage;
import com.huawei.insa2.comm.cmpp.message.CMPPSubmitRepMessage;
import com.huawei.insa2.comm.cmpp30.message.CMPP30DeliverMessage;
import com.qualevel.util.sms.cmpp20.SMSender;
import com.qualevel.util.sms.cmpp30.SMSender30;

import ismg.IsmgStandIn;

import java.util.Date;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** the senders as the demos use them, against the gateway stand-in on the settings' port */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SmsTest {

	/**
	 * Static, so every test talks to the same gateway.
	 */
	static IsmgStandIn ismg;

	@BeforeClass
	public static void startGateway() throws Exception {
		ismg = new IsmgStandIn(7890);
		ismg.start();
	}

	@AfterClass
	public static void stopGateway() {
		ismg.stop();
	}

	/** waits for the status reports of the last sends and returns {MO_Scs, MO_FL} grown since before */
	static int[] reportsSince(int[] before, int expected) throws Exception {
		// Polls at most 50 times, 100 ms apart (about 5 s). Subtracting the earlier totals
		// isolates the reports caused by this test's sends.
		for (int i = 0; i < 50; i++) {
			CMPPQueryRepMessage q = SMSender.getInstance().queryMessage(new Date(), 0, "");
			int[] now = { q.getMoScs() - before[0], q.getMoFl() - before[1] };
			if (now[0] + now[1] >= expected)
				return now;
			Thread.sleep(100);
		}
		fail("no status reports");
		return null;
	}

	static int[] counts() throws Exception {
		// With 0 expected, the first poll returns, giving the current totals to use as the
		// starting point.
		return reportsSince(new int[2], 0);
	}

	@Test
	public void a_sends20AndAnswersTheReports() throws Exception {
		SMSender s = SMSender.getInstance();
		assertSame(s, SMSender.getInstance());
		assertEquals("connected", s.getConnState());
		int[] before = counts();
		// Numbers with the +86 prefix and a short number like 12345 are both accepted.
		assertTrue(s.sendMessage("+8613800138000", "test CMPP2.0"));
		assertTrue(s.sendMessage("12345", "test CMPP2.0"));
		// the DELIVRD and the UNDELIV report both answered 0, as received
		assertArrayEquals(new int[] { 2, 0 }, reportsSince(before, 2));

		before = counts();
		String[] mobiles = { "+8613800138001", "13800138002", "+86123" };
		assertTrue(s.sendMessage(mobiles, "test CMPP2.0"));
		// The caller's array is changed in place: the +86 prefix is removed from the first number.
		assertEquals("13800138001", mobiles[0]);
		assertArrayEquals(new int[] { 3, 0 }, reportsSince(before, 3));

		// A null or empty recipient list gives false.
		assertFalse(s.sendMessage((String) null, "x"));
		assertFalse(s.sendMessage(new String[0], "x"));
	}

	@Test
	public void b_cancelsOnlyAnIssuedId() throws Exception {
		SMSender s = SMSender.getInstance();
		// A hand-built submit returns a response whose Msg_Id is then used for the cancels.
		CMPPSubmitRepMessage rep = (CMPPSubmitRepMessage) s.send(new CMPPSubmitMessage(1, 1, 0, 1,
				"0000", 2, "", 0, 0, 0, "901234", "01", "000000", null, null, "1065901234",
				new String[] { "13800138000" }, "x".getBytes(), ""));
		assertEquals(0, rep.getResult());
		// The first cancel of an issued id gives 0. A second cancel of the same id gives 1, as
		// does an id that no submit returned.
		assertEquals(0, s.cancelMessage(rep.getMsgId()));
		assertEquals(1, s.cancelMessage(rep.getMsgId()));
		assertEquals(1, s.cancelMessage(new byte[8]));
	}

	@Test
	public void c_sends30AndAnswersTheReports() throws Exception {
		SMSender30 s = SMSender30.getInstance();
		assertSame(s, SMSender30.getInstance());
		int[] before = counts();
		assertTrue(s.sendMessage("+8613800138000", "test CMPP3.0"));
		assertTrue(s.sendMessage(new String[] { "+8613800138001", "12345" }, "test CMPP3.0"));
		// One single send plus two in the array make 3 reports.
		assertArrayEquals(new int[] { 3, 0 }, reportsSince(before, 3));
		assertFalse(s.sendMessage((String[]) null, "x"));
	}

	@Test
	public void d_msgIdBits() {
		byte[] id = { (byte) 0xc8, 0x5c, 0x7d, (byte) 0x80, 0, 1, 0, 7 };
		// Bits 64 to 61 are the top four bits of 0xc8, 1100 = 12. Bits 60 to 56 are its low four
		// bits 1000 plus the top bit of 0x5c, 0, giving 10000 = 16.
		assertEquals(12, SmsUtil.parseString(id, 64, 61)); // month
		assertEquals(16, SmsUtil.parseString(id, 60, 56)); // day
		assertEquals(1, SmsUtil.parseString(id, 38, 17)); // gateway
		assertEquals(7, SmsUtil.parseString(id, 16, 1)); // sequence
		// At width 64, parseString returns the whole value without masking.
		assertEquals(0xc85c7d8000010007L, SmsUtil.parseString(id, 64, 1));
	}

	@Test
	public void e_anOrdinaryIncomingMessageIsAnswered0() {
		// Registered_Delivery 0 and Msg_Length 2, after a 21-octet source (2.0) or a 33-octet one (3.0)
		byte[] body = new byte[100];
		// The fields up to Msg_Fmt take 8 + 21 + 10 + 2 + 1 = 42 octets. So 2.0 reads
		// Registered_Delivery at 63 and Msg_Length at 64, and 3.0 reads them at 75 and 76.
		body[64] = 2;
		byte[] rep = SMSender.getInstance().onDeliver(new CMPPDeliverMessage(1, body)).getBytes();
		// The last octet of the response is its result, 0 here.
		assertEquals(0, rep[rep.length - 1]);
		// Index 64 is cleared so that, in the 3.0 body, the length sits only at 76.
		body[64] = 0;
		body[76] = 2;
		rep = SMSender30.getInstance().onDeliver(new CMPP30DeliverMessage(1, body)).getBytes();
		assertEquals(0, rep[rep.length - 1]);
	}

	@Test
	public void z_theGatewayEndingTheLinkRunsOnTerminate() throws Exception {
		SMSender s = SMSender.getInstance();
		SMSender30 s30 = SMSender30.getInstance();
		// Stopping the gateway closes both links; the loop waits up to about 5 s for the 2.0
		// sender to notice.
		ismg.stop();
		for (int i = 0; i < 50 && !"disconnected".equals(s.getConnState()); i++)
			Thread.sleep(100);
		assertEquals("disconnected", s.getConnState());
		assertEquals("disconnected", s30.getConnState());
		// Once disconnected, both senders return false instead of sending.
		assertFalse(s.sendMessage("13800138000", "x"));
		assertFalse(s30.sendMessage("13800138000", "x"));
	}
}
