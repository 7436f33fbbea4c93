package com.zalrelor.schoolenrollment.bugly;

import androidx.core.content.FileProvider;

/**
 * 拓展Provider
 */
public class MyFileProvider extends FileProvider {
}
