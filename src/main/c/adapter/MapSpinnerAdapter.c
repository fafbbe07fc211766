/* MapSpinnerAdapter: spinner rows of string maps; each row shows the map's value of the key "value" ... */
#include "../jni_util.h"
#include "com_garrinor_gtpl_adapter_MapSpinnerAdapter.h"

static jobject row(JNIEnv *env, jobject self, jint position) {
    return list_get(env, get_obj(env, self, "data", ALIST), position);
}

static jobject show(JNIEnv *env, jobject self, jint position, jobject convert, jobject parent) {
    jobject view = convert;
    if (view == NULL) {
        view = call_obj(env, get_obj(env, self, "inflater", INFLATER), "inflate", "(I" VGROUP "Z)" VIEW,
                        get_int(env, self, "selectedIndex"), parent, JNI_FALSE);
    }
    view_set_text(env, view, call_obj(env, row(env, self, position), "get", "(" OBJ ")" OBJ, get_obj(env, self, "value", STR)));
    return view;
}

NATIVE(jint, adapter_MapSpinnerAdapter_getCount)(JNIEnv *env, jobject self) {
    return list_size(env, get_obj(env, self, "data", ALIST));
}

NATIVE(jobject, adapter_MapSpinnerAdapter_getView)(JNIEnv *env, jobject self, jint position, jobject convert, jobject parent) {
    return show(env, self, position, convert, parent);
}

NATIVE(jobject, adapter_MapSpinnerAdapter_getDropDownView)(JNIEnv *env, jobject self, jint position, jobject convert, jobject parent) {
    return show(env, self, position, convert, parent);
}

NATIVE(jobject, adapter_MapSpinnerAdapter_getItem)(JNIEnv *env, jobject self, jint position) {
    return row(env, self, position);
}

NATIVE(jlong, adapter_MapSpinnerAdapter_getItemId)(JNIEnv *env, jobject self, jint position) {
    return position;
}
