/* com.garrinor.gtpl.RefreshCallback (Kotlin): "try again" after the offline dialog: the accounts load again. */
#include "jni_util.h"

JNIEXPORT void JNICALL Java_com_garrinor_gtpl_RefreshCallback_invoke(JNIEnv *env, jobject self) {
    jobject activity = get_obj(env, self, "activity", "Lcom/garrinor/gtpl/MainActivity;");
    jobject task = new_obj(env, "com/garrinor/gtpl/MainActivity$AccountTask", "(Lcom/garrinor/gtpl/MainActivity;Z)V", activity, JNI_TRUE);
    call_obj(env, task, "execute", "([Ljava/lang/Object;)Landroid/os/AsyncTask;",
             (*env)->NewObjectArray(env, 0, (*env)->FindClass(env, "java/lang/Object"), NULL));
}
