/* CallableTask: one job on NetworkManager's worker thread. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_network_CallableTask.h"

#define NM "com/garrinor/gtpl/network/NetworkManager"
#define CALLABLE "Ljava/util/concurrent/Callable;"

NATIVE(void, network_CallableTask_run)(JNIEnv *env, jobject self) {
    call_static_void(env, NM, "runJob", "(" CALLABLE HUD "L" NM ";" F1 "Z)V", get_obj(env, self, "callable", CALLABLE),
                     get_obj(env, self, "progressHud", HUD), get_obj(env, self, "owner", "L" NM ";"), get_obj(env, self, "callback", F1),
                     get_bool(env, self, "showProgress"));
}
