// Stand-in replacement, written for this project, for the CMPP 2.0 client of Huawei's SMProxy
// library, which no registry serves. It opens a TCP link to the gateway named in the Args
// (host, port, source-addr, shared-secret, timeout in seconds) and logs in; send writes a message
// and waits for the answer with its Sequence_Id; a daemon thread reads the link, hands each
// deliver to onDeliver and writes back its answer, and runs onTerminate when the gateway ends the
// link.
package com.huawei.smproxy;

import com.huawei.insa2.comm.cmpp.message.CMPPCancelRepMessage;
import com.huawei.insa2.comm.cmpp.message.CMPPConnectMessage;
import com.huawei.insa2.comm.cmpp.message.CMPPConnectRepMessage;
import com.huawei.insa2.comm.cmpp.message.CMPPDeliverMessage;
import com.huawei.insa2.comm.cmpp.message.CMPPDeliverRepMessage;
import com.huawei.insa2.comm.cmpp.message.CMPPMessage;
import com.huawei.insa2.comm.cmpp.message.CMPPQueryRepMessage;
import com.huawei.insa2.comm.cmpp.message.CMPPSubmitRepMessage;
import com.huawei.insa2.comm.cmpp.message.CMPPTerminateMessage;
import com.huawei.insa2.comm.cmpp.message.CMPPTerminateRepMessage;
import com.huawei.insa2.util.Args;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SMProxy {

	private Socket socket;
	private DataInputStream in;
	private OutputStream out;
	private int timeout;
	private volatile boolean closed;
	// answers read from the link, by Sequence_Id, until send takes them
	private Map answers = new HashMap();

	public SMProxy(Args args) {
		this(args, 0x20);
	}

	protected SMProxy(Args args, int version) {
		String host = args.get("host", "127.0.0.1");
		int port = args.get("port", 7890);
		timeout = args.get("timeout", 10) * 1000;
		try {
			socket = new Socket(host, port);
			socket.setSoTimeout(timeout);
			in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
			out = socket.getOutputStream();
			write(new CMPPConnectMessage(args.get("source-addr", ""), args.get("shared-secret", ""),
					version, new Date()));
			CMPPMessage rep = read();
			if (!(rep instanceof CMPPConnectRepMessage))
				throw new IOException("no answer to the login");
			if (((CMPPConnectRepMessage) rep).getStatus() != 0)
				throw new IOException("login refused, status " + ((CMPPConnectRepMessage) rep).getStatus());
			socket.setSoTimeout(0);
		} catch (IOException e) {
			close();
			throw new IllegalStateException("Can't connect to the gateway at " + host + ":" + port
					+ ": " + e.getMessage(), e);
		}
		Thread reader = new Thread("SMProxy reader") {
			public void run() {
				receive();
			}
		};
		reader.setDaemon(true);
		reader.start();
	}

	/**
	 * writes msg and returns the gateway's answer to it
	 * @throws IOException when the link is down or no answer comes within the timeout
	 */
	public CMPPMessage send(CMPPMessage msg) throws IOException {
		Integer seq = new Integer(msg.getSequenceId());
		write(msg);
		long end = System.currentTimeMillis() + timeout;
		synchronized (answers) {
			while (!answers.containsKey(seq)) {
				long wait = end - System.currentTimeMillis();
				if (closed)
					throw new IOException("Connection closed");
				if (wait <= 0)
					throw new IOException("No answer within " + timeout + " ms");
				try {
					answers.wait(wait);
				} catch (InterruptedException e) {
					throw new IOException("Interrupted");
				}
			}
			return (CMPPMessage) answers.remove(seq);
		}
	}

	/** answers a deliver the gateway pushes: result 0 unless a subclass says otherwise */
	public CMPPMessage onDeliver(CMPPDeliverMessage msg) {
		return new CMPPDeliverRepMessage(msg.getMsgId(), 0);
	}

	/** the gateway ended the link: close it */
	public void onTerminate() {
		close();
	}

	public String getConnState() {
		return closed ? "disconnected" : "connected";
	}

	/** the deliver's answer; SMProxy30 hands on its own deliver type */
	protected CMPPMessage deliver(CMPPMessage msg) {
		return onDeliver((CMPPDeliverMessage) msg);
	}

	/** a message read from the link, or null for a command this link does not take */
	protected CMPPMessage decode(int commandId, int seq, byte[] body) {
		switch (commandId) {
		case 0x80000001:
			return new CMPPConnectRepMessage(seq, body);
		case 0x80000004:
			return new CMPPSubmitRepMessage(seq, body);
		case 0x80000006:
			return new CMPPQueryRepMessage(seq, body);
		case 0x80000007:
			return new CMPPCancelRepMessage(seq, body);
		case 0x00000005:
			return new CMPPDeliverMessage(seq, body);
		case 0x00000002:
			CMPPMessage m = new CMPPTerminateMessage();
			m.setSequenceId(seq);
			return m;
		default:
			return null;
		}
	}

	private CMPPMessage read() throws IOException {
		int length = in.readInt();
		int commandId = in.readInt();
		int seq = in.readInt();
		byte[] body = new byte[length - 12];
		in.readFully(body);
		return decode(commandId, seq, body);
	}

	private void write(CMPPMessage msg) throws IOException {
		synchronized (out) {
			if (closed)
				throw new IOException("Connection closed");
			out.write(msg.getBytes());
			out.flush();
		}
	}

	private void receive() {
		try {
			while (true) {
				CMPPMessage m = read();
				if (m == null)
					continue;
				if (m.getCommandId() == 0x00000005 || m.getCommandId() == 0x00000002) {
					CMPPMessage rep = m.getCommandId() == 0x00000005 ? deliver(m) : new CMPPTerminateRepMessage();
					rep.setSequenceId(m.getSequenceId());
					write(rep);
					if (m.getCommandId() == 0x00000002)
						break;
				} else {
					synchronized (answers) {
						answers.put(new Integer(m.getSequenceId()), m);
						answers.notifyAll();
					}
				}
			}
		} catch (IOException e) {
			// the link broke
		}
		if (!closed)
			onTerminate();
	}

	private void close() {
		closed = true;
		try {
			if (socket != null)
				socket.close();
		} catch (IOException e) {
		}
		synchronized (answers) {
			answers.notifyAll();
		}
	}
}
