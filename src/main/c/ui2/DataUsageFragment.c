/* DataUsageFragment: the chosen account's balance and its data sessions between two picked days. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_DataUsageFragment.h"
#include "com_garrinor_gtpl_ui2_DataUsageFragment_UsageAdapter.h"

#define FRAGMENT "Lcom/garrinor/gtpl/ui2/DataUsageFragment;"
#define ADAPTER "com/garrinor/gtpl/ui2/DataUsageFragment$UsageAdapter"
#define CONTEXT CTX
#define CALENDAR "Ljava/util/Calendar;"
#define INFO "Lcom/garrinor/gtpl/usage/UsageInfo;"
#define TEXT_VIEW TEXTV
#define CLICK "(Landroid/view/View$OnClickListener;)V"
#define YEAR 1
#define MONTH 2
#define DAY 5

static jobject text(JNIEnv *env, jobject context, const char *name, jobject a, jobject b) {
    jobjectArray args = (*env)->NewObjectArray(env, 2, (*env)->FindClass(env, "java/lang/Object"), NULL);
    (*env)->SetObjectArrayElement(env, args, 0, a);
    (*env)->SetObjectArrayElement(env, args, 1, b);
    return call_obj(env, context, "getString", "(I[" OBJ ")" STR, res_id(env, "string", name), args);
}

static void set_text(JNIEnv *env, jobject view, jobject value) {
    view_set_text(env, view, value);
}

static void show_dates(JNIEnv *env, jobject self) {
    jobject root = get_obj(env, self, "rootView", VIEW);
    if (root == NULL) return;
    jobject context = get_obj(env, self, "context", CONTEXT);
    jobject format = new_obj(env, "java/text/SimpleDateFormat", "(" STR ")V", jstr(env, "dd/MM/yyyy"));
    const char *buttons[] = {"btn_start_date", "btn_end_date"}, *fields[] = {"startDate", "endDate"}, *labels[] = {"sessions_from", "sessions_to"};
    for (int i = 0; i < 2; i++) {
        jobject day = call_obj(env, format, "format", "(Ljava/util/Date;)" STR,
                               call_obj(env, get_obj(env, self, fields[i], CALENDAR), "getTime", "()Ljava/util/Date;"));
        set_text(env, find_view(env, root, buttons[i]), text(env, context, labels[i], day, NULL));
    }
}

static void pick(JNIEnv *env, jobject fragment, const char *field, const char *listener_class) {
    jobject day = get_obj(env, fragment, field, CALENDAR);
    jobject listener = new_obj(env, listener_class, "(" FRAGMENT ")V", fragment);
    jobject dialog = new_obj(env, "android/app/DatePickerDialog", "(" CONTEXT "Landroid/app/DatePickerDialog$OnDateSetListener;III)V",
                             get_obj(env, fragment, "context", CONTEXT), listener, call_int(env, day, "get", "(I)I", YEAR),
                             call_int(env, day, "get", "(I)I", MONTH), call_int(env, day, "get", "(I)I", DAY));
    call_void(env, dialog, "show", "()V");
}

static void set_day(JNIEnv *env, jobject fragment, const char *field, jint year, jint month, jint day) {
    call_void(env, get_obj(env, fragment, field, CALENDAR), "set", "(III)V", year, month, day);
    show_dates(env, fragment);
}

NATIVE(jobject, ui2_DataUsageFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = inflate_layout(env, inflater, "fragment_data_usage", container);
    jobject context = call_obj(env, self, "requireContext", "()" CONTEXT);
    set_obj(env, self, "context", CONTEXT, context);
    set_obj(env, self, "rootView", VIEW, root);
    set_obj(env, self, "apiClient", "Lcom/garrinor/gtpl/network/ApiClient;", new_obj(env, "com/garrinor/gtpl/network/ApiClient", "(" CONTEXT ")V", context));
    call_void(env, find_view(env, root, "btn_start_date"), "setOnClickListener", CLICK,
              new_obj(env, "com/garrinor/gtpl/ui2/ButtonClickListenerG", "(" FRAGMENT ")V", self));
    call_void(env, find_view(env, root, "btn_end_date"), "setOnClickListener", CLICK,
              new_obj(env, "com/garrinor/gtpl/ui2/ButtonClickListenerI", "(" FRAGMENT ")V", self));
    call_void(env, find_view(env, root, "btn_search"), "setOnClickListener", CLICK,
              new_obj(env, "com/garrinor/gtpl/ui2/ButtonClickListenerJ", "(" FRAGMENT ")V", self));
    call_void(env, find_view(env, root, "usage_list"), "setLayoutManager", "(Landroidx/recyclerview/widget/RecyclerView$LayoutManager;)V",
              new_obj(env, "androidx/recyclerview/widget/LinearLayoutManager", "(" CONTEXT ")V", context));
    show_dates(env, self);
    Java_com_garrinor_gtpl_ui2_DataUsageFragment_fetchUsage(env, self);
    return root;
}

NATIVE(void, ui2_DataUsageFragment_onDestroyView)(JNIEnv *env, jobject self) {
    call_super_void(env, self, "androidx/fragment/app/Fragment", "onDestroyView", "()V");
    set_obj(env, self, "rootView", VIEW, NULL);
    call_void(env, get_obj(env, self, "viewCache", "Ljava/util/Map;"), "clear", "()V");
}

NATIVE(void, ui2_DataUsageFragment_fetchUsage)(JNIEnv *env, jobject self) {
    jobject client = get_obj(env, self, "apiClient", "Lcom/garrinor/gtpl/network/ApiClient;");
    jobject task = new_obj(env, "com/garrinor/gtpl/network/ApiClient$ProfileTask", "(Lcom/garrinor/gtpl/network/ApiClient;" F1 ")V",
                           client, new_obj(env, "com/garrinor/gtpl/ui2/BalanceCallback", "(" FRAGMENT ")V", self));
    task_execute(env, task);
}

NATIVE(void, ui2_DataUsageFragment_refreshUsage)(JNIEnv *env, jobject self) {
    Java_com_garrinor_gtpl_ui2_DataUsageFragment_fetchUsage(env, self);
}

NATIVE(void, ui2_DataUsageFragment_onStartDateClick)(JNIEnv *env, jclass cls, jobject fragment, jobject view) {
    pick(env, fragment, "startDate", "com/garrinor/gtpl/ui2/DateSetListenerA");
}

NATIVE(void, ui2_DataUsageFragment_onEndDateClick)(JNIEnv *env, jclass cls, jobject fragment, jobject view) {
    pick(env, fragment, "endDate", "com/garrinor/gtpl/ui2/DateSetListenerB");
}

NATIVE(void, ui2_DataUsageFragment_onSearchClick)(JNIEnv *env, jclass cls, jobject fragment, jobject view) {
    call_void(env, fragment, "refreshUsage", "()V");
}

NATIVE(void, ui2_DataUsageFragment_onStartDateSet)(JNIEnv *env, jclass cls, jobject fragment, jobject picker,
                                                                                  jint year, jint month, jint day) {
    set_day(env, fragment, "startDate", year, month, day);
}

NATIVE(void, ui2_DataUsageFragment_onEndDateSet)(JNIEnv *env, jclass cls, jobject fragment, jobject picker,
                                                                                jint year, jint month, jint day) {
    set_day(env, fragment, "endDate", year, month, day);
}

static jint balance_rows(JNIEnv *env, jobject self) {
    return get_obj(env, self, "balanceData", INFO) != NULL ? 1 : 0;
}

NATIVE(jint, ui2_DataUsageFragment_00024UsageAdapter_getItemCount)(JNIEnv *env, jobject self) {
    return balance_rows(env, self) + list_size(env, get_obj(env, self, "usageData", ALIST));
}

NATIVE(jint, ui2_DataUsageFragment_00024UsageAdapter_getItemViewType)(JNIEnv *env, jobject self, jint position) {
    return position < balance_rows(env, self) ? get_int(env, self, "balanceType") : 0;
}

NATIVE(jobject, ui2_DataUsageFragment_00024UsageAdapter_getUsage)(JNIEnv *env, jobject self, jint position) {
    return list_get(env, get_obj(env, self, "usageData", ALIST), position - balance_rows(env, self));
}

NATIVE(jobject, ui2_DataUsageFragment_00024UsageAdapter_onCreateViewHolder)(JNIEnv *env, jobject self, jobject parent, jint type) {
    jboolean balance = type == get_int(env, self, "balanceType");
    jobject view = call_obj(env, call_static_obj(env, "android/view/LayoutInflater", "from", "(" CONTEXT ")" INFLATER,
                                                 get_obj(env, self, "context", CONTEXT)),
                            "inflate", "(I" VGROUP "Z)" VIEW,
                            res_id(env, "layout", balance ? "item_usage_balance" : "item_usage_session"), parent, JNI_FALSE);
    return new_obj(env, balance ? ADAPTER "$BalanceViewHolder" : ADAPTER "$UsageViewHolder", "(L" ADAPTER ";" VIEW ")V", self, view);
}

static void show(JNIEnv *env, jobject holder, jobject context, const char *view, const char *label, jobject owner, const char *a, const char *b) {
    set_text(env, get_obj(env, holder, view, TEXT_VIEW),
             text(env, context, label, get_obj(env, owner, a, STR), b != NULL ? get_obj(env, owner, b, STR) : NULL));
}

NATIVE(void, ui2_DataUsageFragment_00024UsageAdapter_onBindViewHolder)(JNIEnv *env, jobject self, jobject holder, jint position) {
    jobject context = get_obj(env, self, "context", CONTEXT);
    if (position < balance_rows(env, self)) {
        jobject info = get_obj(env, self, "balanceData", INFO);
        set_text(env, get_obj(env, holder, "typeView", TEXT_VIEW), get_obj(env, info, "validityName", STR));
        show(env, holder, context, "validityLabelView", "usage_remain", info, "remainDays", "validityDays");
        show(env, holder, context, "creditLimitView", "usage_allotted", info, "allottedMb", NULL);
        show(env, holder, context, "usedView", "usage_used", info, "usedMb", NULL);
        show(env, holder, context, "balanceView", "usage_balance", info, "balanceMb", NULL);
    } else {
        jobject usage = Java_com_garrinor_gtpl_ui2_DataUsageFragment_00024UsageAdapter_getUsage(env, self, position);
        show(env, holder, context, "loginTimeView", "session_login", usage, "loginTime", NULL);
        show(env, holder, context, "macView", "session_mac", usage, "mac", NULL);
        show(env, holder, context, "sessionTimeView", "session_time", usage, "sessionTime", NULL);
        show(env, holder, context, "downloadView", "session_download", usage, "downloadMb", NULL);
        show(env, holder, context, "uploadView", "session_upload", usage, "uploadMb", NULL);
    }
}
