/* MyFirebaseMessagingService: a push data message (title, description, optional image URL) becomes a ... */
#include "../jni_util.h"
#include "com_garrinor_gtpl_notification_MyFirebaseMessagingService.h"

#define APP_CONFIG "com/garrinor/gtpl/utils/AppConfig"
#define BUILDER "androidx/core/app/NotificationCompat$Builder"
#define SETTER(arg) "(" arg ")L" BUILDER ";"
#define BITMAP "Landroid/graphics/Bitmap;"
#define TASK "Lcom/google/android/gms/tasks/Task;"
#define LISTENER "com/garrinor/gtpl/notification/NotificationCompleteListener"
#define FLAG_ONE_SHOT_IMMUTABLE 0x44000000
#define FLAG_ACTIVITY_CLEAR_TOP 0x04000000
#define IMPORTANCE_HIGH 4

static jobject picture(JNIEnv *env, jstring image_url) {
    jobject url = new_obj(env, "java/net/URL", "(" STR ")V", service_url(env, image_url));
    jobject connection = check_exception(env) ? NULL : call_obj(env, url, "openConnection", "()Ljava/net/URLConnection;");
    jobject in = connection == NULL || check_exception(env) ? NULL : call_obj(env, connection, "getInputStream", "()Ljava/io/InputStream;");
    if (in == NULL || check_exception(env)) return NULL;
    jobject bitmap = call_static_obj(env, "android/graphics/BitmapFactory", "decodeStream", "(Ljava/io/InputStream;)" BITMAP, in);
    call_void(env, in, "close", "()V");
    check_exception(env);
    return bitmap;
}

static void show(JNIEnv *env, jobject self, jstring title, jstring description, jstring image_url) {
    jobject intent = new_intent(env, self, "com/garrinor/gtpl/SplashScreen");
    call_obj(env, intent, "addFlags", "(I)" INTENT, FLAG_ACTIVITY_CLEAR_TOP);
    jobject pending = call_static_obj(env, "android/app/PendingIntent", "getActivity", "(" CTX "I" INTENT "I)Landroid/app/PendingIntent;",
                                      self, 0, intent, FLAG_ONE_SHOT_IMMUTABLE);
    set_obj(env, self, "pendingIntent", "Landroid/app/PendingIntent;", pending);

    jobject manager = call_obj(env, self, "getSystemService", "(" STR ")" OBJ, jstr(env, "notification"));
    jstring channel = jstr(env, "gtpl_notice"), name = res_string(env, self, "notice_channel");
    call_void(env, manager, "createNotificationChannel", "(Landroid/app/NotificationChannel;)V",
              new_obj(env, "android/app/NotificationChannel", "(" STR CHARS "I)V", channel, name, IMPORTANCE_HIGH));
    jobject builder = new_obj(env, BUILDER, "(" CTX STR ")V", self, channel);
    call_obj(env, builder, "setSmallIcon", SETTER("I"), res_id(env, "drawable", "ic_launcher"));
    call_obj(env, builder, "setContentTitle", SETTER(CHARS), title);
    call_obj(env, builder, "setContentText", SETTER(CHARS), description);
    call_obj(env, builder, "setAutoCancel", SETTER("Z"), JNI_TRUE);
    call_obj(env, builder, "setContentIntent", SETTER("Landroid/app/PendingIntent;"), pending);
    jobject bitmap = image_url != NULL && (*env)->GetStringLength(env, image_url) > 0 ? picture(env, image_url) : NULL;
    if (bitmap != NULL) {
        call_obj(env, builder, "setLargeIcon", SETTER(BITMAP), bitmap);
        jobject style = new_obj(env, "androidx/core/app/NotificationCompat$BigPictureStyle", "()V");
        call_obj(env, style, "bigPicture", "(" BITMAP ")Landroidx/core/app/NotificationCompat$BigPictureStyle;", bitmap);
        call_obj(env, builder, "setStyle", SETTER("Landroidx/core/app/NotificationCompat$Style;"), style);
    }
    jint id = call_int(env, call_static_obj(env, "java/util/Objects", "toString", "(" OBJ ")" STR, title), "hashCode", "()I");
    call_void(env, manager, "notify", "(ILandroid/app/Notification;)V", id, call_obj(env, builder, "build", "()Landroid/app/Notification;"));
}

static jstring data(JNIEnv *env, jobject params, const char *key) {
    return call_obj(env, params, "get", "(" OBJ ")" OBJ, jstr(env, key));
}

NATIVE(void, notification_MyFirebaseMessagingService_onMessageReceived)(JNIEnv *env, jobject self, jobject message) {
    jobject params = call_obj(env, message, "getData", "()Ljava/util/Map;");
    set_obj(env, self, "params", "Ljava/util/Map;", params);
    if (call_bool(env, params, "isEmpty", "()Z")) return;
    show(env, self, data(env, params, "title"), data(env, params, "description"), data(env, params, "image"));
}

static void keep_token(JNIEnv *env, jstring token) {
    set_obj(env, app_session(env), "token", STR, token);
}

NATIVE(void, notification_MyFirebaseMessagingService_onNewToken)(JNIEnv *env, jobject self, jstring token) {
    call_super_void(env, self, "com/google/firebase/messaging/FirebaseMessagingService", "onNewToken", "(" STR ")V", token);
    keep_token(env, token);
    jobject editor = call_obj(env, session_prefs(env, self), "edit", "()Landroid/content/SharedPreferences$Editor;");
    call_obj(env, editor, "putString", "(" STR STR ")Landroid/content/SharedPreferences$Editor;",
             get_static_obj(env, APP_CONFIG, "tokenKey", STR), token);
    call_void(env, editor, "apply", "()V");
    if (call_static_bool(env, APP_CONFIG, "isLoggedIn", "()Z"))
        soap_request(env, self, "token", 0, "UpdateToken", "UserName", call_obj(env, app_session(env), "getUsername", "()" STR), "Token", token);
    jobject apps = call_static_obj(env, "com/google/firebase/FirebaseApp", "getApps", "(" CTX ")Ljava/util/List;", self);
    if (call_bool(env, apps, "isEmpty", "()Z")) return;
    jobject messaging = call_static_obj(env, "com/google/firebase/messaging/FirebaseMessaging", "getInstance",
                                        "()Lcom/google/firebase/messaging/FirebaseMessaging;");
    call_obj(env, call_obj(env, messaging, "getToken", "()" TASK), "addOnCompleteListener",
             "(Lcom/google/android/gms/tasks/OnCompleteListener;)" TASK, get_static_obj(env, LISTENER, "instance", "L" LISTENER ";"));
}

NATIVE(void, notification_MyFirebaseMessagingService_onTokenComplete)(JNIEnv *env, jclass cls, jobject task) {
    if (call_bool(env, task, "isSuccessful", "()Z")) keep_token(env, call_obj(env, task, "getResult", "()" OBJ));
}
