package com.nn.nnvideo.bean;

import java.io.Serializable;

/**
 * The random code slot of LoginModel. No code in the tree reads any of its fields, so none are
 * declared.
 */
public class RandomCodeBean implements Serializable {
}
