/*
 * An empty subclass of FileProvider; all of its behavior comes from the androidx parent class.
 */
package com.haibin.spaceman.fileprovider;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
