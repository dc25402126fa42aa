/*
 * Stand-in for the maker's native library MakSekure, which LoadMakSekure loads. Each method
 * returns the value of a setting: the environment variable of its name when set, else the value
 * the build passes in (pom.xml properties of the same names). It decodes nothing.
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *name, const char *fallback) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value != NULL && *value != '\0' ? value : fallback);
}

/* The key of the encrypted stand images. */
JNIEXPORT jstring JNICALL
Java_exito_photo_frame_water_MitUtils_LoadMakSekure_xsdjzfrop(JNIEnv *env, jobject self) {
    return setting(env, "MAKSEKURE_IMAGE_KEY", MAKSEKURE_IMAGE_KEY);
}

/* The base URL of the ad service, ending in "/". */
JNIEXPORT jstring JNICALL
Java_exito_photo_frame_water_MitUtils_LoadMakSekure_ExitoAdsService(JNIEnv *env, jobject self) {
    return setting(env, "MAKSEKURE_ADS_URL", MAKSEKURE_ADS_URL);
}
