/* UsageFragment: the chosen account's data usage (allotted, used and balance MB, validity) in a pager. */
#include <stdio.h>
#include <stdlib.h>

#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_UsageFragment.h"
#include "com_garrinor_gtpl_ui2_UsageFragment_FetchUsageTask.h"
#include "com_garrinor_gtpl_ui2_UsageFragment_UsagePagerAdapter.h"

#define UI2 "com/garrinor/gtpl/ui2/"
#define FRAGMENT "L" UI2 "UsageFragment;"
#define INFO "Lcom/garrinor/gtpl/usage/UsageInfo;"
#define CLIENT "com/garrinor/gtpl/network/ApiClient"

void otp_task_execute(JNIEnv *env, jobject task, jobject param);

static jobject context_of(JNIEnv *env, jobject fragment) {
    return get_obj(env, fragment, "context", CTX);
}

/* getString(R.string.<name>, first, second); shared with other ui2 files */

/* The usage in the fragment's pager (also UsageCallback's). */
void usage_pager_show(JNIEnv *env, jobject fragment, jobject info) {
    jobject root = get_obj(env, fragment, "rootView", VIEW);
    if (root == NULL) return;
    jobject pager = find_view(env, root, "usage_pager");
    call_void(env, pager, "setAdapter", "(Landroidx/viewpager/widget/PagerAdapter;)V",
              new_obj(env, UI2 "UsageFragment$UsagePagerAdapter", "(" FRAGMENT INFO ")V", fragment, info));
    jobject listener = new_obj(env, UI2 "UsagePageChangeListener", "(" FRAGMENT ")V", fragment);
    call_void(env, pager, "clearOnPageChangeListeners", "()V");
    call_void(env, pager, "addOnPageChangeListener", "(Landroidx/viewpager/widget/ViewPager$OnPageChangeListener;)V", listener);
    call_void(env, listener, "onPageSelected", "(I)V", call_int(env, pager, "getCurrentItem", "()I"));
}

NATIVE(jobject, ui2_UsageFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = fragment_view(env, self, inflater, container, "fragment_usage");
    jobject context = get_obj(env, self, "context", CTX);
    jobject client = new_obj(env, CLIENT, "(" CTX ")V", context);
    set_obj(env, self, "apiClient", "L" CLIENT ";", client);
    task_execute(env, new_obj(env, CLIENT "$ProfileTask", "(L" CLIENT ";" F1 ")V",
                              client, new_obj(env, UI2 "UsageCallback", "(" FRAGMENT ")V", self)));
    return root;
}

NATIVE(void, ui2_UsageFragment_onDestroyView)(JNIEnv *env, jobject self) {
    view_cache_destroy(env, self, "androidx/fragment/app/Fragment");
    set_obj(env, self, "rootView", VIEW, NULL);
}

NATIVE(void, ui2_UsageFragment_refreshUsage)(JNIEnv *env, jobject self) {
    jobject task = new_obj(env, UI2 "UsageFragment$FetchUsageTask", "(" FRAGMENT ")V", self);
    otp_task_execute(env, task, call_static_obj(env, "com/garrinor/gtpl/utils/AppConfig", "getAccountNo", "()" STR));
}

NATIVE(void, ui2_UsageFragment_00024FetchUsageTask_onPreExecute)(JNIEnv *env, jobject self) {
    set_obj(env, self, "progress", HUD, show_hud(env, context_of(env, get_obj(env, self, "this$0", FRAGMENT))));
}

NATIVE(jobject, ui2_UsageFragment_00024FetchUsageTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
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
    jobject answer = new_obj(env, "java/lang/String", "([B" STR ")V", bytes, jstr(env, "UTF-8"));
    if (answer != NULL) set_obj(env, self, "responseText", STR, answer);
    return answer;
}

NATIVE(void, ui2_UsageFragment_00024FetchUsageTask_onPostExecute)(JNIEnv *env, jobject self, jobject result) {
    jobject fragment = get_obj(env, self, "this$0", FRAGMENT);
    jobject hud = get_obj(env, self, "progress", HUD);
    if (hud != NULL) dialog_dismiss(env, hud);
    jobject response = get_obj(env, self, "responseText", STR);
    jobject refusal = get_bool(env, self, "hasError") ? get_obj(env, self, "errorMessage", STR) : error_message(env, response);
    if (refusal != NULL) {
        error_dialog(env, context_of(env, fragment), refusal, NULL);
        return;
    }
    jobject rows = new_obj(env, "org/json/JSONArray", "(" STR ")V", response);
    if (check_exception(env) || call_int(env, rows, "length", "()I") == 0) return;
    jobject json = call_obj(env, rows, "optJSONObject", "(I)" JSON, 0);
    jobject row = soap_body(env, "Table");
    jobject keys = call_obj(env, json, "keys", "()Ljava/util/Iterator;");
    while (call_bool(env, keys, "hasNext", "()Z")) {
        jobject key = call_obj(env, keys, "next", "()" OBJ);
        call_obj(env, row, "addProperty", "(" STR OBJ ")L" SOAP_OBJECT ";", key, call_obj(env, json, "optString", "(" STR ")" STR, key));
    }
    usage_pager_show(env, fragment, new_obj(env, "com/garrinor/gtpl/usage/UsageInfo", "(L" SOAP_OBJECT ";)V", row));
}

NATIVE(jint, ui2_UsageFragment_00024UsagePagerAdapter_getCount)(JNIEnv *env, jobject self) {
    return 2;
}

NATIVE(jobject, ui2_UsageFragment_00024UsagePagerAdapter_instantiateItem)(JNIEnv *env, jobject self, jobject container, jint position) {
    jobject context = call_obj(env, container, "getContext", "()" CTX);
    jobject usage = get_obj(env, self, "usage", INFO);
    jobject inflater = call_static_obj(env, "android/view/LayoutInflater", "from", "(" CTX ")" INFLATER, context);
    jobject page = inflate_layout(env, inflater, "item_usage_page", container);
#define FIELD(name) get_obj(env, usage, name, STR)
#define LINE(view, ...) view_set_text(env, find_view(env, page, view), res_format2(env, context, __VA_ARGS__))
    if (position == 0) {
        LINE("usage_title", "usage_data", NULL, NULL);
        LINE("usage_line1", "usage_allotted", FIELD("allottedMb"), NULL);
        LINE("usage_line2", "usage_used", FIELD("usedMb"), NULL);
        LINE("usage_line3", "usage_balance", FIELD("balanceMb"), NULL);
    } else {
        LINE("usage_title", "usage_validity", NULL, NULL);
        LINE("usage_line1", "usage_validity_name", FIELD("validityName"), NULL);
        LINE("usage_line2", "usage_remain", FIELD("remainDays"), FIELD("validityDays"));
        call_void(env, find_view(env, page, "usage_line3"), "setVisibility", "(I)V", 8);
    }
#undef LINE
#undef FIELD
    call_void(env, container, "addView", "(" VIEW ")V", page);
    return page;
}

NATIVE(void, ui2_UsageFragment_00024UsagePagerAdapter_destroyItem)(JNIEnv *env, jobject self, jobject container, jint position, jobject page) {
    call_void(env, container, "removeView", "(" VIEW ")V", page);
}

NATIVE(jboolean, ui2_UsageFragment_00024UsagePagerAdapter_isViewFromObject)(JNIEnv *env, jobject self, jobject view, jobject page) {
    return (*env)->IsSameObject(env, view, page);
}
