package com.bytedance.sdk.open.douyin.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;

import java.util.UUID;

/**
 * Stand-in for the share/sign-in SDK's API (not served). Sharing goes to the Douyin app, which this
 * host does not have: it is not supported and answered false (not sent). A sign-in is answered as
 * the SDK answers it, by starting the app's &lt;package&gt;.douyinapi.DouYinEntryActivity, whose
 * handleIntent hands the answer to the app: a fresh authorization code for the scopes asked for
 * (this stand-in's user always agrees), or a failure when no scope is asked for.
 */
public class DouYinOpenApi {
    private static final String ENTRY = ".douyinapi.DouYinEntryActivity";
    private static final String TYPE = "douyin.open.type";
    private static final String ERROR_CODE = "douyin.open.error_code";
    private static final String ERROR_MSG = "douyin.open.error_msg";
    private static final String AUTH_CODE = "douyin.open.auth_code";
    private static final String PERMISSIONS = "douyin.open.granted_permissions";

    private final Context context;

    public DouYinOpenApi(Context context) {
        this.context = context;
    }

    public boolean isAppSupportMixShare() {
        return false;
    }

    public boolean isAppSupportShareToPublish() {
        return false;
    }

    public boolean share(Share.Request request) {
        return false;
    }

    /**
     * @return false when the app declares no entry activity to answer
     */
    public boolean authorize(Authorization.Request request) {
        Intent answer = new Intent().setClassName(context, context.getPackageName() + ENTRY);
        if (context.getPackageManager().resolveActivity(answer, 0) == null) {
            return false;
        }
        answer.putExtra(TYPE, 2);
        if (request.scope == null || request.scope.trim().isEmpty()) {
            answer.putExtra(ERROR_CODE, BaseResp.ERROR_COMMON).putExtra(ERROR_MSG, "no scope asked for");
        } else {
            answer.putExtra(ERROR_CODE, BaseResp.SUCCESS)
                    .putExtra(AUTH_CODE, UUID.randomUUID().toString().replace("-", ""))
                    .putExtra(PERMISSIONS, request.scope);
        }
        if (!(context instanceof Activity)) {
            answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(answer);
        return true;
    }

    /**
     * Reads an answer this SDK started the entry activity with; any other intent goes to
     * onErrorIntent.
     */
    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        if (intent == null || intent.getIntExtra(TYPE, 0) != 2) {
            handler.onErrorIntent(intent);
            return false;
        }
        Authorization.Response resp = new Authorization.Response();
        resp.errorCode = intent.getIntExtra(ERROR_CODE, BaseResp.ERROR_COMMON);
        resp.errorMsg = intent.getStringExtra(ERROR_MSG);
        resp.authCode = intent.getStringExtra(AUTH_CODE);
        resp.grantedPermissions = intent.getStringExtra(PERMISSIONS);
        handler.onResp(resp);
        return true;
    }
}
