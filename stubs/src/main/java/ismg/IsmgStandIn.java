// A plain stand-in, written for this project, for the SMS gateway (ISMG) that the CMPP senders
// talk to; it is no real gateway and sends nothing to a phone. It listens on 127.0.0.1, takes
// CMPP 2.0 and 3.0 logins without checking them, answers each submit with a new Msg_Id and
// result 0 and, when Registered_Delivery is 1, pushes a status report per destination: DELIVRD
// for an 11-digit number, UNDELIV otherwise. It answers a cancel with Success_Id 0 for a Msg_Id
// it issued and has not cancelled, else 1, and a query with the count of its delivers answered 0
// (MO_Scs) and otherwise (MO_FL). It prints what it takes, and ends its links when stopped.
// Start: java ismg.IsmgStandIn [port], 7890 unless named.
package ismg;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IsmgStandIn {

	private ServerSocket server;
	private List links = new ArrayList();
	private Set issued = new HashSet();
	private int moScs, moFl, sequence;

	public IsmgStandIn(int port) throws IOException {
		server = new ServerSocket();
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 7890;
		final IsmgStandIn ismg = new IsmgStandIn(port);
		Runtime.getRuntime().addShutdownHook(new Thread() {
			public void run() {
				ismg.stop();
			}
		});
		System.out.println("ISMG stand-in listening on 127.0.0.1:" + port);
		ismg.accept();
	}

	/** takes links until stopped */
	public void accept() {
		try {
			while (true) {
				Link link = new Link(server.accept());
				synchronized (links) {
					links.add(link);
				}
				link.start();
			}
		} catch (IOException e) {
			// stopped
		}
	}

	/** accept() in a daemon thread */
	public void start() {
		Thread t = new Thread("ISMG accept") {
			public void run() {
				accept();
			}
		};
		t.setDaemon(true);
		t.start();
	}

	/** sends CMPP_TERMINATE on each link, waits a moment for the answers, and closes */
	public void stop() {
		try {
			server.close();
		} catch (IOException e) {
		}
		Object[] open;
		synchronized (links) {
			open = links.toArray();
		}
		for (int i = 0; i < open.length; i++)
			((Link) open[i]).write(0x00000002, nextSequence(), new byte[0]);
		for (int i = 0; i < open.length; i++)
			((Link) open[i]).close(1000);
	}

	private synchronized int nextSequence() {
		return ++sequence;
	}

	/** month, day, hour, minute, second, gateway 1 and a sequence, in the bits CMPP gives them */
	private long newMsgId() {
		Calendar c = Calendar.getInstance();
		long id = c.get(Calendar.MONTH) + 1;
		id = (id << 5) | c.get(Calendar.DAY_OF_MONTH);
		id = (id << 5) | c.get(Calendar.HOUR_OF_DAY);
		id = (id << 6) | c.get(Calendar.MINUTE);
		id = (id << 6) | c.get(Calendar.SECOND);
		id = (id << 22) | 1;
		return (id << 16) | (nextSequence() & 0xffff);
	}

	private static void put(ByteBuffer b, String s, int len) {
		byte[] v = new byte[len];
		byte[] t = s.getBytes(StandardCharsets.ISO_8859_1);
		System.arraycopy(t, 0, v, 0, Math.min(len, t.length));
		b.put(v);
	}

	private static String get(ByteBuffer b, int len) {
		byte[] v = new byte[len];
		b.get(v);
		return new String(v, StandardCharsets.ISO_8859_1).trim();
	}

	private static void log(String s) {
		System.out.println("[ISMG " + new SimpleDateFormat("HH:mm:ss").format(new Date()) + "] " + s);
	}

	class Link extends Thread {
		Socket socket;
		DataInputStream in;
		OutputStream out;
		boolean cmpp30;

		Link(Socket socket) throws IOException {
			super("ISMG link");
			setDaemon(true);
			this.socket = socket;
			in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
			out = socket.getOutputStream();
		}

		public void run() {
			try {
				while (true) {
					int length = in.readInt();
					int commandId = in.readInt();
					int seq = in.readInt();
					byte[] body = new byte[length - 12];
					in.readFully(body);
					if (!take(commandId, seq, ByteBuffer.wrap(body)))
						break;
				}
			} catch (IOException e) {
				// the link broke
			}
			close(0);
		}

		/** answers one message; false ends the link */
		boolean take(int commandId, int seq, ByteBuffer b) {
			int resultLen = cmpp30 ? 4 : 1;
			switch (commandId) {
			case 0x00000001: // CONNECT
				String source = get(b, 6);
				b.position(22);
				cmpp30 = (b.get() & 0xff) >= 0x30;
				log("CONNECT from " + source + ", CMPP " + (cmpp30 ? "3.0" : "2.0"));
				ByteBuffer rep = ByteBuffer.allocate((cmpp30 ? 4 : 1) + 17);
				rep.position(rep.capacity() - 1);
				rep.put((byte) (cmpp30 ? 0x30 : 0x20));
				return write(0x80000001, seq, rep.array());
			case 0x00000004: // SUBMIT
				return submit(seq, b);
			case 0x00000007: // CANCEL
				Long id = new Long(b.getLong());
				int success;
				synchronized (issued) {
					success = issued.remove(id) ? 0 : 1;
				}
				log("CANCEL " + Long.toHexString(id.longValue()) + ": Success_Id " + success);
				ByteBuffer c = ByteBuffer.allocate(resultLen);
				if (cmpp30)
					c.putInt(success);
				else
					c.put((byte) success);
				return write(0x80000007, seq, c.array());
			case 0x00000006: // QUERY
				ByteBuffer q = ByteBuffer.allocate(19 + 32);
				q.put(b.array(), 0, 19);
				synchronized (IsmgStandIn.this) {
					log("QUERY " + get(ByteBuffer.wrap(b.array(), 0, 8), 8) + ": MO_Scs " + moScs + ", MO_FL " + moFl);
					q.putInt(0).putInt(0).putInt(0).putInt(0).putInt(0).putInt(moScs).putInt(0).putInt(moFl);
				}
				return write(0x80000006, seq, q.array());
			case 0x80000005: // DELIVER_RESP
				long msgId = b.getLong();
				int result = b.remaining() >= 4 ? b.getInt() : b.get() & 0xff;
				synchronized (IsmgStandIn.this) {
					if (result == 0)
						moScs++;
					else
						moFl++;
				}
				log("DELIVER_RESP " + Long.toHexString(msgId) + ": Result " + result);
				return true;
			case 0x00000002: // TERMINATE
				log("TERMINATE");
				write(0x80000002, seq, new byte[0]);
				return false;
			case 0x80000002: // TERMINATE_RESP
				log("TERMINATE_RESP");
				return false;
			default:
				log("Command_Id " + Integer.toHexString(commandId) + " not taken");
				return true;
			}
		}

		boolean submit(int seq, ByteBuffer b) {
			int idLen = cmpp30 ? 32 : 21;
			b.position(10);
			int registered = b.get();
			b.position(cmpp30 ? 107 : 95);
			String src = get(b, 21);
			String[] dest = new String[b.get() & 0xff];
			for (int i = 0; i < dest.length; i++)
				dest[i] = get(b, idLen);
			if (cmpp30)
				b.get();
			byte[] content = new byte[b.get() & 0xff];
			b.get(content);
			long msgId = newMsgId();
			synchronized (issued) {
				issued.add(new Long(msgId));
			}
			log("SUBMIT " + Long.toHexString(msgId) + " from " + src + " to " + java.util.Arrays.asList(dest)
					+ ": " + new String(content));
			ByteBuffer rep = ByteBuffer.allocate(8 + (cmpp30 ? 4 : 1));
			rep.putLong(msgId);
			if (!write(0x80000004, seq, rep.array()))
				return false;
			if (registered != 1)
				return true;
			String time = new SimpleDateFormat("yyMMddHHmm").format(new Date());
			for (int i = 0; i < dest.length; i++) {
				String stat = dest[i].matches("\\d{11}") ? "DELIVRD" : "UNDELIV";
				ByteBuffer d = ByteBuffer.allocate(300);
				d.putLong(newMsgId());
				put(d, src, 21);
				put(d, "", 10 + 3); // Service_Id, TP_pid, TP_udhi, Msg_Fmt
				put(d, dest[i], idLen);
				if (cmpp30)
					d.put((byte) 0);
				d.put((byte) 1).put((byte) (8 + 7 + 10 + 10 + idLen + 4));
				d.putLong(msgId);
				put(d, stat, 7);
				put(d, time, 10);
				put(d, time, 10);
				put(d, dest[i], idLen);
				d.putInt(seq);
				put(d, "", cmpp30 ? 20 : 8);
				byte[] body = new byte[d.position()];
				System.arraycopy(d.array(), 0, body, 0, body.length);
				log("DELIVER report " + stat + " for " + dest[i]);
				if (!write(0x00000005, nextSequence(), body))
					return false;
			}
			return true;
		}

		boolean write(int commandId, int seq, byte[] body) {
			ByteBuffer b = ByteBuffer.allocate(12 + body.length);
			b.putInt(12 + body.length).putInt(commandId).putInt(seq).put(body);
			try {
				synchronized (out) {
					out.write(b.array());
					out.flush();
				}
				return true;
			} catch (IOException e) {
				return false;
			}
		}

		void close(long wait) {
			try {
				if (wait > 0)
					join(wait);
				socket.close();
			} catch (Exception e) {
			}
			synchronized (links) {
				links.remove(this);
			}
		}
	}
}
