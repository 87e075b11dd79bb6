/*
 * Each connect call starts one thread that owns the socket: it connects, makes the single-thread
 * writer, reads until the stream fails, then closes the socket, stops the writer and reports the
 * disconnection. disconnect only flags the request and closes the socket; the reading thread sees
 * the broken stream and reports it, with a null cause when the flag is set.
 */
package com.xuhao.didi.socket.client.impl.client;

import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.socket.client.impl.client.action.ActionDispatcher;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for OkSocket's (com.xuhao.didi, not served) connection manager over a plain socket: it
 * connects on a thread of its own, reads messages (4-byte big-endian body length, then the body)
 * until the link ends, writes what it is given in order, and reports each event to the registered
 * adapters through the options' callback thread token. It never reconnects.
 */
public class ConnectionManagerImpl implements IConnectionManager {
    private static final String ACTION_CONNECTION_SUCCESS = "action_connection_success";
    private static final String ACTION_CONNECTION_FAILED = "action_connection_failed";
    private static final String ACTION_DISCONNECTION = "action_disconnection";
    private static final String ACTION_READ_COMPLETE = "action_read_complete";
    private static final String ACTION_WRITE_COMPLETE = "action_write_complete";

    private final ConnectionInfo info;
    private final List<SocketActionAdapter> receivers = new CopyOnWriteArrayList<>();
    private OkSocketOptions options = new OkSocketOptions.Builder().build();
    private ActionDispatcher dispatcher = new ActionDispatcher(options);
    private volatile Socket socket;
    private volatile boolean connecting;
    private volatile boolean manualDisconnect;
    private ExecutorService writer;

    public ConnectionManagerImpl(ConnectionInfo info) {
        this.info = info;
    }

    @Override
    public IConnectionManager option(OkSocketOptions options) {
        this.options = options;
        this.dispatcher = new ActionDispatcher(options);
        return this;
    }

    @Override
    public void registerReceiver(SocketActionAdapter adapter) {
        if (adapter != null && !receivers.contains(adapter)) {
            receivers.add(adapter);
        }
    }

    @Override
    public boolean isConnect() {
        Socket s = socket;
        return s != null && s.isConnected() && !s.isClosed();
    }

    @Override
    public synchronized void connect() {
        if (connecting || isConnect()) {
            return;
        }
        connecting = true;
        manualDisconnect = false;
        new Thread(this::run, "oksocket-" + info.getIp() + ":" + info.getPort()).start();
    }

    private void run() {
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(info.getIp(), info.getPort()), options.getConnectTimeoutSecond() * 1000);
        } catch (IOException e) {
            close(s);
            connecting = false;
            dispatch(a -> a.onSocketConnectionFailed(info, ACTION_CONNECTION_FAILED, e));
            return;
        }
        writer = Executors.newSingleThreadExecutor();
        socket = s;
        connecting = false;
        dispatch(a -> a.onSocketConnectionSuccess(info, ACTION_CONNECTION_SUCCESS));
        Exception cause;
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            // The frame is fixed here: OkSocket reads each header through the options' reader
            // protocol, which this stub never consults.
            while (true) {
                byte[] head = new byte[4];
                in.readFully(head);
                int length = ByteBuffer.wrap(head).getInt();
                if (length < 0) {
                    throw new IOException("bad body length " + length);
                }
                byte[] body = new byte[length];
                in.readFully(body);
                OriginalData data = new OriginalData(head, body);
                dispatch(a -> a.onSocketReadResponse(info, ACTION_READ_COMPLETE, data));
            }
        } catch (IOException e) {
            cause = e;
        }
        close(s);
        writer.shutdown();
        Exception reported = manualDisconnect ? null : cause;
        dispatch(a -> a.onSocketDisconnection(info, ACTION_DISCONNECTION, reported));
    }

    @Override
    public void disconnect() {
        Socket s = socket;
        if (s == null) {
            return;
        }
        manualDisconnect = true;
        close(s);
    }

    @Override
    public void send(ISendable sendable) {
        final Socket s = socket;
        if (sendable == null || !isConnect()) {
            return;
        }
        writer.execute(() -> {
            try {
                OutputStream out = s.getOutputStream();
                out.write(sendable.parse());
                out.flush();
                dispatch(a -> a.onSocketWriteResponse(info, ACTION_WRITE_COMPLETE, sendable));
            } catch (IOException e) {
                // the reader sees the broken link and reports the disconnection
                close(s);
            }
        });
    }

    private interface Event {
        void on(SocketActionAdapter adapter);
    }

    private void dispatch(Event event) {
        dispatcher.dispatch(new ActionDispatcher.ActionRunnable() {
            @Override
            public void run() {
                for (SocketActionAdapter adapter : receivers) {
                    event.on(adapter);
                }
            }
        });
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
