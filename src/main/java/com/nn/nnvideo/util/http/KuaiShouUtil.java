/*
 * Declares a public class that has no fields, methods or constructors of its own.
 */
package com.nn.nnvideo.util.http;

public class KuaiShouUtil {
}
