package com.nn.nnvideo.bean;

import java.io.Serializable;

/**
 * The share detail reply of /yxrweb/core/share/detail, handed to the share dialog. No code in the
 * tree reads any of its fields, so none are declared.
 */
public class ShareBean implements Serializable {
}
