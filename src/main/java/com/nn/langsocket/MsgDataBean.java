package com.nn.langsocket;

import com.xuhao.didi.core.iocore.interfaces.ISendable;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * One text message to the socket peer: a 4-byte big-endian length of the body, then the body as
 * UTF-8, the framing the server and the client read.
 */
public class MsgDataBean implements ISendable {
    private final String content;

    public MsgDataBean(String content) {
        this.content = content;
    }

    @Override
    public byte[] parse() {
        byte[] body = content == null ? new byte[0] : content.getBytes(Charset.forName("utf-8"));
        ByteBuffer bb = ByteBuffer.allocate(4 + body.length);
        bb.putInt(body.length);
        bb.put(body);
        return bb.array();
    }
}
