package com.nn.nnvideo.bean;

import java.io.Serializable;

/**
 * The upload token reply of /yxrweb/upload/getOssStsToken. No code in the tree reads any of its
 * fields, so none are declared.
 */
public class OssTokenBean implements Serializable {
}
