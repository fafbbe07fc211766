/* UsageFragment: the chosen account's data usage (allotted, used and balance MB, validity) in a pager. */
#include <stdio.h>
#include <stdlib.h>

#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_UsageFragment.h"
#include "com_garrinor_gtpl_ui2_UsageFragment_FetchUsageTask.h"
#include "com_garrinor_gtpl_ui2_UsageFragment_UsagePagerAdapter.h"

#define FRAGMENT "Lcom/garrinor/gtpl/ui2/UsageFragment;"
#define INFO "Lcom/garrinor/gtpl/usage/UsageInfo;"
#define CONTEXT CTX
#define J2 "k/a/e/j_2"

static jobject context_of(JNIEnv *env, jobject fragment) {
    return get_obj(env, fragment, "context", CONTEXT);
}

static jobject text(JNIEnv *env, jobject context, const char *name, jobject a, jobject b) {
    jobjectArray args = (*env)->NewObjectArray(env, 2, (*env)->FindClass(env, "java/lang/Object"), NULL);
    (*env)->SetObjectArrayElement(env, args, 0, a);
    (*env)->SetObjectArrayElement(env, args, 1, b);
    return call_obj(env, context, "getString", "(I[" OBJ ")" STR, res_id(env, "string", name), args);
}

static void set_text(JNIEnv *env, jobject view, jobject value) {
    view_set_text(env, view, value);
}

static void error(JNIEnv *env, jobject context, jobject message) {
    error_dialog(env, context, message, NULL);
}

static void show_usage(JNIEnv *env, jobject fragment, jobject info) {
    jobject root = get_obj(env, fragment, "rootView", VIEW);
    if (root == NULL) return;
    call_void(env, find_view(env, root, "usage_pager"), "setAdapter", "(Landroidx/viewpager/widget/PagerAdapter;)V",
              new_obj(env, "com/garrinor/gtpl/ui2/UsageFragment$UsagePagerAdapter", "(" FRAGMENT INFO ")V", fragment, info));
    Java_com_garrinor_gtpl_ui2_UsageFragment_setupPager(env, NULL, fragment, root);
}

NATIVE(jobject, ui2_UsageFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = inflate_layout(env, inflater, "fragment_usage", container);
    jobject context = call_obj(env, self, "requireContext", "()" CONTEXT);
    set_obj(env, self, "context", CONTEXT, context);
    set_obj(env, self, "rootView", VIEW, root);
    set_obj(env, self, "apiClient", "Lcom/garrinor/gtpl/network/ApiClient;",
            new_obj(env, "com/garrinor/gtpl/network/ApiClient", "(" CONTEXT ")V", context));
    Java_com_garrinor_gtpl_ui2_UsageFragment_loadUsage(env, NULL, self);
    return root;
}

NATIVE(void, ui2_UsageFragment_onDestroyView)(JNIEnv *env, jobject self) {
    call_super_void(env, self, "androidx/fragment/app/Fragment", "onDestroyView", "()V");
    set_obj(env, self, "rootView", VIEW, NULL);
    call_void(env, get_obj(env, self, "viewCache", "Ljava/util/Map;"), "clear", "()V");
}

NATIVE(void, ui2_UsageFragment_setupPager)(JNIEnv *env, jclass cls, jobject fragment, jobject root) {
    jobject pager = find_view(env, root, "usage_pager");
    jobject listener = new_obj(env, "com/garrinor/gtpl/ui2/UsagePageChangeListener", "(" FRAGMENT ")V", fragment);
    call_void(env, pager, "clearOnPageChangeListeners", "()V");
    call_void(env, pager, "addOnPageChangeListener", "(Landroidx/viewpager/widget/ViewPager$OnPageChangeListener;)V", listener);
    call_void(env, listener, "onPageSelected", "(I)V", call_int(env, pager, "getCurrentItem", "()I"));
}

NATIVE(void, ui2_UsageFragment_loadUsage)(JNIEnv *env, jclass cls, jobject fragment) {
    jobject client = get_obj(env, fragment, "apiClient", "Lcom/garrinor/gtpl/network/ApiClient;");
    jobject task = new_obj(env, "com/garrinor/gtpl/network/ApiClient$ProfileTask", "(Lcom/garrinor/gtpl/network/ApiClient;" F1 ")V",
                           client, new_obj(env, "com/garrinor/gtpl/ui2/UsageCallback", "(" FRAGMENT ")V", fragment));
    task_execute(env, task);
}

NATIVE(void, ui2_UsageFragment_refreshUsage)(JNIEnv *env, jobject self) {
    Java_com_garrinor_gtpl_ui2_UsageFragment_fetchUsage(env, self);
}

NATIVE(void, ui2_UsageFragment_fetchUsage)(JNIEnv *env, jobject self) {
    jobject task = new_obj(env, "com/garrinor/gtpl/ui2/UsageFragment$FetchUsageTask", "(" FRAGMENT ")V", self);
    jobjectArray params = (*env)->NewObjectArray(env, 1, (*env)->FindClass(env, "java/lang/Object"),
                                                 call_static_obj(env, "com/garrinor/gtpl/utils/AppConfig", "getAccountNo", "()" STR));
    call_obj(env, task, "execute", "([" OBJ ")Landroid/os/AsyncTask;", params);
}

NATIVE(void, ui2_UsageFragment_00024FetchUsageTask_onPreExecute)(JNIEnv *env, jobject self) {
    jobject fragment = get_obj(env, self, "this$0", FRAGMENT);
    set_obj(env, self, "progress", HUD, show_hud(env, context_of(env, fragment)));
}

NATIVE(jobject, ui2_UsageFragment_00024FetchUsageTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    jobjectArray args = (*env)->NewObjectArray(env, 1, (*env)->FindClass(env, "java/lang/String"), (*env)->GetObjectArrayElement(env, params, 0));
    jobject answer = call_obj(env, self, "request", "([" STR ")" STR, args);
    if (answer != NULL) set_obj(env, self, "responseText", STR, answer);
    return answer;
}

NATIVE(jstring, ui2_UsageFragment_00024FetchUsageTask_request)(JNIEnv *env, jobject self, jobjectArray params) {
    char *base = cstr(env, get_static_obj(env, "com/garrinor/gtpl/utils/AppConfig", "msoUrl", STR));
    char *account = cstr(env, (*env)->GetObjectArrayElement(env, params, 0));
    char link[512];
    snprintf(link, sizeof link, "%sGetUsage?AcctNo=%s", base, account ? account : "");
    free(base);
    free(account);
    jobject url = new_obj(env, "java/net/URL", "(" STR ")V", service_url(env, jstr(env, link)));
    jobject stream = url ? call_obj(env, url, "openStream", "()Ljava/io/InputStream;") : NULL;
    jobject bytes = stream ? call_obj(env, stream, "readAllBytes", "()[B") : NULL;
    if (bytes != NULL) call_void(env, stream, "close", "()V");
    jthrowable failure = (*env)->ExceptionOccurred(env);
    if (failure != NULL || bytes == NULL) {
        (*env)->ExceptionClear(env);
        set_bool(env, self, "hasError", JNI_TRUE);
        set_obj(env, self, "errorMessage", STR, failure ? call_obj(env, failure, "toString", "()" STR) : jstr(env, "no answer"));
        return NULL;
    }
    return new_obj(env, "java/lang/String", "([B" STR ")V", bytes, jstr(env, "UTF-8"));
}

NATIVE(void, ui2_UsageFragment_00024FetchUsageTask_onPostExecute)(JNIEnv *env, jobject self, jobject result) {
    jobject fragment = get_obj(env, self, "this$0", FRAGMENT);
    jobject hud = get_obj(env, self, "progress", HUD);
    if (hud != NULL) dialog_dismiss(env, hud);
    if (get_bool(env, self, "hasError")) {
        error(env, context_of(env, fragment), get_obj(env, self, "errorMessage", STR));
        return;
    }
    call_void(env, self, "onResult", "(" STR ")V", get_obj(env, self, "responseText", STR));
}

NATIVE(void, ui2_UsageFragment_00024FetchUsageTask_onResult)(JNIEnv *env, jobject self, jstring response) {
    jobject fragment = get_obj(env, self, "this$0", FRAGMENT);
    jobject refusal = error_message(env, response);
    if (refusal != NULL) {
        error(env, context_of(env, fragment), refusal);
        return;
    }
    jobject rows = new_obj(env, "org/json/JSONArray", "(" STR ")V", response);
    if (check_exception(env) || call_int(env, rows, "length", "()I") == 0) return;
    jobject json = call_obj(env, rows, "optJSONObject", "(I)" JSON, 0);
    jobject row = new_obj(env, J2, "(" STR STR ")V", jstr(env, "http://tempuri.org/"), jstr(env, "Table"));
    jobject keys = call_obj(env, json, "keys", "()Ljava/util/Iterator;");
    while (call_bool(env, keys, "hasNext", "()Z")) {
        jobject key = call_obj(env, keys, "next", "()" OBJ);
        call_obj(env, row, "addProperty", "(" STR OBJ ")L" J2 ";", key,
                 call_obj(env, json, "optString", "(" STR ")" STR, key));
    }
    show_usage(env, fragment, new_obj(env, "com/garrinor/gtpl/usage/UsageInfo", "(L" J2 ";)V", row));
}

NATIVE(jint, ui2_UsageFragment_00024UsagePagerAdapter_getCount)(JNIEnv *env, jobject self) {
    return 2;
}

NATIVE(jobject, ui2_UsageFragment_00024UsagePagerAdapter_instantiateItem)(JNIEnv *env, jobject self, jobject container, jint position) {
    jobject context = call_obj(env, container, "getContext", "()" CONTEXT);
    jobject usage = get_obj(env, self, "usage", INFO);
    jobject page = inflate_layout(env, call_static_obj(env, "android/view/LayoutInflater", "from", "(" CONTEXT ")" INFLATER, context), "item_usage_page", container);
#define FIELD(name) get_obj(env, usage, name, STR)
    if (position == 0) {
        set_text(env, find_view(env, page, "usage_title"), text(env, context, "usage_data", NULL, NULL));
        set_text(env, find_view(env, page, "usage_line1"), text(env, context, "usage_allotted", FIELD("allottedMb"), NULL));
        set_text(env, find_view(env, page, "usage_line2"), text(env, context, "usage_used", FIELD("usedMb"), NULL));
        set_text(env, find_view(env, page, "usage_line3"), text(env, context, "usage_balance", FIELD("balanceMb"), NULL));
    } else {
        set_text(env, find_view(env, page, "usage_title"), text(env, context, "usage_validity", NULL, NULL));
        set_text(env, find_view(env, page, "usage_line1"), text(env, context, "usage_validity_name", FIELD("validityName"), NULL));
        set_text(env, find_view(env, page, "usage_line2"), text(env, context, "usage_remain", FIELD("remainDays"), FIELD("validityDays")));
        call_void(env, find_view(env, page, "usage_line3"), "setVisibility", "(I)V", 8 );
    }
#undef FIELD
    call_void(env, container, "addView", "(" VIEW ")V", page);
    return page;
}

NATIVE(void, ui2_UsageFragment_00024UsagePagerAdapter_destroyItem)(JNIEnv *env, jobject self, jobject container,
                                                                                                 jint position, jobject page) {
    call_void(env, container, "removeView", "(" VIEW ")V", page);
}

NATIVE(jboolean, ui2_UsageFragment_00024UsagePagerAdapter_isViewFromObject)(JNIEnv *env, jobject self, jobject view, jobject page) {
    return (*env)->IsSameObject(env, view, page);
}
