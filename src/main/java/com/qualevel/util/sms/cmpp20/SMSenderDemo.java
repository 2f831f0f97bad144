/*
 * Runs an endless console loop that reads an 11-character phone number from standard input and
 * sends a fixed test text to it, printing whether the center accepted it, until input ends.
 */
package com.qualevel.util.sms.cmpp20;

public class SMSenderDemo {

	public SMSenderDemo() {
	}

	public static void main(String[] args) {
		String mobile = "";

		try {
			// Builds its own instance rather than calling getInstance.
			SMSender mySend = new SMSender();

			while(true){
				System.out.println("请输入需要发送短信的手机号码：");
				int c = System.in.read();
				mobile = "";
				int i = 0;
				// For "13800000000" followed by Enter, the loop breaks at i==10 without reading
				// the newline; the next round's first read gets that newline, which is skipped.
				// Non-digits are not rejected: '+' (code 43) adds "-5".
				for (i = 0; i < 11; i++) {
					// 输入结束时退出，不发送
					if(c==-1) return;
					// 跳过换行符，不计入号码位数
					if(c==10||c==13){
						i--;
						c = System.in.read();
						continue;
					}

					// 将字符转换为对应数字
					mobile = mobile + (c - 48);

					if (i != 10) {
						c = System.in.read();
					} else {
						break;
					}
				}

				System.out.println(new StringBuffer("mobile: ").append(mobile).toString());

				boolean flag = mySend.sendMessage(mobile, "test CMPP2.0");

				if (flag) {
					System.out.println(new StringBuffer("Send SMS to ").append(
							mobile).append(" success!").toString());
				} else {
					System.out.println(new StringBuffer("Send SMS to ").append(
							mobile).append(" fail!").toString());
				}
			}

		} catch (Exception e) {
			System.err.println("%%%%%%%%% Error sendSms  --CMPP2.0%%%%%%%%%%%%%%");
			e.printStackTrace();
		}

	}
}
