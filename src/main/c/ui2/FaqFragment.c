/* FaqFragment: the app's own questions (string-arrays faq_questions and faq_answers) in an ... */
#include <stdio.h>

#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_FaqFragment.h"
#include "com_garrinor_gtpl_ui2_FaqFragment_FaqExpandableAdapter.h"

#define UI2 "com/garrinor/gtpl/ui2/"
#define FRAG "L" UI2 "FaqFragment;"
#define ADAPTER UI2 "FaqFragment$FaqExpandableAdapter"
#define HOLDER_SIG "(L" ADAPTER ";" VIEW ")V"

void faq_list(JNIEnv *env, jobject self, jobject root, jobject list, jobject adapter, const char *listeners[3], const char *ctor) {
    if (adapter != NULL) call_void(env, list, "setAdapter", "(Landroid/widget/ExpandableListAdapter;)V", adapter);
    call_void(env, list, "setOnGroupClickListener", "(Landroid/widget/ExpandableListView$OnGroupClickListener;)V",
              new_obj(env, listeners[0], ctor, self));
    call_void(env, list, "setOnGroupExpandListener", "(Landroid/widget/ExpandableListView$OnGroupExpandListener;)V",
              new_obj(env, listeners[1], ctor, self));
    view_on_click(env, find_view(env, root, "btn_contact"), new_obj(env, listeners[2], ctor, self));
}

void faq_expand(JNIEnv *env, jobject listener, jobject fragment, jint group) {
    jint last = get_int(env, listener, "lastExpandedGroup");
    if (last != -1 && last != group) {
        call_bool(env, find_view(env, get_obj(env, fragment, "rootView", VIEW), "faq_list"), "collapseGroup", "(I)Z", last);
    }
    set_int(env, listener, "lastExpandedGroup", group);
}

void faq_contact(JNIEnv *env, jobject fragment) {
    jobject main = call_obj(env, fragment, "getActivity", "()Landroidx/fragment/app/FragmentActivity;");
    call_void(env, main, "showFragment", "(Landroidx/fragment/app/Fragment;)V", new_obj(env, UI2 "SupportFragment", "()V"));
    call_void(env, main, "showScreenTitle", "(" STR ")V", res_string(env, get_obj(env, fragment, "context", CTX), "menu_support"));
}

jobject faq_group(JNIEnv *env, jobject adapter, jint group) {
    return list_get(env, get_obj(env, adapter, "groupList", ALIST), group);
}

jobject faq_children(JNIEnv *env, jobject adapter, jint group) {
    jobject map = list_get(env, get_obj(env, adapter, "childList", ALIST), group);
    return call_obj(env, map, "get", "(" OBJ ")" OBJ, call_obj(env, faq_group(env, adapter, group), "getId", "()" STR));
}

jint faq_count(JNIEnv *env, jobject adapter, jint group) {
    jobject children = faq_children(env, adapter, group);
    return children ? list_size(env, children) : 0;
}

jobject faq_row(JNIEnv *env, jobject adapter, jobject item, jobject convert, jobject parent, const char *layout, const char *holder_class,
                const char *holder_sig, const char *field) {
    jobject text = call_obj(env, item, "getText", "()" STR);
    jobject view = convert;
    jobject holder = view ? call_obj(env, view, "getTag", "()" OBJ) : NULL;
    if (holder == NULL) {
        view = inflate_layout(env, get_obj(env, adapter, "inflater", INFLATER), layout, parent);
        holder = new_obj(env, holder_class, holder_sig, adapter, view);
        call_void(env, view, "setTag", "(" OBJ ")V", holder);
    }
    view_set_text(env, get_obj(env, holder, field, TEXTV), text);
    return view;
}

static jobject array(JNIEnv *env, jobject context, const char *name) {
    return call_obj(env, call_obj(env, context, "getResources", "()Landroid/content/res/Resources;"), "getStringArray", "(I)[" STR,
                    res_id(env, "array", name));
}

static jobject faq(JNIEnv *env, jstring id, jobjectArray texts, jint i) {
    return new_obj(env, "com/garrinor/gtpl/model/FAQ", "(" STR STR ")V", id, (*env)->GetObjectArrayElement(env, texts, i));
}

NATIVE(jobject, ui2_FaqFragment_onCreateView)(JNIEnv *env, jobject self, jobject inflater, jobject container, jobject state) {
    jobject root = fragment_view(env, self, inflater, container, "fragment_faq");
    jobject context = get_obj(env, self, "context", CTX);
    jobjectArray questions = array(env, context, "faq_questions"), answers = array(env, context, "faq_answers");
    jobject groups = new_obj(env, "java/util/ArrayList", "()V"), children = new_obj(env, "java/util/ArrayList", "()V");
    jint count = (*env)->GetArrayLength(env, questions);
    for (jint i = 0; i < count; i++) {
        char number[16];
        snprintf(number, sizeof number, "%d", (int) i + 1);
        jstring id = jstr(env, number);
        list_add(env, groups, faq(env, id, questions, i));
        jobject answer = new_obj(env, "java/util/ArrayList", "()V");
        list_add(env, answer, faq(env, id, answers, i));
        jobject map = new_obj(env, "java/util/HashMap", "()V");
        call_obj(env, map, "put", "(" OBJ OBJ ")" OBJ, id, answer);
        list_add(env, children, map);
    }
    const char *listeners[] = {UI2 "GroupClickListener", UI2 "GroupExpandListener", UI2 "ContactSupportClickListener"};
    jobject list = find_view(env, root, "faq_list");
    faq_list(env, self, root, list, new_obj(env, ADAPTER, "(" FRAG ALIST ALIST ")V", self, children, groups), listeners, "(" FRAG ")V");
    return root;
}

NATIVE(jboolean, ui2_FaqFragment_onQuestionClick)(JNIEnv *env, jclass cls, jobject fragment, jobject parent, jobject row, jint group, jlong id) {
    return call_static_bool(env, UI2 "FaqFragment", "onGroupClick", "(" FRAG "Landroid/widget/ExpandableListView;" VIEW "IJ)Z",
                            fragment, parent, row, group, id);
}

NATIVE(void, ui2_FaqFragment_onContactClick)(JNIEnv *env, jclass cls, jobject fragment, jobject clicked) {
    faq_contact(env, fragment);
}

NATIVE(void, ui2_FaqFragment_onDestroyView)(JNIEnv *env, jobject self) {
    view_cache_destroy(env, self, "androidx/fragment/app/Fragment");
}

NATIVE(jobject, ui2_FaqFragment_00024FaqExpandableAdapter_getChild)(JNIEnv *env, jobject self, jint group, jint child) {
    return list_get(env, faq_children(env, self, group), child);
}

NATIVE(jlong, ui2_FaqFragment_00024FaqExpandableAdapter_getChildId)(JNIEnv *env, jobject self, jint group, jint child) {
    return child;
}

NATIVE(jobject, ui2_FaqFragment_00024FaqExpandableAdapter_getGroup)(JNIEnv *env, jobject self, jint group) {
    return faq_group(env, self, group);
}

NATIVE(jint, ui2_FaqFragment_00024FaqExpandableAdapter_getGroupCount)(JNIEnv *env, jobject self) {
    return list_size(env, get_obj(env, self, "groupList", ALIST));
}

NATIVE(jlong, ui2_FaqFragment_00024FaqExpandableAdapter_getGroupId)(JNIEnv *env, jobject self, jint group) {
    return group;
}

NATIVE(jboolean, ui2_FaqFragment_00024FaqExpandableAdapter_hasStableIds)(JNIEnv *env, jobject self) {
    return JNI_FALSE;
}

NATIVE(jboolean, ui2_FaqFragment_00024FaqExpandableAdapter_isChildSelectable)(JNIEnv *env, jobject self, jint group, jint child) {
    return JNI_TRUE;
}

NATIVE(jint, ui2_FaqFragment_00024FaqExpandableAdapter_getRealChildrenCount)(JNIEnv *env, jobject self, jint group) {
    return faq_count(env, self, group);
}

NATIVE(jobject, ui2_FaqFragment_00024FaqExpandableAdapter_getGroupView)(JNIEnv *env, jobject self, jint group, jboolean expanded, jobject convert,
                                                                      jobject parent) {
    return faq_row(env, self, faq_group(env, self, group), convert, parent, "item_faq_group", ADAPTER "$GroupViewHolder", HOLDER_SIG, "headerView");
}

NATIVE(jobject, ui2_FaqFragment_00024FaqExpandableAdapter_getRealChildView)(JNIEnv *env, jobject self, jint group, jint child, jboolean last,
                                                                          jobject convert, jobject parent) {
    jobject item = list_get(env, faq_children(env, self, group), child);
    return faq_row(env, self, item, convert, parent, "item_faq_child", ADAPTER "$ChildViewHolder", HOLDER_SIG, "childView");
}
