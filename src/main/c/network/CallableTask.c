/* CallableTask: one job on NetworkManager's worker thread. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_network_CallableTask.h"

NATIVE(void, network_CallableTask_run)(JNIEnv *env, jobject self) {
    call_static_void(env, "com/garrinor/gtpl/network/NetworkManager", "k",
                     "(Ljava/util/concurrent/Callable;" HUD
                     "Lcom/garrinor/gtpl/network/NetworkManager;" F1 "Z)V",
                     get_obj(env, self, "callable", "Ljava/util/concurrent/Callable;"),
                     get_obj(env, self, "progressHud", HUD),
                     get_obj(env, self, "owner", "Lcom/garrinor/gtpl/network/NetworkManager;"),
                     get_obj(env, self, "callback", F1), get_bool(env, self, "showProgress"));
}
