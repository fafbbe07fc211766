/* CalendarFragment: the ticket calendar: the account's tickets between a start and an end day ... */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_CalendarFragment.h"
#include "com_garrinor_gtpl_ui2_CalendarFragment_TicketAdapter.h"
#include "com_garrinor_gtpl_ui2_CalendarFragment_TicketLoadTask.h"

#define UI2 "com/garrinor/gtpl/ui2/"
#define CAL "Ljava/util/Calendar;"
#define FRAG "L" UI2 "CalendarFragment;"
#define ADAPTER UI2 "CalendarFragment$TicketAdapter"
#define GONE 8

void task_start(JNIEnv *env, jobject task, const char *fragment);
jobject task_work(JNIEnv *env, jobject task, const char *sig);
void task_done(JNIEnv *env, jobject task, const char *next, const char *sig, jobject result);
jobject calendar_now(JNIEnv *env);
jstring ticket_day(JNIEnv *env, jobject calendar);
void set_ticket_day(JNIEnv *env, jobject fragment, const char *field, jint year, jint month, jint day_of_month);
void pick_day(JNIEnv *env, jobject fragment, const char *field, jobject listener);
void ticket_list(JNIEnv *env, jobject root, jobject context);
jobject ticket_row(JNIEnv *env, jobject parent);
jobject load_tickets(JNIEnv *env, jobject task, const char *fragment_sig, const char *from, const char *to, const char *status);
void show_tickets(JNIEnv *env, jobject task, const char *fragment_sig, jobject result, const char *adapter, const char *adapter_sig);

static void load(JNIEnv *env, jobject fragment) {
    jobject root = get_obj(env, fragment, "rootView", VIEW);
    view_set_text(env, find_view(env, root, "tv_start"), ticket_day(env, get_obj(env, fragment, "startDate", CAL)));
    view_set_text(env, find_view(env, root, "tv_end"), ticket_day(env, get_obj(env, fragment, "endDate", CAL)));
    task_execute(env, new_obj(env, UI2 "CalendarFragment$TicketLoadTask", "(" FRAG ")V", fragment));
}

NATIVE(jobject, ui2_CalendarFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = fragment_view(env, self, inflater, container, "fragment_calendar");
    jobject start = calendar_now(env);
    jobject end = calendar_now(env);
    call_void(env, start, "set", "(II)V", 5, 1);
    call_void(env, end, "set", "(II)V", 5, call_int(env, end, "getActualMaximum", "(I)I", 5));
    set_obj(env, self, "startDate", CAL, start);
    set_obj(env, self, "endDate", CAL, end);
    view_on_click(env, find_view(env, root, "tv_start"), self);
    view_on_click(env, find_view(env, root, "tv_end"), self);
    ticket_list(env, root, get_obj(env, self, "context", CTX));
    load(env, self);
    return root;
}

NATIVE(void, ui2_CalendarFragment_onClick)(JNIEnv *env, jobject self, jobject clicked) {
    int start = call_int(env, clicked, "getId", "()I") == res_id(env, "id", "tv_start");
    jobject listener = new_obj(env, start ? UI2 "StartDateListener" : UI2 "EndDateListener", "(" FRAG ")V", self);
    pick_day(env, self, start ? "startDate" : "endDate", listener);
}

NATIVE(void, ui2_CalendarFragment_onStartDateSet)(JNIEnv *env, jclass cls, jobject fragment, jobject picker, jint year, jint month, jint day_of_month) {
    set_ticket_day(env, fragment, "startDate", year, month, day_of_month);
    load(env, fragment);
}

NATIVE(void, ui2_CalendarFragment_onEndDateSet)(JNIEnv *env, jclass cls, jobject fragment, jobject picker, jint year, jint month, jint day_of_month) {
    set_ticket_day(env, fragment, "endDate", year, month, day_of_month);
    load(env, fragment);
}

NATIVE(void, ui2_CalendarFragment_onDestroyView)(JNIEnv *env, jobject self) {
    view_cache_destroy(env, self, "androidx/fragment/app/Fragment");
}

NATIVE(jint, ui2_CalendarFragment_00024TicketAdapter_getItemCount)(JNIEnv *env, jobject self) {
    return list_size(env, get_obj(env, self, "tickets", ALIST));
}

NATIVE(jobject, ui2_CalendarFragment_00024TicketAdapter_onCreateViewHolder)(JNIEnv *env, jobject self, jobject parent, jint type) {
    jobject row = ticket_row(env, parent);
    call_void(env, find_view(env, row, "mapimg"), "setVisibility", "(I)V", GONE);
    return new_obj(env, ADAPTER "$TicketViewHolder", "(L" ADAPTER ";" VIEW ")V", self, row);
}

NATIVE(void, ui2_CalendarFragment_00024TicketAdapter_onBindViewHolder)(JNIEnv *env, jobject self, jobject holder, jint position) {
    jobject ticket = list_get(env, get_obj(env, self, "tickets", ALIST), position);
    static const char *views[][2] = {{"ticketNo", "getTicketNo"}, {"textStatus", "getStatus"}, {"nature", "getNature"},
                                     {"comments", "getComments"}, {"category", "getCategory"}, {"date", "getTicketDate"}};
    for (int i = 0; i < 6; i++) view_set_text(env, get_obj(env, holder, views[i][0], TEXTV), call_obj(env, ticket, views[i][1], "()" STR));
    call_void(env, find_view(env, get_obj(env, holder, "itemView", VIEW), "ticket_status"), "setPrimaryText", "(" STR ")V",
              call_obj(env, ticket, "getStatus", "()" STR));
}

NATIVE(void, ui2_CalendarFragment_00024TicketLoadTask_onPreExecute)(JNIEnv *env, jobject self) {
    task_start(env, self, FRAG);
}

NATIVE(jobject, ui2_CalendarFragment_00024TicketLoadTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    return task_work(env, self, "([" STR ")L" SOAP_OBJECT ";");
}

NATIVE(jobject, ui2_CalendarFragment_00024TicketLoadTask_request)(JNIEnv *env, jobject self, jobjectArray params) {
    return load_tickets(env, self, FRAG, "startDate", "endDate", "statusFilter");
}

NATIVE(void, ui2_CalendarFragment_00024TicketLoadTask_onPostExecute)(JNIEnv *env, jobject self, jobject result) {
    task_done(env, self, "onResult", "(L" SOAP_OBJECT ";)V", result);
}

NATIVE(void, ui2_CalendarFragment_00024TicketLoadTask_onResult)(JNIEnv *env, jobject self, jobject result) {
    show_tickets(env, self, FRAG, result, ADAPTER, "(" FRAG ALIST ")V");
}
