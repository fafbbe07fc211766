/* NavigationListener (Kotlin): the bottom navigation opens its screens. */
#include <string.h>

#include "jni_util.h"

static const struct { const char *item; int position; } tabs[] = {
    {"nav_home", 0}, {"nav_bills", 1}, {"nav_usage", 5}, {"nav_support", 11}};

NATIVE(void, NavigationListener_a)(JNIEnv *env, jobject self, jobject item) {
    jint id = call_int(env, item, "getId", "()I");
    jobject activity = get_obj(env, self, "activity", "Lcom/garrinor/gtpl/MainActivity;");
    for (size_t i = 0; i < sizeof tabs / sizeof tabs[0]; i++) {
        if (id != res_id(env, "id", tabs[i].item)) continue;
        jobject menu = call_obj(env, get_obj(env, activity, "menuAdapter", "Lcom/garrinor/gtpl/MainActivity$MenuAdapter;"), "getItem",
                                "(I)" OBJ, tabs[i].position);
        call_static_void(env, "com/garrinor/gtpl/MainActivity", "p", "(Lcom/garrinor/gtpl/MainActivity;ILcom/garrinor/gtpl/model/Menu2;)V",
                         activity, tabs[i].position, menu);
    }
}
