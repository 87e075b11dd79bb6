package com.nn.langsocket;

import android.os.Handler;
import android.os.Looper;

import com.example.test.andlang.util.LogUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The remote control's server on this phone: a TCP server on Constants.SOCKET_PORT that reads the
 * controllers' messages (a 4-byte big-endian body length, then the UTF-8 body, as SocketClientUtil
 * sends them) and can answer them in the same framing. Listeners hear on the main thread whether
 * the server listens, when a controller connects or leaves, and each message.
 */
public class SocketServerUtil {

    private String TAG = "socketServer";
    /** A message's largest body; the commands and layer lists stay far below it. */
    private static final int MAX_BODY = 1024 * 1024;
    private static SocketServerUtil socketServerUtil;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<SocketServerI> socketServerIList = new ArrayList<>();
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private ServerSocket serverSocket;

    public static SocketServerUtil getIntence() {
        if (socketServerUtil == null) {
            socketServerUtil = new SocketServerUtil();
        }
        return socketServerUtil;
    }

    public void addSocketServerI(SocketServerI socketServerI) {
        if (socketServerI != null && !socketServerIList.contains(socketServerI)) {
            socketServerIList.add(socketServerI);
        }
    }

    public void removeSocketServerI(SocketServerI socketServerI) {
        socketServerIList.remove(socketServerI);
    }

    /**
     * Listens, unless it already does; either way the listeners hear whether it listens.
     */
    public void startServer() {
        if (serverSocket == null || serverSocket.isClosed()) {
            try {
                serverSocket = new ServerSocket(Constants.SOCKET_PORT);
            } catch (IOException e) {
                LogUtil.i(TAG, "服务启动失败:" + e.getMessage());
                serverSocket = null;
                notifyLiveState(false);
                return;
            }
            final ServerSocket server = serverSocket;
            new Thread(() -> accept(server), TAG).start();
        }
        notifyLiveState(true);
    }

    private void accept(ServerSocket server) {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                clients.add(client);
                handler.post(() -> notifyConnectState(true));
                new Thread(() -> read(client), TAG + "-" + client.getPort()).start();
            } catch (IOException e) {
                LogUtil.i(TAG, "accept:" + e.getMessage());
            }
        }
    }

    private void read(Socket client) {
        try {
            DataInputStream in = new DataInputStream(client.getInputStream());
            while (true) {
                int length = in.readInt();
                if (length < 0 || length > MAX_BODY) {
                    break;
                }
                byte[] body = new byte[length];
                in.readFully(body);
                String msg = new String(body, Charset.forName("utf-8"));
                handler.post(() -> notifyReceive(msg));
            }
        } catch (IOException e) {
            LogUtil.i(TAG, "断开:" + e.getMessage());
        }
        close(client);
        clients.remove(client);
        handler.post(() -> notifyConnectState(false));
    }

    /**
     * Sends the text to every connected controller.
     */
    public void sendMsg(String msg) {
        final byte[] bytes = new MsgDataBean(msg).parse();
        for (Socket client : clients) {
            writer.execute(() -> {
                try {
                    OutputStream out = client.getOutputStream();
                    out.write(bytes);
                    out.flush();
                } catch (IOException e) {
                    // its reader sees the broken link and reports it
                    close(client);
                }
            });
        }
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    private void notifyLiveState(boolean isLive) {
        for (SocketServerI item : new ArrayList<>(socketServerIList)) {
            item.notifyLiveState(isLive);
        }
    }

    private void notifyConnectState(boolean isConnect) {
        for (SocketServerI item : new ArrayList<>(socketServerIList)) {
            item.notifyConnectState(isConnect);
        }
    }

    private void notifyReceive(String msg) {
        for (SocketServerI item : new ArrayList<>(socketServerIList)) {
            item.notifyReceive(msg);
        }
    }
}
