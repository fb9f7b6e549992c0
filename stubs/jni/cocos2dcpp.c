/*
 * Stand-in for the game's native core, libcocos2dcpp: it implements Clean's natives by logging
 * each call through android.util.Log under the tag cocos2dcpp (never stdout, which surefire reads).
 */
#include <jni.h>
#include <stdio.h>

static void logCall(JNIEnv *env, const char *text)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_yct_game_jlmmx_Clean_payCallBack(JNIEnv *env, jclass clean, jint result, jint point)
{
    char text[64];
    snprintf(text, sizeof text, "payCallBack(%d,%d)", result, point);
    logCall(env, text);
}

JNIEXPORT void JNICALL Java_yct_game_jlmmx_Clean_sColor(JNIEnv *env, jclass clean, jboolean musicEnabled)
{
    logCall(env, musicEnabled ? "sColor(true)" : "sColor(false)");
}
