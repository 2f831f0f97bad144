/*
 * Reads one 11-character phone number from standard input, sends it a fixed test text through a
 * new SMSender30, and prints whether the send succeeded.
 */
package com.qualevel.util.sms.cmpp30;

public class SMSender30Demo {
	public static void main(String[] args) {
		try {
			SMSender30 sender = new SMSender30();
			boolean flag = false;
			while (true) {
				System.out.println("请输入需要发送短信的手机号码：");
				String mobile = "";
				int i = System.in.read();
				// Collects 11 characters, skipping CR and LF by stepping j back, and returns at
				// end of input; each character is appended as its code minus '0', so '7' adds 7
				// but 'a' adds 49.
				for (int j = 0; j < 11; j++) {
					// 输入结束时退出，不发送
					if (i == -1) return;
					if (i == 10 || i == 13) {
						j--;
						i = System.in.read();
						continue;
					}
					mobile = new StringBuffer(mobile).append(i - '0').toString();
					// Breaks after the eleventh character so that no further byte is read from the
					// stream.
					if (j == 10) {
						break;
					}
					i = System.in.read();
				}
				System.out.println(new StringBuffer("mobile: ").append(mobile)
						.toString());
				flag = sender.sendMessage(mobile, "test CMPP3.0");
				if (flag) {
					System.out.println(new StringBuffer("Send SMS to ").append(
							mobile).append(" success!").toString());
					break;
				}
				System.out.println(new StringBuffer("Send SMS to ").append(
						mobile).append(" fail!").toString());
				// Both branches break, so the loop sends at most once.
				break;
			}
		} catch (Exception ex) {
			System.err.println("%%%%%%%%% Error sendSms --CMPP3.0%%%%%%%%%%%%%%");
			ex.printStackTrace();
		}
	}
}
