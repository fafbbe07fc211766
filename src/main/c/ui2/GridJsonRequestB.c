/* com.garrinor.gtpl.ui2.GridJsonRequestB: a TV-guide request (MovieGridFragment, next pages) that sends the token the app keeps (AppConfig's tokenKey: authToken). */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_GridJsonRequestB.h"

NATIVE(jobject, ui2_GridJsonRequestB_getHeaders)(JNIEnv *env, jobject self) {
    jobject headers = new_obj(env, "java/util/HashMap", "()V");
    call_obj(env, headers, "put", "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;",
             get_static_obj(env, "com/garrinor/gtpl/utils/AppConfig", "tokenKey", "Ljava/lang/String;"),
             get_static_obj(env, "com/garrinor/gtpl/utils/AppConfig", "authToken", "Ljava/lang/String;"));
    return headers;
}
