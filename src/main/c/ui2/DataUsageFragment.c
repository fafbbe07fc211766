/* DataUsageFragment: the chosen account's balance and its data sessions between two picked days. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_DataUsageFragment.h"
#include "com_garrinor_gtpl_ui2_DataUsageFragment_UsageAdapter.h"

#define UI2 "com/garrinor/gtpl/ui2/"
#define FRAGMENT "L" UI2 "DataUsageFragment;"
#define ADAPTER UI2 "DataUsageFragment$UsageAdapter"
#define CALENDAR "Ljava/util/Calendar;"
#define INFO "Lcom/garrinor/gtpl/usage/UsageInfo;"
#define YEAR 1
#define MONTH 2
#define DAY 5
#define CLIENT "com/garrinor/gtpl/network/ApiClient"

static void show_dates(JNIEnv *env, jobject self) {
    jobject root = get_obj(env, self, "rootView", VIEW);
    if (root == NULL) return;
    jobject context = get_obj(env, self, "context", CTX);
    jobject format = new_obj(env, "java/text/SimpleDateFormat", "(" STR ")V", jstr(env, "dd/MM/yyyy"));
    const char *buttons[] = {"btn_start_date", "btn_end_date"}, *fields[] = {"startDate", "endDate"}, *labels[] = {"sessions_from", "sessions_to"};
    for (int i = 0; i < 2; i++) {
        jobject day = call_obj(env, format, "format", "(Ljava/util/Date;)" STR,
                               call_obj(env, get_obj(env, self, fields[i], CALENDAR), "getTime", "()Ljava/util/Date;"));
        view_set_text(env, find_view(env, root, buttons[i]), res_format2(env, context, labels[i], day, NULL));
    }
}

static void pick(JNIEnv *env, jobject fragment, const char *field, const char *listener_class) {
    jobject day = get_obj(env, fragment, field, CALENDAR);
    jobject listener = new_obj(env, listener_class, "(" FRAGMENT ")V", fragment);
    jobject dialog = new_obj(env, "android/app/DatePickerDialog", "(" CTX "Landroid/app/DatePickerDialog$OnDateSetListener;III)V",
                             get_obj(env, fragment, "context", CTX), listener, call_int(env, day, "get", "(I)I", YEAR),
                             call_int(env, day, "get", "(I)I", MONTH), call_int(env, day, "get", "(I)I", DAY));
    call_void(env, dialog, "show", "()V");
}

static void listen(JNIEnv *env, jobject root, const char *name, const char *listener_class, jobject fragment) {
    view_on_click(env, find_view(env, root, name), new_obj(env, listener_class, "(" FRAGMENT ")V", fragment));
}

static void set_day(JNIEnv *env, jobject fragment, const char *field, jint year, jint month, jint day) {
    call_void(env, get_obj(env, fragment, field, CALENDAR), "set", "(III)V", year, month, day);
    show_dates(env, fragment);
}

NATIVE(jobject, ui2_DataUsageFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = fragment_view(env, self, inflater, container, "fragment_data_usage");
    jobject context = get_obj(env, self, "context", CTX);
    set_obj(env, self, "apiClient", "L" CLIENT ";", new_obj(env, CLIENT, "(" CTX ")V", context));
    listen(env, root, "btn_start_date", UI2 "StartDayClickListener", self);
    listen(env, root, "btn_end_date", UI2 "EndDayClickListener", self);
    listen(env, root, "btn_search", UI2 "UsageSearchClickListener", self);
    call_void(env, find_view(env, root, "usage_list"), "setLayoutManager", "(Landroidx/recyclerview/widget/RecyclerView$LayoutManager;)V",
              new_obj(env, "androidx/recyclerview/widget/LinearLayoutManager", "(" CTX ")V", context));
    show_dates(env, self);
    Java_com_garrinor_gtpl_ui2_DataUsageFragment_refreshUsage(env, self);
    return root;
}

NATIVE(void, ui2_DataUsageFragment_onDestroyView)(JNIEnv *env, jobject self) {
    view_cache_destroy(env, self, "androidx/fragment/app/Fragment");
    set_obj(env, self, "rootView", VIEW, NULL);
}

NATIVE(void, ui2_DataUsageFragment_refreshUsage)(JNIEnv *env, jobject self) {
    jobject client = get_obj(env, self, "apiClient", "L" CLIENT ";");
    jobject task = new_obj(env, CLIENT "$ProfileTask", "(L" CLIENT ";" F1 ")V",
                           client, new_obj(env, UI2 "BalanceCallback", "(" FRAGMENT ")V", self));
    task_execute(env, task);
}

NATIVE(void, ui2_DataUsageFragment_onStartDateClick)(JNIEnv *env, jclass cls, jobject fragment, jobject view) {
    pick(env, fragment, "startDate", UI2 "StartDaySetListener");
}

NATIVE(void, ui2_DataUsageFragment_onEndDateClick)(JNIEnv *env, jclass cls, jobject fragment, jobject view) {
    pick(env, fragment, "endDate", UI2 "EndDaySetListener");
}

NATIVE(void, ui2_DataUsageFragment_onSearchClick)(JNIEnv *env, jclass cls, jobject fragment, jobject view) {
    call_void(env, fragment, "refreshUsage", "()V");
}

NATIVE(void, ui2_DataUsageFragment_onStartDateSet)(JNIEnv *env, jclass cls, jobject fragment, jobject picker, jint year, jint month, jint day) {
    set_day(env, fragment, "startDate", year, month, day);
}

NATIVE(void, ui2_DataUsageFragment_onEndDateSet)(JNIEnv *env, jclass cls, jobject fragment, jobject picker, jint year, jint month, jint day) {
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

NATIVE(jobject, ui2_DataUsageFragment_00024UsageAdapter_onCreateViewHolder)(JNIEnv *env, jobject self, jobject parent, jint type) {
    jboolean balance = type == get_int(env, self, "balanceType");
    jobject inflater = call_static_obj(env, "android/view/LayoutInflater", "from", "(" CTX ")" INFLATER, get_obj(env, self, "context", CTX));
    jobject view = inflate_layout(env, inflater, balance ? "item_usage_balance" : "item_usage_session", parent);
    return new_obj(env, balance ? ADAPTER "$BalanceViewHolder" : ADAPTER "$UsageViewHolder", "(L" ADAPTER ";" VIEW ")V", self, view);
}

static void show(JNIEnv *env, jobject holder, jobject context, const char *view, const char *label, jobject owner, const char *a, const char *b) {
    view_set_text(env, get_obj(env, holder, view, TEXTV),
                  res_format2(env, context, label, get_obj(env, owner, a, STR), b ? get_obj(env, owner, b, STR) : NULL));
}

NATIVE(void, ui2_DataUsageFragment_00024UsageAdapter_onBindViewHolder)(JNIEnv *env, jobject self, jobject holder, jint position) {
    jobject context = get_obj(env, self, "context", CTX);
    if (position < balance_rows(env, self)) {
        jobject info = get_obj(env, self, "balanceData", INFO);
        view_set_text(env, get_obj(env, holder, "typeView", TEXTV), get_obj(env, info, "validityName", STR));
        show(env, holder, context, "validityLabelView", "usage_remain", info, "remainDays", "validityDays");
        show(env, holder, context, "creditLimitView", "usage_allotted", info, "allottedMb", NULL);
        show(env, holder, context, "usedView", "usage_used", info, "usedMb", NULL);
        show(env, holder, context, "balanceView", "usage_balance", info, "balanceMb", NULL);
    } else {
        jobject usage = list_get(env, get_obj(env, self, "usageData", ALIST), position - balance_rows(env, self));
        show(env, holder, context, "loginTimeView", "session_login", usage, "loginTime", NULL);
        show(env, holder, context, "macView", "session_mac", usage, "mac", NULL);
        show(env, holder, context, "sessionTimeView", "session_time", usage, "sessionTime", NULL);
        show(env, holder, context, "downloadView", "session_download", usage, "downloadMb", NULL);
        show(env, holder, context, "uploadView", "session_upload", usage, "uploadMb", NULL);
    }
}
