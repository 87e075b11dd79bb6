package com.nn.nnvideo.ui.web;

/**
 * 用户协议、隐私政策：the web page screen, opened before consent; it needs no login and no SDK.
 */
public class PrivacyWebViewActivity extends SelfWebViewActivity {
}
