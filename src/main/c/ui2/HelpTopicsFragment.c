/* HelpTopicsFragment: help topics from the service (FaqLoadTask: MSO GetFaq; rows of ID, PARENT_ID "0" for ... */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_HelpTopicsFragment.h"
#include "com_garrinor_gtpl_ui2_HelpTopicsFragment_FaqExpandableAdapter.h"
#include "com_garrinor_gtpl_ui2_HelpTopicsFragment_FaqLoadTask.h"

#define UI2 "com/garrinor/gtpl/ui2/"
#define FRAG "L" UI2 "HelpTopicsFragment;"
#define ADAPTER UI2 "HelpTopicsFragment$FaqExpandableAdapter"
#define HOLDER_SIG "(L" ADAPTER ";" VIEW ")V"

jstring support_get(JNIEnv *env, const char *op, int count, const char **names, jstring *values);
void task_start(JNIEnv *env, jobject task, const char *fragment);
jobject task_work(JNIEnv *env, jobject task, const char *sig);
void task_done(JNIEnv *env, jobject task, const char *next, const char *sig, jobject result);
void faq_list(JNIEnv *env, jobject self, jobject root, jobject list, jobject adapter, const char *listeners[3], const char *ctor);
void faq_contact(JNIEnv *env, jobject fragment);
jobject faq_group(JNIEnv *env, jobject adapter, jint group);
jobject faq_children(JNIEnv *env, jobject adapter, jint group);
jint faq_count(JNIEnv *env, jobject adapter, jint group);
jobject faq_row(JNIEnv *env, jobject adapter, jobject item, jobject convert, jobject parent, const char *layout, const char *holder_class,
                const char *holder_sig, const char *field);

NATIVE(jobject, ui2_HelpTopicsFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = fragment_view(env, self, inflater, container, "fragment_faq");
    const char *listeners[] = {UI2 "HelpTopicClickListener", UI2 "AnimatedGroupExpandListener", UI2 "OuterClickListener"};
    faq_list(env, self, root, find_view(env, root, "faq_list"), NULL, listeners, "(" FRAG ")V");
    task_execute(env, new_obj(env, UI2 "HelpTopicsFragment$FaqLoadTask", "(" FRAG ")V", self));
    return root;
}

NATIVE(jboolean, ui2_HelpTopicsFragment_onTopicClick)(JNIEnv *env, jclass cls, jobject fragment, jobject parent, jobject row, jint group, jlong id) {
    return call_static_bool(env, UI2 "HelpTopicsFragment", "toggleGroup", "(" FRAG "Landroid/widget/ExpandableListView;" VIEW "IJ)Z",
                            fragment, parent, row, group, id);
}

NATIVE(void, ui2_HelpTopicsFragment_onContactClick)(JNIEnv *env, jclass cls, jobject fragment, jobject clicked) {
    faq_contact(env, fragment);
}

NATIVE(void, ui2_HelpTopicsFragment_onDestroyView)(JNIEnv *env, jobject self) {
    view_cache_destroy(env, self, "androidx/fragment/app/Fragment");
}

NATIVE(void, ui2_HelpTopicsFragment_00024FaqLoadTask_onPreExecute)(JNIEnv *env, jobject self) {
    task_start(env, self, FRAG);
}

NATIVE(jobject, ui2_HelpTopicsFragment_00024FaqLoadTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    return task_work(env, self, "([" STR ")" STR);
}

NATIVE(jstring, ui2_HelpTopicsFragment_00024FaqLoadTask_request)(JNIEnv *env, jobject self, jobjectArray params) {
    return support_get(env, "GetFaq", 0, NULL, NULL);
}

NATIVE(void, ui2_HelpTopicsFragment_00024FaqLoadTask_onPostExecute)(JNIEnv *env, jobject self, jobject result) {
    task_done(env, self, "onResult", "(" STR ")V", result);
}

NATIVE(void, ui2_HelpTopicsFragment_00024FaqLoadTask_onResult)(JNIEnv *env, jobject self, jstring result) {
    jobject fragment = get_obj(env, self, "this$0", FRAG);
    jobject rows = error_message(env, result) == NULL ? new_obj(env, "org/json/JSONArray", "(" STR ")V", result) : NULL;
    if (rows == NULL || check_exception(env)) {
        set_bool(env, self, "failed", JNI_TRUE);
        error_dialog(env, get_obj(env, fragment, "context", CTX), error_message(env, result), NULL);
        return;
    }
    jobject groups = new_obj(env, "java/util/ArrayList", "()V"), children = new_obj(env, "java/util/ArrayList", "()V");
    jobject by_id = new_obj(env, "java/util/HashMap", "()V");
    const char *opt = "(" STR ")" STR, *put = "(" OBJ OBJ ")" OBJ;
    jint count = call_int(env, rows, "length", "()I");
    for (int pass = 0; pass < 2; pass++) {
        for (jint i = 0; i < count; i++) {
            jobject row = call_obj(env, rows, "getJSONObject", "(I)" JSON, i);
            jstring id = call_obj(env, row, "optString", opt, jstr(env, "ID")), parent = call_obj(env, row, "optString", opt, jstr(env, "PARENT_ID"));
            jboolean topic = call_bool(env, parent, "equals", "(" OBJ ")Z", jstr(env, "0"));
            jobject item = new_obj(env, "com/garrinor/gtpl/model/HelpTopic", "(" STR STR STR ")V", id, parent,
                                   call_obj(env, row, "optString", opt, jstr(env, "TITLE")));
            if (pass == 0 && topic) {
                jobject entries = new_obj(env, "java/util/ArrayList", "()V"), map = new_obj(env, "java/util/HashMap", "()V");
                call_obj(env, map, "put", put, id, entries);
                call_obj(env, by_id, "put", put, id, entries);
                list_add(env, groups, item);
                list_add(env, children, map);
            } else if (pass == 1 && !topic) {
                jobject entries = call_obj(env, by_id, "get", "(" OBJ ")" OBJ, parent);
                if (entries != NULL) list_add(env, entries, item);
            }
        }
    }
    set_bool(env, self, "succeeded", JNI_TRUE);
    call_void(env, find_view(env, get_obj(env, fragment, "rootView", VIEW), "faq_list"), "setAdapter",
              "(Landroid/widget/ExpandableListAdapter;)V", new_obj(env, ADAPTER, "(" FRAG ALIST ALIST ")V", fragment, children, groups));
}

NATIVE(jobject, ui2_HelpTopicsFragment_00024FaqExpandableAdapter_getChild)(JNIEnv *env, jobject self, jint group, jint child) {
    return list_get(env, faq_children(env, self, group), child);
}

NATIVE(jlong, ui2_HelpTopicsFragment_00024FaqExpandableAdapter_getChildId)(JNIEnv *env, jobject self, jint group, jint child) {
    return child;
}

NATIVE(jobject, ui2_HelpTopicsFragment_00024FaqExpandableAdapter_getGroup)(JNIEnv *env, jobject self, jint group) {
    return faq_group(env, self, group);
}

NATIVE(jint, ui2_HelpTopicsFragment_00024FaqExpandableAdapter_getGroupCount)(JNIEnv *env, jobject self) {
    return list_size(env, get_obj(env, self, "groupList", ALIST));
}

NATIVE(jlong, ui2_HelpTopicsFragment_00024FaqExpandableAdapter_getGroupId)(JNIEnv *env, jobject self, jint group) {
    return group;
}

NATIVE(jboolean, ui2_HelpTopicsFragment_00024FaqExpandableAdapter_hasStableIds)(JNIEnv *env, jobject self) {
    return JNI_FALSE;
}

NATIVE(jboolean, ui2_HelpTopicsFragment_00024FaqExpandableAdapter_isChildSelectable)(JNIEnv *env, jobject self, jint group, jint child) {
    return JNI_TRUE;
}

NATIVE(jint, ui2_HelpTopicsFragment_00024FaqExpandableAdapter_getRealChildrenCount)(JNIEnv *env, jobject self, jint group) {
    return faq_count(env, self, group);
}

NATIVE(jobject, ui2_HelpTopicsFragment_00024FaqExpandableAdapter_getGroupView)(JNIEnv *env, jobject self, jint group, jboolean expanded, jobject convert,
                                                                               jobject parent) {
    return faq_row(env, self, faq_group(env, self, group), convert, parent, "item_faq_group", ADAPTER "$GroupViewHolder", HOLDER_SIG, "headerText");
}

NATIVE(jobject, ui2_HelpTopicsFragment_00024FaqExpandableAdapter_getRealChildView)(JNIEnv *env, jobject self, jint group, jint child, jboolean last,
                                                                                   jobject convert, jobject parent) {
    jobject item = list_get(env, faq_children(env, self, group), child);
    return faq_row(env, self, item, convert, parent, "item_faq_child", ADAPTER "$ChildViewHolder", HOLDER_SIG, "childText");
}
