package com.nn.rdtdvideo;

/**
 * The settings of an automatic option list; VideoActionUtil.getAutoOptionList takes one and reads
 * none of it yet.
 */
public class OptionBean {
}
