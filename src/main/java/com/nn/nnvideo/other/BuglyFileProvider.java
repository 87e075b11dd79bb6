/*
 * Subclass of the AndroidX FileProvider that adds no behaviour of its own.
 */
package com.nn.nnvideo.other;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
