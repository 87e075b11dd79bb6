/*
 * Receives the Douyin SDK callbacks for authorization and sharing. onCreate passes the launching
 * intent to the SDK, which then calls onResp, onReq or onErrorIntent. A share result shows a toast
 * and is posted on EventBus. A successful authorization opens GrantAuthorizationActivity with the
 * auth code. onResp always finishes the activity.
 */
package com.nn.nnvideo.douyinapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.example.test.andlang.util.LogUtil;
import com.example.test.andlang.util.ToastUtil;
import com.nn.nnvideo.bean.EventBusBean;
import com.nn.nnvideo.ui.setting.GrantAuthorizationActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：接收授权和分享回调
 */
public class DouYinEntryActivity extends Activity implements IApiEventHandler {
  private DouYinOpenApi douYinOpenApi;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // If the SDK factory returns null, no callback can arrive, so the activity closes at once.
    douYinOpenApi = DouYinOpenApiFactory.create(this);
    if (douYinOpenApi != null) {
      douYinOpenApi.handleIntent(getIntent(), this);
    } else {
      finish();
    }
  }

  @Override
  public void onResp(BaseResp resp) {
    if(resp.getType() == 4){  //分享
      Share.Response shareResp=(Share.Response)resp;
      LogUtil.d("0.0"," code："+shareResp.errorCode+" 文案："+shareResp.errorMsg);
      if(shareResp.errorCode==0){
        ToastUtil.show(this,"分享成功");
      }else if(shareResp.errorCode==-2){
        ToastUtil.show(this,"取消分享");
      }
      // The event is posted for every share result, not only success or cancel, and carries the
      // raw errorCode so subscribers can tell outcomes apart.
      EventBusBean tokenBean=new EventBusBean(5);
      tokenBean.setData(shareResp.errorCode);
      EventBus.getDefault().post(tokenBean);

    }else if(resp.getType() == 2){  //授权
      Authorization.Response authResp=(Authorization.Response) resp;
      Intent it=new Intent(DouYinEntryActivity.this, GrantAuthorizationActivity.class);
      // On a failed authorization no activity is started and no message is shown; the prepared
      // intent is dropped.
      if(resp.isSuccess()){//授权成功，跳转到处理界面。
        Toast.makeText(DouYinEntryActivity.this,"授权成功，获得权限："+authResp.grantedPermissions,Toast.LENGTH_LONG).show();
        it.putExtra("type","douyin");
        it.putExtra("code",authResp.authCode);
        startActivity(it);
      }
    }
    // Runs for every response type, so the entry activity closes once the result is handled.
    finish();
  }

  @Override
  public void onReq(BaseReq baseReq) {

  }

  @Override
  public void onErrorIntent(Intent intent) {
    // Checked so that finish is not called on an activity that is already destroyed.
    if (!isDestroyed()) {
      finish();
    }
  }
}
