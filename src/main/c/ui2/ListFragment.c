/* ListFragment: the signed-in user's notifications (drawer row "Notifications"), loaded by ... */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ListFragment.h"
#include "com_garrinor_gtpl_ui2_ListFragment_ItemAdapter.h"
#include "com_garrinor_gtpl_ui2_ListFragment_ItemLoadTask.h"

#define LIST "com/garrinor/gtpl/ui2/ListFragment"
#define ADAPTER LIST "$ItemAdapter"
#define J2 "k/a/e/j_2"

static jobject list_view(JNIEnv *env, jobject fragment) {
    jobject root = get_obj(env, fragment, "rootView", VIEW);
    return root == NULL ? NULL : find_view(env, root, "rv_notifications");
}

static jobject rows(JNIEnv *env, jobject adapter) {
    jobject view = list_view(env, get_obj(env, adapter, "this$0", "L" LIST ";"));
    return view == NULL ? NULL : call_obj(env, view, "getTag", "()" OBJ);
}

static jint row_count(JNIEnv *env, jobject adapter) {
    jobject document = rows(env, adapter);
    return document == NULL ? -1 : call_int(env, document, "getPropertyCount", "()I");
}

NATIVE(jobject, ui2_ListFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = call_obj(env, inflater, "inflate", "(I" VGROUP "Z)" VIEW, res_id(env, "layout", "fragment_list"), container, JNI_FALSE);
    jobject context = call_obj(env, self, "getContext", "()" CTX);
    set_obj(env, self, "rootView", VIEW, root);
    set_obj(env, self, "context", CTX, context);
    jobject list = find_view(env, root, "rv_notifications");
    call_void(env, list, "setLayoutManager", "(Landroidx/recyclerview/widget/RecyclerView$LayoutManager;)V",
              new_obj(env, "androidx/recyclerview/widget/LinearLayoutManager", "(" CTX ")V", context));
    call_void(env, list, "setAdapter", "(Landroidx/recyclerview/widget/RecyclerView$Adapter;)V", new_obj(env, ADAPTER, "(L" LIST ";)V", self));
    jobject session = call_static_obj(env, "com/garrinor/gtpl/utils/AppConfig", "g", "()Lcom/garrinor/gtpl/model/Session;");
    jobjectArray params = (*env)->NewObjectArray(env, 1, (*env)->FindClass(env, "java/lang/String"), call_obj(env, session, "b", "()" STR));
    call_obj(env, new_obj(env, LIST "$ItemLoadTask", "(L" LIST ";)V", self), "execute", "([" OBJ ")Landroid/os/AsyncTask;", params);
    return root;
}

NATIVE(void, ui2_ListFragment_onDestroyView)(JNIEnv *env, jobject self) {
    call_super_void(env, self, "androidx/fragment/app/Fragment", "onDestroyView", "()V");
    call_void(env, get_obj(env, self, "viewCache", "Ljava/util/Map;"), "clear", "()V");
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
    jobject inflater = call_static_obj(env, "android/view/LayoutInflater", "from", "(" CTX ")" INFLATER,
                                       call_obj(env, parent, "getContext", "()" CTX));
    jobject row = call_obj(env, inflater, "inflate", "(I" VGROUP "Z)" VIEW,
                           res_id(env, "layout", placeholder ? "item_notice_empty" : "item_notice"), parent, JNI_FALSE);
    return new_obj(env, placeholder ? ADAPTER "$PlaceholderViewHolder" : ADAPTER "$ItemViewHolder", "(L" ADAPTER ";" VIEW ")V", self, row);
}

NATIVE(void, ui2_ListFragment_00024ItemAdapter_onBindViewHolder)(JNIEnv *env, jobject self, jobject holder, jint position) {
    if (!(*env)->IsInstanceOf(env, holder, (*env)->FindClass(env, ADAPTER "$ItemViewHolder"))) return;
    jobject row = call_obj(env, rows(env, self), "getProperty", "(I)" OBJ, position);
    jobject title = get_obj(env, holder, "titleText", TEXTV);
    view_set_text(env, title, call_static_obj(env, "com/garrinor/gtpl/utils/ActivityUtils", "h", "(L" J2 ";" STR STR ")" STR, row, jstr(env, "TITLE"), jstr(env, "")));
    call_void(env, title, "startScrolling", "()V");
}

NATIVE(void, ui2_ListFragment_00024ItemLoadTask_onPreExecute)(JNIEnv *env, jobject self) {
    jobject context = get_obj(env, get_obj(env, self, "this$0", "L" LIST ";"), "context", CTX);
    set_obj(env, self, "progressHud", HUD, show_hud(env, context));
}

NATIVE(jobject, ui2_ListFragment_00024ItemLoadTask_a)(JNIEnv *env, jobject self, jobjectArray params) {
    jobject context = get_obj(env, get_obj(env, self, "this$0", "L" LIST ";"), "context", CTX);
    jobject manager = new_obj(env, "com/garrinor/gtpl/network/NetworkManager", "(" CTX ")V", context);
    jobject body = new_obj(env, J2, "(" STR STR ")V", jstr(env, "http://tempuri.org/"), jstr(env, "GetNotifications"));
    call_obj(env, body, "addProperty", "(" STR OBJ ")L" J2 ";", jstr(env, "UserName"), (*env)->GetObjectArrayElement(env, params, 0));
    return call_obj(env, manager, "m", "(" STR "L" J2 ";" STR ")L" J2 ";", jstr(env, "GetNotifications"), body, jstr(env, "notice"));
}

NATIVE(jobject, ui2_ListFragment_00024ItemLoadTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    return call_obj(env, self, "a", "([" STR ")L" J2 ";", params);
}

NATIVE(void, ui2_ListFragment_00024ItemLoadTask_onPostExecute)(JNIEnv *env, jobject self, jobject result) {
    call_void(env, self, "b", "(L" J2 ";)V", result);
}

NATIVE(void, ui2_ListFragment_00024ItemLoadTask_b)(JNIEnv *env, jobject self, jobject document) {
    dialog_dismiss(env, get_obj(env, self, "progressHud", HUD));
    jobject list = list_view(env, get_obj(env, self, "this$0", "L" LIST ";"));
    if (list == NULL) return;
    if (document == NULL) document = new_obj(env, J2, "(" STR STR ")V", jstr(env, "http://tempuri.org/"), jstr(env, "GetNotifications"));
    call_void(env, list, "setTag", "(" OBJ ")V", document);
    call_void(env, call_obj(env, list, "getAdapter", "()Landroidx/recyclerview/widget/RecyclerView$Adapter;"), "notifyDataSetChanged", "()V");
}
