/* NavigationListener (Kotlin): the bottom navigation opens its screens. */
#include "jni_util.h"

#define MAIN "com/garrinor/gtpl/MainActivity"

static const struct { const char *item; int position; } tabs[] = {
    {"nav_home", 0}, {"nav_bills", 1}, {"nav_usage", 5}, {"nav_support", 11}};

NATIVE(void, NavigationListener_a)(JNIEnv *env, jobject self, jobject item) {
    jint id = call_int(env, item, "getId", "()I");
    jobject activity = get_obj(env, self, "activity", "L" MAIN ";");
    for (size_t i = 0; i < sizeof tabs / sizeof tabs[0]; i++) {
        if (id != res_id(env, "id", tabs[i].item)) continue;
        jobject menu = call_obj(env, get_obj(env, activity, "menuAdapter", "L" MAIN "$MenuAdapter;"), "getItem", "(I)" OBJ, tabs[i].position);
        call_static_void(env, MAIN, "openDrawerItem", "(L" MAIN ";ILcom/garrinor/gtpl/model/DrawerItem;)V", activity, tabs[i].position, menu);
    }
}
