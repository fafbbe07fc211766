/* MainActivity: the main screen: toolbar and drawer of every screen, the account spinner, bottom ... */
#include "jni_util.h"

#define ADAPTER "L" MAIN "$MenuAdapter;"
#define TOGGLE "Landroidx/appcompat/app/ActionBarDrawerToggle;"
#define CONFIG_SIG "(Landroid/content/res/Configuration;)V"
#define FRAGMENT "Landroidx/fragment/app/Fragment;"
#define APPCOMPAT "androidx/appcompat/app/AppCompatActivity"
#define FRAGMENT_ACTIVITY "androidx/fragment/app/FragmentActivity"
#define TRANSACTION "Landroidx/fragment/app/FragmentTransaction;"
#define BUILDER "androidx/appcompat/app/AlertDialog$Builder"
#define BUTTON_SIG "(ILandroid/content/DialogInterface$OnClickListener;)L" BUILDER ";"
#define PKG "com/garrinor/gtpl/"
#define UI2 PKG "ui2/"
#define MAIN PKG "MainActivity"
#define CLIENT PKG "network/ApiClient"

void keep_customer(JNIEnv *, jobject);
void show_profile(JNIEnv *, jobject, jstring, jstring);

static const char *screens[] = {
    UI2 "HomeFragment", UI2 "BillListFragment", UI2 "InvoiceListFragment", UI2 "ReceiptListFragment", PKG "QuickPay",
    UI2 "UsageFragment", UI2 "DataUsageFragment", UI2 "AlertFragment", UI2 "ComplaintFragment", UI2 "TicketsFragment", UI2 "CalendarFragment",
    UI2 "SupportFragment", UI2 "HistoryFragment", UI2 "FaqFragment", UI2 "HelpTopicsFragment", UI2 "OnboardingFragment", UI2 "MoviesFragment",
    UI2 "GenreFragment", PKG "screens/OTTSubscription", UI2 "BannerFragment", UI2 "ListFragment",
    PKG "login/ProfileFragment", PKG "login/SettingsFragment", NULL};
#define SCREENS (int) (sizeof screens / sizeof screens[0])

static jobject with_activity(JNIEnv *env, const char *cls, jobject activity) {
    return new_obj(env, cls, "(L" MAIN ";)V", activity);
}

static jobject new_list(JNIEnv *env) {
    return new_obj(env, "java/util/ArrayList", "()V");
}

static jobject outer(JNIEnv *env, jobject self) {
    return get_obj(env, self, "this$0", "L" MAIN ";");
}

static jobject adapter_item(JNIEnv *env, jobject activity, jint position) {
    return call_obj(env, get_obj(env, activity, "menuAdapter", ADAPTER), "getItem", "(I)" OBJ, position);
}

static void post(JNIEnv *env, jobject activity, jobject runnable, jlong delay) {
    call_bool(env, find_view(env, activity, "drawer_layout"), "postDelayed", "(Ljava/lang/Runnable;J)Z", runnable, delay);
}

static jobject current_screen(JNIEnv *env, jobject self) {
    return call_obj(env, get_obj(env, self, "fragmentManager", FMGR), "findFragmentById", "(I)" FRAGMENT, res_id(env, "id", "main_container"));
}

NATIVE(void, MainActivity_showScreenTitle)(JNIEnv *env, jobject self, jstring title) {
    jobject bar = call_obj(env, self, "getSupportActionBar", "()Landroidx/appcompat/app/ActionBar;");
    if (bar != NULL) call_void(env, bar, "setTitle", "(" CHARS ")V", title);
}

NATIVE(void, MainActivity_showFragment)(JNIEnv *env, jobject self, jobject fragment) {
    jobject transaction = call_obj(env, get_obj(env, self, "fragmentManager", FMGR), "beginTransaction", "()" TRANSACTION);
    call_obj(env, transaction, "replace", "(I" FRAGMENT ")" TRANSACTION, res_id(env, "id", "main_container"), fragment);
    call_int(env, transaction, "commit", "()I");
}

static jboolean is_home(JNIEnv *env, jobject screen) {
    return (*env)->IsInstanceOf(env, screen, (*env)->FindClass(env, UI2 "HomeFragment"));
}

NATIVE(void, MainActivity_openDrawerItem)(JNIEnv *env, jclass cls, jobject activity, jint position, jobject menu) {
    jint index = call_int(env, menu, "getMenuId", "()I");
    if (index < 0 || index >= SCREENS) return;
    if (screens[index] == NULL) {
        info_dialog(env, activity, res_string(env, activity, "sign_out_question"), with_activity(env, PKG "ResetCallback", activity));
        return;
    }
    jclass type = (*env)->FindClass(env, screens[index]);
    if ((*env)->IsAssignableFrom(env, type, (*env)->FindClass(env, "android/app/Activity"))) {
        start_screen(env, activity, screens[index]);
        return;
    }
    if ((*env)->IsAssignableFrom(env, type, (*env)->FindClass(env, PKG "login/ProfileFragment"))) {
        show_profile(env, get_obj(env, activity, "fragmentManager", FMGR), call_obj(env, menu, "getMenuName", "()" STR),
                     res_string(env, activity, "change_password_hint"));
        return;
    }
    set_int(env, activity, "selectedPosition", position);
    Java_com_garrinor_gtpl_MainActivity_showFragment(env, activity, new_obj(env, screens[index], "()V"));
    Java_com_garrinor_gtpl_MainActivity_showScreenTitle(env, activity, call_obj(env, menu, "getMenuName", "()" STR));
    call_void(env, get_obj(env, activity, "menuAdapter", ADAPTER), "notifyDataSetChanged", "()V");
}

NATIVE(void, MainActivity_onCreate)(JNIEnv *env, jobject self, jobject state) {
    set_content(env, self, state, "activity_main");
    jobject toolbar = find_view(env, self, "toolbar");
    call_void(env, self, "setSupportActionBar", "(Landroidx/appcompat/widget/Toolbar;)V", toolbar);
    jobject drawer = find_view(env, self, "drawer_layout");
    jobject toggle = new_obj(env, PKG "DrawerToggle", "(L" MAIN ";" VIEW VIEW ")V", self, drawer, toolbar);
    set_obj(env, self, "drawerToggle", TOGGLE, toggle);
    call_void(env, drawer, "addDrawerListener", "(Landroidx/drawerlayout/widget/DrawerLayout$DrawerListener;)V", toggle);
    set_obj(env, self, "dataLoader", "L" CLIENT ";", new_obj(env, CLIENT, "(" CTX ")V", self));

    jobject titles = call_obj(env, call_obj(env, self, "getResources", "()Landroid/content/res/Resources;"), "getStringArray",
                              "(I)[" STR, res_id(env, "array", "drawer_menu"));
    jobject menus = new_list(env);
    for (int i = 0; i < SCREENS; i++)
        list_add(env, menus, new_obj(env, PKG "model/DrawerItem", "(" STR "I)V", (*env)->GetObjectArrayElement(env, titles, i), i));
    jobject adapter = new_obj(env, MAIN "$MenuAdapter", "(L" MAIN ";" ALIST ")V", self, menus);
    set_obj(env, self, "menuAdapter", ADAPTER, adapter);
    jobject list = find_view(env, self, "drawer_list");
    jobject header = inflate_layout(env, call_obj(env, self, "getLayoutInflater", "()" INFLATER), "item_drawer_header", list);
    view_set_text(env, header, get_obj(env, app_session(env), "username", STR));
    view_on_click(env, header, with_activity(env, PKG "MainClickListener", self));
    call_void(env, list, "addHeaderView", "(" VIEW ")V", header);
    call_void(env, list, "setAdapter", "(Landroid/widget/ListAdapter;)V", adapter);
    call_void(env, list, "setOnItemClickListener", "(Landroid/widget/AdapterView$OnItemClickListener;)V",
              with_activity(env, PKG "MainItemClickListener", self));

    jobject navigation = find_view(env, self, "bottom_nav");
    call_void(env, navigation, "inflateMenu", "(I)V", res_id(env, "menu", "bottom_nav"));
    call_void(env, navigation, "setOnItemSelectedListener", "(Lcom/volcaniccoder/bottomify/b;)V", with_activity(env, PKG "NavigationListener", self));
    call_void(env, find_view(env, self, "spn_account"), "setOnItemSelectedListener", "(Landroid/widget/AdapterView$OnItemSelectedListener;)V",
              with_activity(env, PKG "ItemSelectedListener", self));

    if (state == NULL) Java_com_garrinor_gtpl_MainActivity_openDrawerItem(env, NULL, self, 0, list_get(env, menus, 0));
    task_execute(env, new_obj(env, MAIN "$AccountTask", "(L" MAIN ";Z)V", self, JNI_FALSE));
    task_execute(env, new_obj(env, MAIN "$FetchTask", "(L" MAIN ";)V", self));
    jobject monitor = call_static_obj(env, "g/c/c", "getInstance", "(" CTX ")Lg/c/c;", self);
    set_obj(env, self, "navigation", "Lg/c/c;", monitor);
    call_void(env, monitor, "addListener", "(Lg/c/b;)V", self);
}

NATIVE(void, MainActivity_onPostCreate)(JNIEnv *env, jobject self, jobject state) {
    call_super_void(env, self, APPCOMPAT, "onPostCreate", "(" BUNDLE ")V", state);
    call_void(env, get_obj(env, self, "drawerToggle", TOGGLE), "syncState", "()V");
}

NATIVE(void, MainActivity_onConfigurationChanged)(JNIEnv *env, jobject self, jobject config) {
    call_super_void(env, self, APPCOMPAT, "onConfigurationChanged", CONFIG_SIG, config);
    call_void(env, get_obj(env, self, "drawerToggle", TOGGLE), "onConfigurationChanged", CONFIG_SIG, config);
}

NATIVE(jboolean, MainActivity_onCreateOptionsMenu)(JNIEnv *env, jobject self, jobject menu) {
    return JNI_TRUE;
}

NATIVE(void, MainActivity_onActivityResult)(JNIEnv *env, jobject self, jint request, jint result, jobject data) {
    call_super_void(env, self, FRAGMENT_ACTIVITY, "onActivityResult", "(II" INTENT ")V", request, result, data);
}

NATIVE(void, MainActivity_onRequestPermissionsResult)(JNIEnv *env, jobject self, jint request, jobjectArray permissions, jintArray results) {
    call_super_void(env, self, FRAGMENT_ACTIVITY, "onRequestPermissionsResult", "(I[" STR "[I)V", request, permissions, results);
}

NATIVE(void, MainActivity_onDestroy)(JNIEnv *env, jobject self) {
    jobject monitor = get_obj(env, self, "navigation", "Lg/c/c;");
    if (monitor != NULL) call_void(env, monitor, "removeListener", "(Lg/c/b;)V", self);
    call_super_void(env, self, APPCOMPAT, "onDestroy", "()V");
}

NATIVE(void, MainActivity_onBackPressed)(JNIEnv *env, jobject self) {
    jobject drawer = find_view(env, self, "drawer_layout");
    const jint start = 0x00800003;
    if (call_bool(env, drawer, "isDrawerOpen", "(I)Z", start)) {
        call_void(env, drawer, "closeDrawer", "(I)V", start);
    } else if (!is_home(env, current_screen(env, self))) {
        Java_com_garrinor_gtpl_MainActivity_openDrawerItem(env, NULL, self, 0, adapter_item(env, self, 0));
    } else {
        jobject builder = new_obj(env, BUILDER, "(" CTX ")V", self);
        call_obj(env, builder, "setMessage", "(I)L" BUILDER ";", res_id(env, "string", "exit_question"));
        call_obj(env, builder, "setNegativeButton", BUTTON_SIG, res_id(env, "string", "stay"), NULL);
        call_obj(env, builder, "setPositiveButton", BUTTON_SIG, res_id(env, "string", "exit"), NULL);
        jobject dialog = call_obj(env, builder, "show", "()Landroidx/appcompat/app/AlertDialog;");
        jobject exit = call_obj(env, dialog, "getButton", "(I)Landroid/widget/Button;", -1);
        view_on_click(env, exit, with_activity(env, PKG "MainClickListener", self));
    }
}

NATIVE(void, MainActivity_a)(JNIEnv *env, jobject self, jboolean connected) {
    if (!connected) info_dialog(env, self, res_string(env, self, "no_internet"), with_activity(env, PKG "RefreshCallback", self));
}

NATIVE(void, MainActivity_loadAccountCustomer)(JNIEnv *env, jclass cls, jobject activity, jstring account, jboolean clear, jboolean notify) {
    jobject loader = get_obj(env, activity, "dataLoader", "L" CLIENT ";");
    jobject callback = new_obj(env, PKG "MenuListCallback", "(ZL" MAIN ";Z)V", clear, activity, notify);
    task_execute(env, new_obj(env, CLIENT "$AccountTask", "(L" CLIENT ";" STR F1 ")V", loader, account, callback));
}

NATIVE(jobject, MainActivity_getAccountItems)(JNIEnv *env, jclass cls, jobject activity) {
    return get_obj(env, activity, "items", ALIST);
}

NATIVE(void, MainActivity_openProfileOrExit)(JNIEnv *env, jclass cls, jobject activity, jobject view) {
    if (call_int(env, view, "getId", "()I") == res_id(env, "id", "android:button1")) {
        call_void(env, activity, "finish", "()V");
        return;
    }
    jint profile = SCREENS - 3;
    call_void(env, find_view(env, activity, "drawer_layout"), "closeDrawers", "()V");
    Java_com_garrinor_gtpl_MainActivity_openDrawerItem(env, cls, activity, profile, adapter_item(env, activity, profile));
}

NATIVE(void, MainActivity_refreshCurrentScreen)(JNIEnv *env, jclass cls, jobject activity) {
    jobject screen = current_screen(env, activity);
    if (screen == NULL) return;
    if (is_home(env, screen)) {
        call_void(env, screen, "refresh", "()V");
        return;
    }
    jclass type = (*env)->GetObjectClass(env, screen);
    jobject fresh = (*env)->NewObject(env, type, (*env)->GetMethodID(env, type, "<init>", "()V"));
    call_void(env, fresh, "setArguments", "(" BUNDLE ")V", call_obj(env, screen, "getArguments", "()" BUNDLE)); /* the film or offer it shows */
    Java_com_garrinor_gtpl_MainActivity_showFragment(env, activity, fresh);
}

NATIVE(void, MainActivity_onDrawerItemClick)(JNIEnv *env, jclass cls, jobject activity, jobject parent, jobject view, jint position, jlong id) {
    jint row = position - call_int(env, parent, "getHeaderViewsCount", "()I");
    if (row < 0) return;
    jobject menu = adapter_item(env, activity, row);
    call_void(env, find_view(env, activity, "drawer_layout"), "closeDrawers", "()V");
    post(env, activity, new_obj(env, PKG "MainItemRunnable", "(L" MAIN ";ILcom/garrinor/gtpl/model/DrawerItem;)V", activity, row, menu), 250);
}

NATIVE(jint, MainActivity_00024MenuAdapter_getCount)(JNIEnv *env, jobject self) {
    return list_size(env, get_obj(env, self, "menus", ALIST));
}

NATIVE(jobject, MainActivity_00024MenuAdapter_getItem)(JNIEnv *env, jobject self, jint position) {
    return list_get(env, get_obj(env, self, "menus", ALIST), position);
}

NATIVE(jlong, MainActivity_00024MenuAdapter_getItemId)(JNIEnv *env, jobject self, jint position) {
    return position;
}

NATIVE(jobject, MainActivity_00024MenuAdapter_getView)(JNIEnv *env, jobject self, jint position, jobject view, jobject parent) {
    jobject holder;
    if (view == NULL) {
        view = inflate_layout(env, get_obj(env, self, "inflater", INFLATER), "item_menu", parent);
        holder = new_obj(env, MAIN "$MenuAdapter$ViewHolder", "(" ADAPTER VIEW ")V", self, view);
        call_void(env, view, "setTag", "(" OBJ ")V", holder);
    } else {
        holder = call_obj(env, view, "getTag", "()" OBJ);
    }
    jobject menu = Java_com_garrinor_gtpl_MainActivity_00024MenuAdapter_getItem(env, self, position);
    view_set_text(env, get_obj(env, holder, "title", TEXTV), call_obj(env, menu, "getMenuName", "()" STR));
    call_void(env, get_obj(env, holder, "icon", "Landroid/widget/ImageView;"), "setImageResource", "(I)V", res_id(env, "drawable", "ic_menu"));
    jboolean chosen = get_int(env, outer(env, self), "selectedPosition") == position;
    call_void(env, get_obj(env, holder, "layout", "Landroid/widget/LinearLayout;"), "setSelected", "(Z)V", chosen);
    return view;
}

NATIVE(jobject, MainActivity_00024AccountTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    return soap_request(env, outer(env, self), "main", 1, "GetAccounts", "UserName", get_obj(env, app_session(env), "username", STR), NULL, NULL);
}

NATIVE(void, MainActivity_00024AccountTask_onPostExecute)(JNIEnv *env, jobject self, jobject result) {
    jobject activity = outer(env, self);
    if (result == NULL) return;
    jobject items = new_list(env);
    jint count = call_int(env, result, "getPropertyCount", "()I");
    for (jint i = 0; i < count; i++) {
        jobject row = call_obj(env, result, "getProperty", "(I)" OBJ, i);
        jobject item = new_obj(env, "java/util/HashMap", "()V");
        const char *keys[] = {"title", "ACCT_NO"};
        for (int k = 0; k < 2; k++) call_obj(env, item, "put", "(" OBJ OBJ ")" OBJ, jstr(env, keys[k]), row_text(env, row, keys[k]));
        list_add(env, items, item);
        if (i == 0) set_static_obj(env, PKG "utils/AppConfig", "userType", STR, row_text(env, row, "USER_TYPE"));
    }
    set_obj(env, activity, "items", ALIST, items);
    jobject titles = new_list(env);
    jint size = list_size(env, items);
    for (jint i = 0; i < size; i++) list_add(env, titles, call_obj(env, list_get(env, items, i), "get", "(" OBJ ")" OBJ, jstr(env, "title")));
    jobject adapter = new_obj(env, "android/widget/ArrayAdapter", "(" CTX "ILjava/util/List;)V", activity,
                              res_id(env, "layout", "android:simple_spinner_item"), titles);
    call_void(env, adapter, "setDropDownViewResource", "(I)V", res_id(env, "layout", "android:simple_spinner_dropdown_item"));
    call_void(env, find_view(env, activity, "spn_account"), "setAdapter", "(Landroid/widget/SpinnerAdapter;)V", adapter);
}

NATIVE(void, MainActivity_00024ProgressTask_onPreExecute)(JNIEnv *env, jobject self) {
    set_obj(env, self, "progressHud", HUD, show_hud(env, outer(env, self)));
}

NATIVE(jobject, MainActivity_00024ProgressTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    return soap_request(env, outer(env, self), "main", 1, "GetAccount", "AcctNo", (*env)->GetObjectArrayElement(env, params, 0), NULL, NULL);
}

NATIVE(void, MainActivity_00024ProgressTask_onPostExecute)(JNIEnv *env, jobject self, jobject result) {
    jobject activity = outer(env, self);
    dialog_dismiss(env, get_obj(env, self, "progressHud", HUD));
    if (result == NULL || call_int(env, result, "getPropertyCount", "()I") == 0) return;
    jobject row = call_obj(env, result, "getProperty", "(I)" OBJ, 0);
    keep_customer(env, row);
    post(env, activity, with_activity(env, PKG "MainUpdateRunnable", activity), 0);
}

NATIVE(jobject, MainActivity_00024FetchTask_doInBackground)(JNIEnv *env, jobject self, jobjectArray params) {
    return soap_request(env, outer(env, self), "main", 0, "Status", "SessionId", get_obj(env, app_session(env), "sessionId", STR), NULL, NULL);
}

NATIVE(void, MainActivity_00024FetchTask_onPostExecute)(JNIEnv *env, jobject self, jobject result) {
    jobject activity = outer(env, self);
    jstring message = error_message(env, result);
    if (message == NULL || call_bool(env, activity, "isFinishing", "()Z")) return;
    error_dialog(env, activity, message, with_activity(env, PKG "ResetCallback", activity));
}
