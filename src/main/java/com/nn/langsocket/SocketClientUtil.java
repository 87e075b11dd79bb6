/*
 * Wraps one OkSocket connection manager behind a lazily created singleton and passes its events on
 * to registered SocketClientI listeners. getIntence builds the instance together with its action
 * adapter. initManager then checks the address and port, opens the manager and registers that
 * adapter. connect, disconnect, sendMsg and isConnected do nothing useful until initManager has
 * set the manager. Callbacks are posted to a Handler created in initManager, so the listeners run
 * on that thread's looper. Received bodies are decoded as UTF-8 and fanned out to a lazily created
 * listener list that holds no duplicates.
 */
package com.nn.langsocket;

import com.example.test.andlang.util.BaseLangUtil;
import com.example.test.andlang.util.LogUtil;
import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;
import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.socket.client.impl.client.action.ActionDispatcher;
import com.xuhao.didi.socket.client.sdk.OkSocket;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;
import com.xuhao.didi.socket.client.sdk.client.connection.NoneReconnect;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class SocketClientUtil {

    private String TAG = "socketClient";
    /**
     * Null until initManager gets past its checks; it is replaced whenever initManager runs while
     * no connection is up.
     */
    private IConnectionManager mManager;

    /**
     * Created on the first getIntence call and returned on every later call.
     */
    private static SocketClientUtil socketClientUtil;
    /**
     * A single adapter, reused and registered on every manager that initManager opens.
     */
    private SocketActionAdapter adapter;
    /**
     * Created lazily by whichever add, remove or notify call runs first.
     */
    private List<SocketClientI> socketClientIList;

    /**
     * initAdapter runs only here, so an instance obtained this way always has a non-null adapter.
     */
    public static SocketClientUtil getIntence() {
        if (socketClientUtil == null) {
            socketClientUtil = new SocketClientUtil();
            socketClientUtil.initAdapter();
        }
        return socketClientUtil;
    }

    /**
     * Maps OkSocket events to listener calls: success sends connect state true, failure sends
     * false, disconnection passes on its exception, and reads pass on the decoded body; writes and
     * pulses are only logged.
     */
    private void initAdapter() {
        adapter = new SocketActionAdapter() {
            @Override
            public void onSocketConnectionSuccess(ConnectionInfo info, String action) {//连接成功
                LogUtil.i(TAG, Thread.currentThread().getName() + " onServerListening " + "连接成功");
                notifyConnectState(true);

            }

            @Override
            public void onSocketDisconnection(ConnectionInfo info, String action, Exception e) {//连接断开
                // A null exception marks a manual disconnect, and listeners receive that null as
                // it is.
                if (e != null) {
                    LogUtil.i(TAG, "异常断开(Disconnected with exception):" + e.getMessage());
                } else {
                    LogUtil.i(TAG, "正常断开(Disconnect Manually)");
                }
                notifyDisconnect(e);
            }

            @Override
            public void onSocketConnectionFailed(ConnectionInfo info, String action, Exception e) {//连接失败
                LogUtil.i(TAG, "连接失败(Connecting Failed)");
                notifyConnectState(false);
            }

            @Override
            public void onSocketReadResponse(ConnectionInfo info, String action, OriginalData data) {
                // Only the body bytes are decoded, as UTF-8, so any header bytes never reach
                // listeners.
                String str = new String(data.getBodyBytes(), Charset.forName("utf-8"));
                android.util.Log.i(TAG, " 接收到:" + info.getIp() + " 信息:" + str);

                notifyReceive(str);
            }

            @Override
            public void onSocketWriteResponse(ConnectionInfo info, String action, ISendable data) {
                String str = new String(data.parse(), Charset.forName("utf-8"));
                android.util.Log.i(TAG, " 发送给:" + info.getIp() + " 信息:" + str);
            }

            @Override
            public void onPulseSend(ConnectionInfo info, IPulseSendable data) {
                String str = new String(data.parse(), Charset.forName("UTF-8"));;
                android.util.Log.i(TAG," Pulse发送给:"+info.getIp()+" 信息:"+str);
            }
        };
    }

    /**
     * Each failed check below logs and returns without touching the current manager.
     */
    public void initManager(String mip, String portStr) {
        if (BaseLangUtil.isEmpty(mip)) {
            android.util.Log.i(TAG, " connect:ip地址不能为空");
            return;
        }
        if (BaseLangUtil.isEmpty(portStr)) {
            android.util.Log.i(TAG, " connect:port不能为空");
            return;
        }
        // Only strings that pass isNumericStr reach Integer.parseInt below.
        if (!BaseLangUtil.isNumericStr(portStr)) {
            android.util.Log.i(TAG, " connect:port不合法");
            return;
        }

        // The adapter is null only when the instance was not built through getIntence.
        if (adapter == null) {
            return;
        }
        // A live connection is never replaced, so a caller must disconnect before pointing the
        // client at a new address.
        if (mManager != null && mManager.isConnect()) {
            android.util.Log.i(TAG, " connect:无法连接，当前为已连接状态");
            return;
        }
        // The no-argument Handler binds to the calling thread's Looper, so initManager must run on
        // a thread that has one; every callback is posted there.
        final android.os.Handler handler = new android.os.Handler();
        ConnectionInfo info = new ConnectionInfo(mip, Integer.parseInt(portStr));
        // No automatic reconnection is used and the connect timeout is 10 seconds; callbacks go
        // through the handler above.
        OkSocketOptions _options = new OkSocketOptions.Builder()
                .setReconnectionManager(new NoneReconnect())
                .setConnectTimeoutSecond(10)
                .setCallbackThreadModeToken(new OkSocketOptions.ThreadModeToken() {
                    @Override
                    public void handleCallbackEvent(ActionDispatcher.ActionRunnable runnable) {
                        handler.post(runnable);
                    }
                })
                .setConnectionHolden(true)
                .build();
        // Only the manager is prepared here; connect() is what calls mManager.connect().
        mManager = OkSocket.open(info).option(_options);
        mManager.registerReceiver(adapter);
    }

    /**
     * Reports false, with a log, when initManager has not yet set a manager.
     */
    public boolean isConnected() {
        if (mManager == null) {
            android.util.Log.i(TAG, " mManager:不能为null");
            return false;
        }
        return mManager.isConnect();
    }


    /**
     * Acts as a toggle: calling it while disconnected connects, and calling it again once
     * connected disconnects.
     */
    public void connect() {
        if (mManager == null) {
            android.util.Log.i(TAG, " mManager:不能为null");
            return;
        }
        if (!mManager.isConnect()) {
            mManager.connect();
        } else {
            mManager.disconnect();
        }
    }

    /**
     * Does nothing when there is no live connection.
     */
    public void disconnect() {
        if (mManager == null) {
            android.util.Log.i(TAG, " mManager:不能为null");
            return;
        }
        if (mManager.isConnect()) {
            mManager.disconnect();
        }
    }

    /**
     * The message is dropped with a log entry unless a manager exists and is connected; otherwise
     * it is wrapped in a MsgDataBean and sent.
     */
    public void sendMsg(String msg) {
        if (mManager == null) {
            android.util.Log.i(TAG, " mManager:不能为null");
            return;
        }
        if (!mManager.isConnect()) {
            android.util.Log.i(TAG, " sendMsg:没有连接，无法发送消息");
            return;
        }
        MsgDataBean bean = new MsgDataBean(msg);
        mManager.send(bean);
    }

    /**
     * Null listeners are ignored, and so is a listener already in the list by equals, so each one
     * is notified once per event.
     */
    public void addSocketClientI(SocketClientI socketClientI) {
        if (socketClientI == null) {
            return;
        }
        if (socketClientIList == null) {
            socketClientIList = new ArrayList<>();
        }
        if (socketClientIList.contains(socketClientI)) {
            return;
        }
        socketClientIList.add(socketClientI);
    }

    /**
     * Null or unregistered listeners are ignored.
     */
    public void removeSocketClientI(SocketClientI socketClientI) {
        if (socketClientI == null) {
            return;
        }
        if (socketClientIList == null) {
            socketClientIList = new ArrayList<>();
        }
        if (!socketClientIList.contains(socketClientI)) {
            return;
        }
        socketClientIList.remove(socketClientI);
    }

    /**
     * Listeners are called in the order they were registered, and the event is dropped when none
     * are registered.
     */
    private void notifyConnectState(boolean b) {
        if (socketClientIList == null) {
            socketClientIList = new ArrayList<>();
        }
        for (SocketClientI item : socketClientIList) {
            item.notifyConnectState(b);
        }
    }

    private void notifyDisconnect(Exception e) {
        if (socketClientIList == null) {
            socketClientIList = new ArrayList<>();
        }
        for (SocketClientI item : socketClientIList) {
            item.notifyDisconnect(e);
        }
    }

    private void notifyReceive(String msg) {
        if (socketClientIList == null) {
            socketClientIList = new ArrayList<>();
        }
        for (SocketClientI item : socketClientIList) {
            item.notifyReceive(msg);
        }
    }


}
