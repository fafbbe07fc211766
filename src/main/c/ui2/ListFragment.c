/* ListFragment: the signed-in user's notifications (drawer row "Notifications"). */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ListFragment.h"
#include "com_garrinor_gtpl_ui2_ListFragment_ItemAdapter.h"
#include "com_garrinor_gtpl_ui2_ListFragment_ItemLoadTask.h"

#define LIST "com/garrinor/gtpl/ui2/ListFragment"
#define SELF "L" LIST ";"
#define ADAPTER LIST "$ItemAdapter"

jobject ui2_inflate_in(JNIEnv *, jobject, const char *);
void ui2_recycler(JNIEnv *, jobject, jobject, jobject, jobject);

static jobject owner(JNIEnv *env, jobject inner) { return get_obj(env, inner, "this$0", SELF); }

static jobject list_view(JNIEnv *env, jobject fragment) {
    jobject root = get_obj(env, fragment, "rootView", VIEW);
    return root == NULL ? NULL : find_view(env, root, "rv_notifications");
}

static jobject rows(JNIEnv *env, jobject adapter) {
    jobject view = list_view(env, owner(env, adapter));
    return view == NULL ? NULL : call_obj(env, view, "getTag", "()" OBJ);
}

static jint row_count(JNIEnv *env, jobject adapter) {
    jobject document = rows(env, adapter);
    return document == NULL ? -1 : call_int(env, document, "getPropertyCount", "()I");
}

NATIVE(jobject, ui2_ListFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = inflate_layout(env, inflater, "fragment_list", container);
    jobject context = call_obj(env, self, "getContext", "()" CTX);
    set_obj(env, self, "rootView", VIEW, root);
    set_obj(env, self, "context", CTX, context);
    ui2_recycler(env, find_view(env, root, "rv_notifications"), NULL, context, new_obj(env, ADAPTER, "(" SELF ")V", self));
    jobject user = call_obj(env, app_session(env), "getUsername", "()" STR);
    task_run(env, new_obj(env, LIST "$ItemLoadTask", "(" SELF ")V", self), "java/lang/String", 1, user);
    return root;
}

NATIVE(void, ui2_ListFragment_onDestroyView)(JNIEnv *env, jobject self) {
    view_cache_destroy(env, self, "androidx/fragment/app/Fragment");
}

NATIVE(jint, ui2_ListFragment_00024ItemAdapter_getItemCount)(JNIEnv *env, jobject self) {
    jint count = row_count(env, self);
    return count < 0 ? 0 : count == 0 ? 1 : count;
}

NATIVE(jint, ui2_ListFragment_00024ItemAdapter_getItemViewType)(JNIEnv *env, jobject self, jint position) {
    return get_int(env, self, row_count(env, self) == 0 ? "placeholderViewType" : "itemViewType");
}

NATIVE(jobject, ui2_ListFragment_00024ItemAdapter_onCreateViewHolder)(JNIEnv *env, jobject self, jobject parent, jint type) {
    jboolean placeholder = type == get_int(env, self, "placeholderViewType");
    jobject row = ui2_inflate_in(env, parent, placeholder ? "item_notice_empty" : "item_notice");
    return new_obj(env, placeholder ? ADAPTER "$PlaceholderViewHolder" : ADAPTER "$ItemViewHolder", "(L" ADAPTER ";" VIEW ")V", self, row);
}

NATIVE(void, ui2_ListFragment_00024ItemAdapter_onBindViewHolder)(JNIEnv *env, jobject self, jobject holder, jint position) {
    if (!(*env)->IsInstanceOf(env, holder, (*env)->FindClass(env, ADAPTER "$ItemViewHolder"))) return;
    jobject row = call_obj(env, rows(env, self), "getProperty", "(I)" OBJ, position);
    jobject title = get_obj(env, holder, "titleText", TEXTV);
    view_set_text(env, title, row_text(env, row, "TITLE"));
    call_void(env, title, "startScrolling", "()V");
}

NATIVE(void, ui2_ListFragment_00024ItemLoadTask_onPreExecute)(JNIEnv *env, jobject self) {
    set_obj(env, self, "progressHud", HUD, show_hud(env, get_obj(env, owner(env, self), "context", CTX)));
}

NATIVE(jobject, ui2_ListFragment_00024ItemLoadTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    return soap_request(env, get_obj(env, owner(env, self), "context", CTX), "notice", 1, "GetNotifications", "UserName",
                        (*env)->GetObjectArrayElement(env, params, 0), NULL, NULL);
}

NATIVE(void, ui2_ListFragment_00024ItemLoadTask_onPostExecute)(JNIEnv *env, jobject self, jobject document) {
    dialog_dismiss(env, get_obj(env, self, "progressHud", HUD));
    jobject list = list_view(env, owner(env, self));
    if (list == NULL) return;
    if (document == NULL) document = soap_body(env, "GetNotifications");
    call_void(env, list, "setTag", "(" OBJ ")V", document);
    call_void(env, call_obj(env, list, "getAdapter", "()Landroidx/recyclerview/widget/RecyclerView$Adapter;"), "notifyDataSetChanged", "()V");
}
