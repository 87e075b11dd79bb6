package com.nn.nnvideo.bean;

import java.io.Serializable;

/**
 * A discount code entry of LoginModel's list. No code in the tree reads any of its fields, so none
 * are declared.
 */
public class DiscountCodeBean implements Serializable {
}
