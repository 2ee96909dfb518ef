/*
 * Stand-in for the app's own native library libcomposelib.so (loaded by ComposeManager's static block;
 * not in the first commit). On a phone it holds the platform ids behind ComposeManager's six native
 * getters. This stand-in holds none: every getter returns an empty string.
 */
#include <jni.h>

static jstring empty(JNIEnv *env) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_talrera_compose_main_ComposeManager_getWechatAppId(JNIEnv *env, jobject self) {
    return empty(env);
}

JNIEXPORT jstring JNICALL Java_com_talrera_compose_main_ComposeManager_getWechatAppSecret(JNIEnv *env, jobject self) {
    return empty(env);
}

JNIEXPORT jstring JNICALL Java_com_talrera_compose_main_ComposeManager_getQQAppId(JNIEnv *env, jobject self) {
    return empty(env);
}

JNIEXPORT jstring JNICALL Java_com_talrera_compose_main_ComposeManager_getSinaAppId(JNIEnv *env, jobject self) {
    return empty(env);
}

JNIEXPORT jstring JNICALL Java_com_talrera_compose_main_ComposeManager_getSinaAppSecret(JNIEnv *env, jobject self) {
    return empty(env);
}

JNIEXPORT jstring JNICALL Java_com_talrera_compose_main_ComposeManager_getSinaRedirectUrl(JNIEnv *env, jobject self) {
    return empty(env);
}
