/*
 * Stand-in for libspartanwar.so, the game's native engine (not rebuilt): it implements the JNI
 * functions the Java side declares and prints what reaches it through java.lang.System.out, so a
 * run (and a test capturing System.out) can see it. It keeps a frame counter and a paused flag.
 */
#include <jni.h>
#include <stdio.h>

static long frames;
static int paused;

static void println(JNIEnv *env, const char *line)
{
	jclass sys = (*env)->FindClass(env, "java/lang/System");
	jfieldID outId = (*env)->GetStaticFieldID(env, sys, "out", "Ljava/io/PrintStream;");
	jobject out = (*env)->GetStaticObjectField(env, sys, outId);
	jclass ps = (*env)->GetObjectClass(env, out);
	jmethodID m = (*env)->GetMethodID(env, ps, "println", "(Ljava/lang/String;)V");
	jstring s = (*env)->NewStringUTF(env, line);
	(*env)->CallVoidMethod(env, out, m, s);
	(*env)->DeleteLocalRef(env, s);
	(*env)->DeleteLocalRef(env, ps);
	(*env)->DeleteLocalRef(env, out);
	(*env)->DeleteLocalRef(env, sys);
}

JNIEXPORT void JNICALL Java_com_minelor_spartanwar_thirdparty_ly_LyCommonUtils_initJNI(JNIEnv *env, jclass cls)
{
	println(env, "engine initJNI");
}

JNIEXPORT void JNICALL Java_com_minelor_spartanwar_thirdparty_ly_LyCommonUtils_releaseJNI(JNIEnv *env, jclass cls)
{
	println(env, "engine releaseJNI");
}

JNIEXPORT void JNICALL Java_com_minelor_spartanwar_thirdparty_ly_LyCommonUtils_LYCallBackFunction(JNIEnv *env,
		jclass cls, jstring name, jstring data)
{
	/* Built in Java so that any text (Chinese included) reaches System.out unchanged. */
	jclass sb = (*env)->FindClass(env, "java/lang/StringBuilder");
	jmethodID init = (*env)->GetMethodID(env, sb, "<init>", "(Ljava/lang/String;)V");
	jmethodID append = (*env)->GetMethodID(env, sb, "append", "(Ljava/lang/Object;)Ljava/lang/StringBuilder;");
	jmethodID toString = (*env)->GetMethodID(env, sb, "toString", "()Ljava/lang/String;");
	jclass sys = (*env)->FindClass(env, "java/lang/System");
	jfieldID outId = (*env)->GetStaticFieldID(env, sys, "out", "Ljava/io/PrintStream;");
	jobject out = (*env)->GetStaticObjectField(env, sys, outId);
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
	jobject b = (*env)->NewObject(env, sb, init, (*env)->NewStringUTF(env, "LYCallBackFunction "));
	(*env)->CallObjectMethod(env, b, append, name);
	(*env)->CallObjectMethod(env, b, append, (*env)->NewStringUTF(env, " "));
	(*env)->CallObjectMethod(env, b, append, data);
	(*env)->CallVoidMethod(env, out, println, (*env)->CallObjectMethod(env, b, toString));
}

JNIEXPORT void JNICALL Java_com_minelor_spartanwar_utils_gl_GL2JNILib_nativeInit(JNIEnv *env, jclass cls,
		jint width, jint height)
{
	char line[64];
	snprintf(line, sizeof line, "engine init %dx%d", (int) width, (int) height);
	println(env, line);
}

JNIEXPORT void JNICALL Java_com_minelor_spartanwar_utils_gl_GL2JNILib_nativeRender(JNIEnv *env, jclass cls)
{
	if (!paused)
		frames++;
}

JNIEXPORT void JNICALL Java_com_minelor_spartanwar_utils_gl_GL2JNILib_nativePause(JNIEnv *env, jclass cls)
{
	char line[64];
	paused = 1;
	snprintf(line, sizeof line, "engine pause after %ld frames", frames);
	println(env, line);
}

JNIEXPORT void JNICALL Java_com_minelor_spartanwar_utils_gl_GL2JNILib_nativeResume(JNIEnv *env, jclass cls)
{
	paused = 0;
	println(env, "engine resume");
}

JNIEXPORT void JNICALL Java_com_minelor_spartanwar_utils_gl_GL2JNILib_nativeAccelerometer(JNIEnv *env, jclass cls,
		jfloat x, jfloat y, jfloat z)
{
	char line[96];
	snprintf(line, sizeof line, "engine accelerometer %g %g %g", x, y, z);
	println(env, line);
}
