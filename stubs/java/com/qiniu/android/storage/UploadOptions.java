/*
 * Stand-in for the Qiniu Android SDK's UploadOptions: the app passes none.
 */
package com.qiniu.android.storage;

/**
 * Empty, unlike Qiniu's, which carries params, a mime type and progress and cancel hooks.
 */
public final class UploadOptions {
}
