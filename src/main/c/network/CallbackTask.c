/* CallbackTask: a job's result on the main thread. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_network_CallbackTask.h"

#define NM "com/garrinor/gtpl/network/NetworkManager"

NATIVE(void, network_CallbackTask_run)(JNIEnv *env, jobject self) {
    call_static_void(env, NM, "deliverResult", "(L" NM ";" OBJ F1 "Z)V", get_obj(env, self, "owner", "L" NM ";"), get_obj(env, self, "payload", OBJ),
                     get_obj(env, self, "callback", F1), get_bool(env, self, "showProgress"));
}
