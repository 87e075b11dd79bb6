/*
 * Shows a centred dialog with this device's socket IP, port and a QR code of "ip:port", and tracks
 * a socket server's connection state. The constructor inflates and binds the layout, shows the
 * dialog, and requests the IP asynchronously; the QR code is drawn in that callback. It then reads
 * the port, registers this dialog with the server instance from SocketServerUtil.getIntence() and
 * starts the server. Server callbacks update the status text, and a successful connection closes
 * the dialog. Registration happens in the constructor, so release has to be called to undo it.
 */
package com.nn.nnvideo.widget.dialog.live;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.test.andlang.util.ToastUtil;
import com.nn.langsocket.QrCodeUtils;
import com.nn.langsocket.ScoketUtilI;
import com.nn.langsocket.SocketServerI;
import com.nn.langsocket.SocketServerUtil;
import com.nn.langsocket.SocketUtil;
import com.nn.nnvideo.R;
import com.nn.nnvideo.bean.live.SocketBean;
import com.nn.nnvideo.myinterface.NNLiveRoomI;
import com.nn.nnvideo.util.BBCUtil;
import com.nn.nnvideo.util.JsonParseUtil;

public class LiveConnectDialog implements SocketServerI{
    private Dialog overdialog;
    private Activity context;
    /**
     * The bound views are package-private because LiveConnectDialog_ViewBinding assigns them
     * directly.
     */
    @BindView(R.id.tv_socket_ip)
    TextView tv_socket_ip;
    @BindView(R.id.tv_socket_port)
    TextView tv_socket_port;
    @BindView(R.id.iv_qr_code)
    ImageView iv_qr_code;
    @BindView(R.id.tv_connect)
    TextView tv_connect;
    @BindView(R.id.tv_out_ip)
    TextView tv_out_ip;
    private String socketIp;
    private String socketPort;
    /**
     * Address shown in tv_out_ip. It may be set later through setOutIp.
     */
    private String outIp;
    private SocketServerUtil socketServerUtil;

    public LiveConnectDialog(Activity context,String outIp) {
        this.context=context;
        this.outIp=outIp;
        initView();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_live_connect, null);
        // Binding must come before any use of the tv_ and iv_ fields, including in the IP callback
        // below.
        ButterKnife.bind(this,view);
        overdialog = new Dialog(context, R.style.dialog_lhp3);
        overdialog.setCanceledOnTouchOutside(true);
        overdialog.setContentView(view);
        // The dialog is shown before the IP is known. The IP text and the QR code fill in when
        // getIpResult runs.
        showDialog();
        SocketUtil.getSocketIp(context, new ScoketUtilI() {
            @Override
            public void getIpResult(String ip) {
                socketIp=ip;
                tv_socket_ip.setText(ip);
                // The QR text is socketIp and socketPort joined by a colon, drawn 200 by 200
                // pixels in black on white, once the IP is known.
                Bitmap bitmap = QrCodeUtils.createQRCodeBitmap(socketIp + ":" + socketPort, 200, 200,
                        "UTF-8", "H", "1", Color.BLACK,
                        Color.WHITE);
                Glide.with(context).load(bitmap).into(iv_qr_code);
            }

            @Override
            public void getIpError(String error) {
                // A null or empty error produces no toast.
                if(!BBCUtil.isEmpty(error)){
                    ToastUtil.show(context,error);
                }
            }
        });
        socketPort= SocketUtil.getSocketPort();
        tv_socket_port.setText(socketPort);

        socketServerUtil = SocketServerUtil.getIntence();
        // Registered before startServer, so the server's notifications from then on already reach
        // this dialog.
        socketServerUtil.addSocketServerI(this);
        socketServerUtil.startServer();
        // Fills tv_out_ip with the value given to the constructor; a null or empty value leaves
        // the layout's text.
        setOutIp(outIp);
    }

    /** Shows the server address, also when it arrives after the dialog was built. */
    public void setOutIp(String outIp) {
        this.outIp=outIp;
        // Null or empty input keeps the stored field but leaves the previous text on screen.
        if(!BBCUtil.isEmpty(outIp)){
            tv_out_ip.setText(outIp);
        }
    }


    public void showDialog() {
        if (overdialog != null) {
            overdialog.show();
            Window dialogWindow = overdialog.getWindow();
            context.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            View view =dialogWindow.getDecorView();
            // Removing the decor view's padding, with WRAP_CONTENT on both sides and CENTER
            // gravity, makes the window as large as the layout and centred on screen.
            view.setPadding(0,0,0,0);
            p.height= WindowManager.LayoutParams.WRAP_CONTENT;
            p.width=WindowManager.LayoutParams.WRAP_CONTENT;

            p.gravity= Gravity.CENTER;
            dialogWindow.setAttributes(p);
        } else {
            overdialog.show();
        }
    }

    public void cancelDialog() {
        if (overdialog != null)
            overdialog.dismiss();
    }

    /**
     * Only unregisters the listener. It neither dismisses the dialog nor stops the server.
     */
    public void release(){
        if(socketServerUtil!=null){
            socketServerUtil.removeSocketServerI(this);
        }
    }

    @Override
    public void notifyLiveState(boolean isLive) {
        // true means the server is running and waiting for a client; false means it is not
        // running.
        if(isLive){
            tv_connect.setText("等待连接");
        }else{
            tv_connect.setText("服务未启动");
        }
    }

    @Override
    public void notifyConnectState(boolean isConnect) {
        if(isConnect){
            tv_connect.setText("连接成功");
            // A connection closes the dialog. A failure keeps it open so the failure text stays
            // visible.
            cancelDialog();
        }else{
            tv_connect.setText("连接失败");
        }
    }

    /**
     * A controller's command goes to the live room; a message that is no command is dropped.
     */
    @Override
    public void notifyReceive(String msg) {
        SocketBean socketBean;
        try {
            socketBean = JsonParseUtil.getSocketBean(msg);
        } catch (RuntimeException e) {
            // not JSON, or a field of the wrong kind
            return;
        }
        // Nothing happens when parsing yields null or the hosting activity does not implement
        // NNLiveRoomI.
        if (socketBean != null && context instanceof NNLiveRoomI) {
            ((NNLiveRoomI) context).onSocketCommand(socketBean);
        }
    }
}
