/*
 * Robolectric tests of the live room's remote-control link, with the test acting as the
 * controller. openConnectDialog puts the room on a Wi-Fi network whose address is loopback and
 * shows the connect dialog, which displays the host, the port and a QR code of "host:port".
 * connect registers a Controller listener on the client from SocketClientUtil.getIntence() and
 * waits until it reports a connection; the room then receives JSON SocketBean commands and replies
 * over the same link. tearDown must run in its order: disconnect, wait until the client reports no
 * link, unregister the listener, then release any dialog that was opened.
 */
package com.nn.nnvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvaza.models.ExtraDrawFrame;
import com.alvaza.models.MediaObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.nn.langsocket.SocketClientI;
import com.nn.langsocket.SocketClientUtil;
import com.nn.nnvideo.bean.live.SocketBean;
import com.nn.nnvideo.ui.live.NNLiveRoomActivity;
import com.nn.nnvideo.util.JsonParseUtil;
import com.nn.nnvideo.widget.dialog.live.LiveConnectDialog;
import com.nn.rdtdvideo.bean.LiveViewBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemoteControlTest {

    /** The controller's side: what SocketClientUtil reports. */
    private static class Controller implements SocketClientI {
        /**
         * Mirrors the last notifyConnectState value, so a later false clears an earlier true.
         */
        boolean connected;
        /**
         * Latches true on the first disconnect notice and is never reset within a test.
         */
        boolean disconnected;
        /**
         * The pairing test expects null here after a disconnect that this side asked for.
         */
        Exception disconnectCause;
        /**
         * Messages in arrival order; the scene test reads index 0 as the room's reply to the
         * layer-list request.
         */
        final List<String> received = new ArrayList<>();

        @Override
        public void notifyConnectState(boolean isConnect) {
            connected = isConnect;
        }

        @Override
        public void notifyDisconnect(Exception e) {
            disconnected = true;
            disconnectCause = e;
        }

        @Override
        public void notifyReceive(String msg) {
            received.add(msg);
        }
    }

    private final SocketClientUtil client = SocketClientUtil.getIntence();
    private final Controller controller = new Controller();
    /**
     * Kept so tearDown can release the dialog; stays null in tests that never open it.
     */
    private LiveConnectDialog connectDialog;

    /** The room on a Wi-Fi network where this phone has the loopback address; the menu's 键盘 opens the dialog. */
    private NNLiveRoomActivity openConnectDialog() {
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setInetAddress(InetAddress.getLoopbackAddress());
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(wifiInfo);
        NNLiveRoomActivity room = LiveRoomTest.openRoom();
        // the menu builds it with the public IP its presenter has (none before the server answers)
        connectDialog = new LiveConnectDialog(room, null);
        // Showing the dialog makes it the latest dialog that ShadowDialog reports, and the room's
        // port becomes reachable.
        connectDialog.showDialog();
        return room;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Copies the ARGB pixels row by row, using the width as the stride, into a luminance source;
     * HybridBinarizer turns it to black and white for QRCodeReader, which throws if no code is
     * found.
     */
    private static String decodeQr(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /**
     * The listener is added before connect() so the connect-state notice cannot be missed; the
     * method returns only once controller.connected is true.
     */
    private void connect(String host, String port) {
        client.addSocketClientI(controller);
        client.initManager(host, port);
        client.connect();
        Backend.await(() -> controller.connected);
    }

    @After
    public void tearDown() {
        // Disconnecting first and waiting for it means the disconnect notice reaches this
        // Controller before it is unregistered.
        client.disconnect();
        Backend.await(() -> !client.isConnected());
        client.removeSocketClientI(controller);
        // Release only runs when openConnectDialog was called in this test.
        if (connectDialog != null) {
            connectDialog.release();
        }
    }

    @Test
    public void controllerPairsByTheQrCode() throws Exception {
        openConnectDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView qr = dialog.findViewById(R.id.iv_qr_code);
        // The QR image appears later than the dialog, so the test waits for a drawable before
        // decoding it.
        Backend.await(() -> qr.getDrawable() != null);
        assertEquals("127.0.0.1", text(dialog, R.id.tv_socket_ip));
        assertEquals("6868", text(dialog, R.id.tv_socket_port));
        assertEquals("等待连接", text(dialog, R.id.tv_connect));
        String[] address = decodeQr(qr).split(":");
        assertEquals("127.0.0.1", address[0]);
        assertEquals("6868", address[1]);

        connect(address[0], address[1]);
        // A controller connecting closes the dialog; its status text stays "连接成功" after it is
        // hidden.
        Backend.await(() -> !dialog.isShowing());
        assertEquals("连接成功", text(dialog, R.id.tv_connect));

        // A disconnect from the controller's side must reach both ends: the Controller's flag and
        // the dialog's "连接失败" status.
        client.disconnect();
        Backend.await(() -> controller.disconnected && "连接失败".equals(text(dialog, R.id.tv_connect)));
        assertNull(controller.disconnectCause);
    }

    @Test
    public void aPeerThatDoesNotSendFramesIsDropped() throws Exception {
        openConnectDialog();
        try (Socket browser = new Socket("127.0.0.1", 6868)) {
            // With a 10 s timeout, a room that keeps the link open makes read() throw instead of
            // hanging the test.
            browser.setSoTimeout(10_000);
            // a browser's request: its first four bytes read as a length of over a gigabyte
            browser.getOutputStream().write("GET / HTTP/1.1\r\nHost: 127.0.0.1:6868\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            // -1 means the room closed the connection without sending anything back.
            assertEquals(-1, browser.getInputStream().read());
        }
    }

    @Test
    public void controllerCommandsChangeTheScene() throws Exception {
        NNLiveRoomActivity room = openConnectDialog();
        connect("127.0.0.1", "6868");
        // The room's PIP list has the camera at index 1; the live view list's entry 1 is the
        // person view that the commands address.
        MediaObject camera = room.getVirtualVideo().getPIPMediaObjects().get(1);
        int peopleId = room.getLiveViewList().get(1).getViewId();

        // not a command: dropped, the link and the room carry on
        client.sendMsg("键盘");
        // A JSON object whose cmd the room does not handle; together with "键盘" it must be dropped
        // without closing the link.
        client.sendMsg("{\"cmd\":\"flip\"}");
        // Sent last, so when its effect shows up (the camera's rect starting beyond x = 1), the
        // two earlier messages have already been handled.
        SocketBean hide = new SocketBean(SocketBean.CMD_SOH);
        hide.viewId = peopleId;
        hide.viewCmd = 1;
        client.sendMsg(hide.getJson());
        Backend.await(() -> camera.getShowRectF().left > 1);
        assertTrue(client.isConnected());

        // a pendant on top, then the room's layer list, then the pendant under the person
        SocketBean pendant = new SocketBean(SocketBean.CMD_GUAJIAN);
        pendant.viewData = new LiveViewBean();
        pendant.viewData.setFilePath(new File("src/main/res/mipmap/app_logo.png").getAbsolutePath());
        client.sendMsg(pendant.getJson());
        // The pendant is added on top: the list grows to 3 and the camera keeps index 1.
        Backend.await(() -> room.getVirtualVideo().getPIPMediaObjects().size() == 3);
        assertEquals(camera, room.getVirtualVideo().getPIPMediaObjects().get(1));
        // Asks for the room's layer list; the reply is the first message the Controller receives.
        client.sendMsg(new SocketBean(SocketBean.CMD_TCTB).getJson());
        Backend.await(() -> !controller.received.isEmpty());
        List<LiveViewBean> synced = JsonParseUtil.getSocketBean(controller.received.get(0)).viewDataList;
        assertEquals(3, synced.size());
        // Entry 1 is the camera, still marked hidden from the earlier CMD_SOH.
        assertTrue(synced.get(1).isIfHidden());
        // Swapping entries 1 and 2 puts the camera last, above the pendant; the room applies that
        // order, which the wait on index 2 checks.
        Collections.swap(synced, 1, 2);
        SocketBean order = new SocketBean(SocketBean.CMD_TCBH);
        order.viewDataList = synced;
        client.sendMsg(order.getJson());
        Backend.await(() -> room.getVirtualVideo().getPIPMediaObjects().get(2) == camera);

        // music at the volume sent
        SocketBean music = new SocketBean(SocketBean.CMD_MUSIC);
        music.musicInfo = new LiveViewBean();
        music.musicInfo.setFilePath(new File(room.getCacheDir(), "song.mp3").getAbsolutePath());
        music.musicInfo.setVolume(30);
        // The file must exist before the command is sent, so an empty one is created in the room's
        // cache directory.
        new File(music.musicInfo.getFilePath()).createNewFile();
        client.sendMsg(music.getJson());
        Backend.await(() -> room.getVirtualVideo().getMusics().size() == 1);
        // The volume sent, 30, reaches the mix as a mix factor of 30.
        assertEquals(30, room.getVirtualVideo().getMusics().get(0).getMixFactor());

        // the flip switches the camera; the person stays where it is
        camera.getExtraDrawListener().onDrawFrame(new ExtraDrawFrame(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)), 0, null);
        // A copy, so later changes to the object that getShowRectF returns cannot move the
        // expected value.
        RectF rect = new RectF(camera.getShowRectF());
        client.sendMsg(new SocketBean(SocketBean.CMD_FANZHUAN).getJson());
        Backend.await(() -> "back camera".equals(LiveMenuTest.camera()));
        assertEquals(rect, camera.getShowRectF());
    }
}
