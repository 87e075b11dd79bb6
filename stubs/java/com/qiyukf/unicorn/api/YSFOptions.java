/*
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which no registry here serves.
 */
package com.qiyukf.unicorn.api;

/**
 * The SDK's options; the app only holds one.
 */
public class YSFOptions {
}
