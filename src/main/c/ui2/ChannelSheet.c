/* ChannelSheet: a package's channels (icon, name, HD/SD) in a bottom sheet. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_ui2_ChannelSheet.h"
#include "com_garrinor_gtpl_ui2_ChannelSheet_ChannelAdapter.h"

#define UI2 "com/garrinor/gtpl/ui2/"
#define SELF "L" UI2 "ChannelSheet;"
#define ADAPTER UI2 "ChannelSheet$ChannelAdapter"

jobject ui2_inflate_in(JNIEnv *, jobject, const char *);
void ui2_recycler(JNIEnv *, jobject, jobject, jobject, jobject);

static jobject channels(JNIEnv *env, jobject adapter) { return get_obj(env, get_obj(env, adapter, "this$0", SELF), "channels", ALIST); }

NATIVE(void, ui2_ChannelSheet_setupDialog)(JNIEnv *env, jobject self, jobject dialog, jint style) {
    call_super_void(env, self, "androidx/appcompat/app/AppCompatDialogFragment", "setupDialog", "(Landroid/app/Dialog;I)V", dialog, style);
    jobject context = call_obj(env, dialog, "getContext", "()" CTX);
    jobject root = call_obj(env, call_static_obj(env, "android/view/LayoutInflater", "from", "(" CTX ")" INFLATER, context),
                            "inflate", "(I" VGROUP ")" VIEW, res_id(env, "layout", "sheet_channels"), NULL);
    set_obj(env, self, "context", CTX, context);
    set_obj(env, self, "dialog", "Landroid/app/Dialog;", dialog);
    set_obj(env, self, "rootView", VIEW, root);
    call_void(env, dialog, "setContentView", "(" VIEW ")V", root);
    ui2_recycler(env, find_view(env, root, "channel_list"), NULL, context, new_obj(env, ADAPTER, "(" SELF ")V", self));
    view_on_click(env, find_view(env, root, "sheet_close"), new_obj(env, UI2 "ChannelItemClickListener", "(" SELF ")V", self));
}

NATIVE(void, ui2_ChannelSheet_onDestroyView)(JNIEnv *env, jobject self) {
    view_cache_destroy(env, self, "androidx/fragment/app/DialogFragment");
}

NATIVE(void, ui2_ChannelSheet_onCloseClick)(JNIEnv *env, jclass cls, jobject self, jobject view) {
    dialog_dismiss(env, self);
}

NATIVE(jint, ui2_ChannelSheet_00024ChannelAdapter_getItemCount)(JNIEnv *env, jobject self) {
    jobject list = channels(env, self);
    return list ? list_size(env, list) : 0;
}

NATIVE(jobject, ui2_ChannelSheet_00024ChannelAdapter_onCreateViewHolder)(JNIEnv *env, jobject self, jobject parent, jint type) {
    return new_obj(env, ADAPTER "$ChannelViewHolder", "(L" ADAPTER ";" VIEW ")V", self, ui2_inflate_in(env, parent, "item_channel"));
}

NATIVE(void, ui2_ChannelSheet_00024ChannelAdapter_onBindViewHolder)(JNIEnv *env, jobject self, jobject holder, jint position) {
    jobject channel = list_get(env, channels(env, self), position);
    const char *sig = "(" OBJ ")" OBJ;
    view_set_text(env, get_obj(env, holder, "channelName", TEXTV), call_obj(env, channel, "get", sig, jstr(env, "CHANNEL_NAME")));
    call_void(env, get_obj(env, holder, "channelIcon", "Landroid/widget/ImageView;"), "setImageResource", "(I)V", res_id(env, "drawable", "logo"));
    call_void(env, find_view(env, get_obj(env, holder, "itemView", VIEW), "hd_sd"), "setPrimaryText", "(" STR ")V",
              call_obj(env, channel, "get", sig, jstr(env, "TYPE")));
}
