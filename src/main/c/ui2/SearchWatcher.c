/* SearchWatcher: an emptied search field brings the whole TV guide back. */
#include <stdlib.h>

#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_SearchWatcher.h"

#define MOVIES "com/garrinor/gtpl/ui2/MoviesFragment"

NATIVE(void, ui2_SearchWatcher_afterTextChanged)(JNIEnv *env, jobject self, jobject text) {
    jobject fragment = get_obj(env, self, "fragment", "L" MOVIES ";");
    char *before = cstr(env, get_obj(env, fragment, "searchText", STR));
    if (call_int(env, text, "length", "()I") == 0 && before && before[0]) {
        call_static_void(env, MOVIES, "onSearchClick", "(L" MOVIES ";" VIEW ")V", fragment, NULL);
    }
    free(before);
}

NATIVE(void, ui2_SearchWatcher_beforeTextChanged)(JNIEnv *env, jobject self, jobject text, jint start, jint count, jint after) {
}

NATIVE(void, ui2_SearchWatcher_onTextChanged)(JNIEnv *env, jobject self, jobject text, jint start, jint before, jint count) {
}
