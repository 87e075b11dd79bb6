/*
 * Fills the five view fields of a LiveConnectDialog from its inflated layout, and nulls them again
 * on unbind. Each lookup is required, so a missing id or a view of another type fails at bind
 * time. No click handlers are attached, so unbind only clears fields, and it refuses a second
 * call.
 */
package com.nn.nnvideo.widget.dialog.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nn.nnvideo.R;

public class LiveConnectDialog_ViewBinding implements Unbinder {
  private LiveConnectDialog target;

  public LiveConnectDialog_ViewBinding(LiveConnectDialog target, View source) {
    this.target = target;

    target.tv_socket_ip = Utils.findRequiredViewAsType(source, R.id.tv_socket_ip, "field 'tv_socket_ip'", TextView.class);
    target.tv_socket_port = Utils.findRequiredViewAsType(source, R.id.tv_socket_port, "field 'tv_socket_port'", TextView.class);
    target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
    target.tv_connect = Utils.findRequiredViewAsType(source, R.id.tv_connect, "field 'tv_connect'", TextView.class);
    target.tv_out_ip = Utils.findRequiredViewAsType(source, R.id.tv_out_ip, "field 'tv_out_ip'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveConnectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the null check above.
    this.target = null;

    target.tv_socket_ip = null;
    target.tv_socket_port = null;
    target.iv_qr_code = null;
    target.tv_connect = null;
    target.tv_out_ip = null;
  }
}
