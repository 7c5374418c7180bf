/*
 * Stand-in for the game's native engine (libgame.so). It is not the engine and renders nothing:
 * it holds only the two JNI functions that the Java side declares, and reports on standard error
 * what the engine receives.
 */
#include <jni.h>
#include <stdio.h>

static void report_dir(JNIEnv *env, const char *name, jstring path)
{
    const char *chars;

    if (path == NULL) {
        fprintf(stderr, " %s=null", name);
        return;
    }
    chars = (*env)->GetStringUTFChars(env, path, NULL);
    fprintf(stderr, " %s=%s", name, chars);
    (*env)->ReleaseStringUTFChars(env, path, chars);
}

JNIEXPORT void JNICALL Java_com_game_Arrow_htc0802_AndroidHelper_init(JNIEnv *env, jclass cls,
        jobject application, jobject assets, jstring resPath, jstring dataPath, jstring savePath,
        jstring tempPath)
{
    fprintf(stderr, "engine stand-in: init");
    report_dir(env, "resPath", resPath);
    report_dir(env, "dataPath", dataPath);
    report_dir(env, "savePath", savePath);
    report_dir(env, "tempPath", tempPath);
    fprintf(stderr, "\n");
}

JNIEXPORT void JNICALL Java_com_game_Arrow_htc0802_AndroidRunLoop_onSchedule(JNIEnv *env, jclass cls,
        jlong cbAddr)
{
    jmethodID getThreadId = (*env)->GetStaticMethodID(env, cls, "getThreadId", "()J");
    jlong threadId = (*env)->CallStaticLongMethod(env, cls, getThreadId);

    fprintf(stderr, "engine stand-in: onSchedule callback=%lld thread=%lld\n",
            (long long) cbAddr, (long long) threadId);
}
