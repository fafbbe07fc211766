/* TicketsFragment: the account's tickets between two dates (FromDateListener, ToDateListener) and of ... */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_TicketsFragment.h"
#include "com_garrinor_gtpl_ui2_TicketsFragment_TicketAdapter.h"
#include "com_garrinor_gtpl_ui2_TicketsFragment_TicketsLoadTask.h"
#include "com_garrinor_gtpl_ui2_TicketsFragment_TicketDetailTask.h"

#define UI2 "com/garrinor/gtpl/ui2/"
#define CAL "Ljava/util/Calendar;"
#define FRAG "L" UI2 "TicketsFragment;"
#define ADAPTER UI2 "TicketsFragment$TicketAdapter"
#define BUILDER "Landroid/app/AlertDialog$Builder;"
#define DISMISS UI2 "DismissClickListener"
#define LOCATION "android.permission.ACCESS_FINE_LOCATION"
#define VISIBLE 0
#define GONE 8

jobject support_rows(JNIEnv *env, jobject context, const char *op, int count, const char **names, jobject *values) {
    jobject manager = new_obj(env, "com/garrinor/gtpl/network/NetworkManager", "(" CTX ")V", context);
    jobject body = soap_body(env, op);
    for (int i = 0; i < count; i++) soap_add(env, body, names[i], values[i] ? values[i] : jstr(env, ""));
    return call_obj(env, manager, "requestRows", "(" STR "L" SOAP_OBJECT ";" STR ")L" SOAP_OBJECT ";", jstr(env, op), body, jstr(env, "support"));
}

static jobject context_of(JNIEnv *env, jobject fragment) {
    return get_obj(env, fragment, "context", CTX);
}

static jobject outer(JNIEnv *env, jobject task, const char *fragment) {
    return get_obj(env, task, "this$0", fragment);
}

void task_start(JNIEnv *env, jobject task, const char *fragment) {
    set_obj(env, task, "progressHud", HUD, show_hud(env, context_of(env, outer(env, task, fragment))));
}

jobject task_work(JNIEnv *env, jobject task, const char *sig) {
    return call_obj(env, task, "request", sig, (*env)->NewObjectArray(env, 0, (*env)->FindClass(env, "java/lang/String"), NULL));
}

void task_done(JNIEnv *env, jobject task, const char *next, const char *sig, jobject result) {
    jobject hud = get_obj(env, task, "progressHud", HUD);
    if (hud != NULL) dialog_dismiss(env, hud);
    call_void(env, task, next, sig, result);
}

jobject calendar_now(JNIEnv *env) {
    return call_static_obj(env, "java/util/Calendar", "getInstance", "()" CAL);
}

jstring ticket_day(JNIEnv *env, jobject calendar) {
    jobject format = new_obj(env, "java/text/SimpleDateFormat", "(" STR ")V", jstr(env, "dd/MM/yyyy"));
    return call_obj(env, format, "format", "(Ljava/util/Date;)" STR, call_obj(env, calendar, "getTime", "()Ljava/util/Date;"));
}

void set_ticket_day(JNIEnv *env, jobject fragment, const char *field, jint year, jint month, jint day_of_month) {
    jobject calendar = calendar_now(env);
    call_void(env, calendar, "set", "(III)V", year, month, day_of_month);
    set_obj(env, fragment, field, CAL, calendar);
}

void pick_day(JNIEnv *env, jobject fragment, const char *field, jobject listener) {
    jobject calendar = get_obj(env, fragment, field, CAL);
    jobject dialog = new_obj(env, "android/app/DatePickerDialog", "(" CTX "Landroid/app/DatePickerDialog$OnDateSetListener;III)V",
                             context_of(env, fragment), listener, call_int(env, calendar, "get", "(I)I", 1),
                             call_int(env, calendar, "get", "(I)I", 2), call_int(env, calendar, "get", "(I)I", 5));
    call_void(env, dialog, "show", "()V");
}

void ticket_list(JNIEnv *env, jobject root, jobject context) {
    call_void(env, find_view(env, root, "rv_tickets"), "setLayoutManager", "(Landroidx/recyclerview/widget/RecyclerView$LayoutManager;)V",
              new_obj(env, "androidx/recyclerview/widget/LinearLayoutManager", "(" CTX ")V", context));
}

jobject ticket_row(JNIEnv *env, jobject parent) {
    jobject context = call_obj(env, parent, "getContext", "()" CTX);
    return inflate_layout(env, call_static_obj(env, "android/view/LayoutInflater", "from", "(" CTX ")" INFLATER, context), "item_ticket", parent);
}

jobject load_tickets(JNIEnv *env, jobject task, const char *fragment_sig, const char *from, const char *to, const char *status) {
    jobject fragment = outer(env, task, fragment_sig);
    const char *names[] = {"AcctNo", "FromDate", "ToDate", "Status"};
    jobject values[] = {call_static_obj(env, "com/garrinor/gtpl/utils/AppConfig", "getAccountNo", "()" STR),
                        ticket_day(env, get_obj(env, fragment, from, CAL)), ticket_day(env, get_obj(env, fragment, to, CAL)),
                        get_obj(env, fragment, status, STR)};
    return support_rows(env, context_of(env, fragment), "GetTickets", 4, names, values);
}

void show_tickets(JNIEnv *env, jobject task, const char *fragment_sig, jobject result, const char *adapter, const char *adapter_sig) {
    jobject fragment = outer(env, task, fragment_sig);
    jobject tickets = get_obj(env, task, "tickets", ALIST);
    jint count = result ? call_int(env, result, "getPropertyCount", "()I") : 0;
    for (jint i = 0; i < count; i++) {
        jobject ticket = new_obj(env, "com/garrinor/gtpl/model/ScheduleEntry", "()V");
        call_void(env, ticket, "readRow", "(L" SOAP_OBJECT ";)V", call_obj(env, result, "getProperty", "(I)" OBJ, i));
        list_add(env, tickets, ticket);
    }
    jobject root = get_obj(env, fragment, "rootView", VIEW);
    call_void(env, find_view(env, root, "rv_tickets"), "setAdapter", "(Landroidx/recyclerview/widget/RecyclerView$Adapter;)V",
              new_obj(env, adapter, adapter_sig, fragment, tickets));
    call_void(env, find_view(env, root, "tv_empty"), "setVisibility", "(I)V", count == 0 ? VISIBLE : GONE);
}

static void show_dates(JNIEnv *env, jobject fragment) {
    jobject root = get_obj(env, fragment, "rootView", VIEW);
    view_set_text(env, find_view(env, root, "tv_from"), ticket_day(env, get_obj(env, fragment, "fromDate", CAL)));
    view_set_text(env, find_view(env, root, "tv_to"), ticket_day(env, get_obj(env, fragment, "toDate", CAL)));
}

static void load(JNIEnv *env, jobject fragment) {
    jobject status = call_obj(env, find_view(env, get_obj(env, fragment, "rootView", VIEW), "spn_status"), "getSelectedItem", "()" OBJ);
    set_obj(env, fragment, "ticketStatus", STR, call_obj(env, status, "toString", "()" STR));
    task_execute(env, new_obj(env, UI2 "TicketsFragment$TicketsLoadTask", "(" FRAG ")V", fragment));
}

NATIVE(jobject, ui2_TicketsFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = fragment_view(env, self, inflater, container, "fragment_tickets");
    jobject context = context_of(env, self);
    jobject to = calendar_now(env);
    jobject from = calendar_now(env);
    call_void(env, from, "add", "(II)V", 5, -30);
    set_obj(env, self, "fromDate", CAL, from);
    set_obj(env, self, "toDate", CAL, to);
    show_dates(env, self);
    const char *names[] = {"tv_from", "tv_to", "btn_search"};
    for (int i = 0; i < 3; i++) view_on_click(env, find_view(env, root, names[i]), self);
    jobject statuses = call_static_obj(env, "android/widget/ArrayAdapter", "createFromResource", "(" CTX "II)Landroid/widget/ArrayAdapter;",
                                       context, res_id(env, "array", "ticket_statuses"), res_id(env, "layout", "spn_item_dark"));
    call_void(env, find_view(env, root, "spn_status"), "setAdapter", "(Landroid/widget/SpinnerAdapter;)V", statuses);
    ticket_list(env, root, context);
    load(env, self);
    return root;
}

NATIVE(void, ui2_TicketsFragment_onClick)(JNIEnv *env, jobject self, jobject clicked) {
    jint id = call_int(env, clicked, "getId", "()I");
    if (id == res_id(env, "id", "tv_from")) pick_day(env, self, "fromDate", new_obj(env, UI2 "FromDateListener", "(" FRAG ")V", self));
    else if (id == res_id(env, "id", "tv_to")) pick_day(env, self, "toDate", new_obj(env, UI2 "ToDateListener", "(" FRAG ")V", self));
    else load(env, self);
}

NATIVE(void, ui2_TicketsFragment_onFromDateSet)(JNIEnv *env, jclass cls, jobject fragment, jobject picker, jint year, jint month, jint day_of_month) {
    set_ticket_day(env, fragment, "fromDate", year, month, day_of_month);
    show_dates(env, fragment);
    load(env, fragment);
}

NATIVE(void, ui2_TicketsFragment_onToDateSet)(JNIEnv *env, jclass cls, jobject fragment, jobject picker, jint year, jint month, jint day_of_month) {
    set_ticket_day(env, fragment, "toDate", year, month, day_of_month);
    show_dates(env, fragment);
    load(env, fragment);
}

NATIVE(void, ui2_TicketsFragment_onDetailOkClick)(JNIEnv *env, jclass cls, jobject dialog, jint which) {
    dialog_dismiss(env, dialog);
}

NATIVE(void, ui2_TicketsFragment_onRequestPermissionsResult)(JNIEnv *env, jobject self, jint code, jobjectArray permissions, jintArray results) {
    jint granted = -1;
    if ((*env)->GetArrayLength(env, results) > 0) (*env)->GetIntArrayRegion(env, results, 0, 1, &granted);
    if (granted != 0) error_dialog(env, context_of(env, self), res_string(env, context_of(env, self), "tickets_location_needed"), NULL);
}

NATIVE(void, ui2_TicketsFragment_onDestroyView)(JNIEnv *env, jobject self) {
    view_cache_destroy(env, self, "androidx/fragment/app/Fragment");
}

static jobject entry(JNIEnv *env, jobject adapter, jint position) {
    return list_get(env, get_obj(env, adapter, "tickets", ALIST), position);
}

static jstring entry_text(JNIEnv *env, jobject ticket, const char *getter) {
    return call_obj(env, ticket, getter, "()" STR);
}

static void holder_text(JNIEnv *env, jobject holder, const char *field, jobject ticket, const char *getter) {
    view_set_text(env, get_obj(env, holder, field, TEXTV), entry_text(env, ticket, getter));
}

NATIVE(jint, ui2_TicketsFragment_00024TicketAdapter_getItemCount)(JNIEnv *env, jobject self) {
    return list_size(env, get_obj(env, self, "tickets", ALIST));
}

NATIVE(jobject, ui2_TicketsFragment_00024TicketAdapter_onCreateViewHolder)(JNIEnv *env, jobject self, jobject parent, jint type) {
    return new_obj(env, ADAPTER "$TicketViewHolder", "(L" ADAPTER ";" VIEW ")V", self, ticket_row(env, parent));
}

NATIVE(void, ui2_TicketsFragment_00024TicketAdapter_onBindViewHolder)(JNIEnv *env, jobject self, jobject holder, jint position) {
    jobject ticket = entry(env, self, position);
    jstring status = entry_text(env, ticket, "getStatus");
    holder_text(env, holder, "ticketNoView", ticket, "getTicketNo");
    call_void(env, get_obj(env, holder, "statusView", "Ljp/shts/android/library/TriangleLabelView;"), "setPrimaryText", "(" STR ")V", status);
    view_set_text(env, get_obj(env, holder, "statusTextView", TEXTV), status);
    holder_text(env, holder, "netureView", ticket, "getNature");
    holder_text(env, holder, "commentsView", ticket, "getComments");
    holder_text(env, holder, "categoryView", ticket, "getCategory");
    holder_text(env, holder, "dateView", ticket, "getTicketDate");
    jobject click = new_obj(env, UI2 "TicketRowClickListener", "(" FRAG "L" ADAPTER ";I)V", outer(env, self, FRAG), self, position);
    jobject map = get_obj(env, holder, "mapView", "Landroid/widget/ImageView;");
    call_void(env, map, "setVisibility", "(I)V", call_bool(env, jstr(env, "Closed"), "equals", "(" OBJ ")Z", status) ? GONE : VISIBLE);
    view_on_click(env, map, click);
    view_on_click(env, get_obj(env, holder, "itemView", VIEW), click);
}

NATIVE(void, ui2_TicketsFragment_00024TicketAdapter_onTicketClick)(JNIEnv *env, jclass cls, jobject fragment, jobject adapter, jint position, jobject clicked) {
    jstring number = entry_text(env, entry(env, adapter, position), "getTicketNo");
    jobject context = context_of(env, fragment);
    if (call_int(env, clicked, "getId", "()I") != res_id(env, "id", "mapimg")) {
        task_execute(env, new_obj(env, UI2 "TicketsFragment$TicketDetailTask", "(" FRAG STR ")V", fragment, number));
        return;
    }
    if (call_int(env, context, "checkSelfPermission", "(" STR ")I", jstr(env, LOCATION)) != 0) {
        jobjectArray wanted = (*env)->NewObjectArray(env, 1, (*env)->FindClass(env, "java/lang/String"), jstr(env, LOCATION));
        call_void(env, fragment, "requestPermissions", "([" STR "I)V", wanted, 1);
        return;
    }
    jobject intent = new_obj(env, "android/content/Intent", "(" CTX "Ljava/lang/Class;)V", context,
                             (*env)->FindClass(env, "com/garrinor/gtpl/TrackEnggActivity"));
    call_obj(env, intent, "putExtra", "(" STR STR ")" INTENT, jstr(env, "id"), number);
    call_void(env, fragment, "startActivity", "(" INTENT ")V", intent);
}

NATIVE(void, ui2_TicketsFragment_00024TicketsLoadTask_onPreExecute)(JNIEnv *env, jobject self) {
    task_start(env, self, FRAG);
}

NATIVE(jobject, ui2_TicketsFragment_00024TicketsLoadTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    return task_work(env, self, "([" STR ")L" SOAP_OBJECT ";");
}

NATIVE(jobject, ui2_TicketsFragment_00024TicketsLoadTask_request)(JNIEnv *env, jobject self, jobjectArray params) {
    return load_tickets(env, self, FRAG, "fromDate", "toDate", "ticketStatus");
}

NATIVE(void, ui2_TicketsFragment_00024TicketsLoadTask_onPostExecute)(JNIEnv *env, jobject self, jobject result) {
    task_done(env, self, "onResult", "(L" SOAP_OBJECT ";)V", result);
}

NATIVE(void, ui2_TicketsFragment_00024TicketsLoadTask_onResult)(JNIEnv *env, jobject self, jobject result) {
    show_tickets(env, self, FRAG, result, ADAPTER, "(" FRAG ALIST ")V");
}

NATIVE(void, ui2_TicketsFragment_00024TicketDetailTask_onPreExecute)(JNIEnv *env, jobject self) {
    task_start(env, self, FRAG);
}

NATIVE(jobject, ui2_TicketsFragment_00024TicketDetailTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    return task_work(env, self, "([" STR ")L" SOAP_OBJECT ";");
}

NATIVE(jobject, ui2_TicketsFragment_00024TicketDetailTask_request)(JNIEnv *env, jobject self, jobjectArray params) {
    const char *names[] = {"TicketNo"};
    jobject values[] = {get_obj(env, self, "ticketNo", STR)};
    return support_rows(env, context_of(env, outer(env, self, FRAG)), "GetTicketDetail", 1, names, values);
}

NATIVE(void, ui2_TicketsFragment_00024TicketDetailTask_onPostExecute)(JNIEnv *env, jobject self, jobject result) {
    task_done(env, self, "onResult", "(L" SOAP_OBJECT ";)V", result);
}

NATIVE(void, ui2_TicketsFragment_00024TicketDetailTask_onResult)(JNIEnv *env, jobject self, jobject result) {
    jobject context = context_of(env, outer(env, self, FRAG));
    if (result == NULL || call_int(env, result, "getPropertyCount", "()I") == 0) return;
    jobject row = call_obj(env, result, "getProperty", "(I)" OBJ, 0);
    const char *keys[] = {"STATUS", "TICKET_DATE", "NATURE", "CATEGORY", "COMMENTS", "ENGINEER", "ENGINEER_MOBILE"};
    jobjectArray args = (*env)->NewObjectArray(env, 7, (*env)->FindClass(env, "java/lang/Object"), NULL);
    for (int i = 0; i < 7; i++) {
        (*env)->SetObjectArrayElement(env, args, i, call_static_obj(env, "com/garrinor/gtpl/utils/ActivityUtils", "getFieldOrDefault",
                                                                    "(L" SOAP_OBJECT ";" STR STR ")" STR, row, jstr(env, keys[i]), jstr(env, "-")));
    }
    jstring text = call_obj(env, context, "getString", "(I[" OBJ ")" STR, res_id(env, "string", "ticket_detail"), args);
    set_obj(env, self, "result", STR, text);
    jobject builder = new_obj(env, "android/app/AlertDialog$Builder", "(" CTX ")V", context);
    call_obj(env, builder, "setTitle", "(" CHARS ")" BUILDER, get_obj(env, self, "ticketNo", STR));
    call_obj(env, builder, "setMessage", "(" CHARS ")" BUILDER, text);
    call_obj(env, builder, "setPositiveButton", "(" CHARS "Landroid/content/DialogInterface$OnClickListener;)" BUILDER,
             res_string(env, context, "ok"), get_static_obj(env, DISMISS, "INSTANCE", "L" DISMISS ";"));
    call_obj(env, builder, "show", "()Landroid/app/AlertDialog;");
}
