/* MyFirebaseMessagingService: a push data message (title, description, optional image URL) becomes a ... */
#include "../jni_util.h"
#include "com_garrinor_gtpl_notification_MyFirebaseMessagingService.h"

#define APP_CONFIG "com/garrinor/gtpl/utils/AppConfig"
#define BUILDER "androidx/core/app/NotificationCompat$Builder"
#define TASK "Lcom/google/android/gms/tasks/Task;"
#define J2 "k/a/e/j_2"
#define CHANNEL "gtpl_notice"
#define FLAG_ONE_SHOT_IMMUTABLE 0x44000000
#define FLAG_ACTIVITY_CLEAR_TOP 0x04000000
#define IMPORTANCE_HIGH 4

NATIVE(jobject, notification_MyFirebaseMessagingService_m)(JNIEnv *env, jobject self, jstring image_url) {
    jobject url = new_obj(env, "java/net/URL", "(" STR ")V", service_url(env, image_url));
    jobject connection = check_exception(env) ? NULL : call_obj(env, url, "openConnection", "()Ljava/net/URLConnection;");
    jobject in = connection == NULL || check_exception(env) ? NULL : call_obj(env, connection, "getInputStream", "()Ljava/io/InputStream;");
    if (in == NULL || check_exception(env)) return NULL;
    jobject bitmap = call_static_obj(env, "android/graphics/BitmapFactory", "decodeStream", "(Ljava/io/InputStream;)Landroid/graphics/Bitmap;", in);
    call_void(env, in, "close", "()V");
    check_exception(env);
    return bitmap;
}

NATIVE(void, notification_MyFirebaseMessagingService_p)(JNIEnv *env, jobject self, jstring title, jstring description, jstring image_url) {
    jobject intent = new_obj(env, "android/content/Intent", "(" CTX "Ljava/lang/Class;)V", self,
                             (*env)->FindClass(env, "com/garrinor/gtpl/SplashScreen"));
    call_obj(env, intent, "addFlags", "(I)" INTENT, FLAG_ACTIVITY_CLEAR_TOP);
    jobject pending = call_static_obj(env, "android/app/PendingIntent", "getActivity",
                                      "(" CTX "I" INTENT "I)Landroid/app/PendingIntent;",
                                      self, 0, intent, FLAG_ONE_SHOT_IMMUTABLE);
    set_obj(env, self, "pendingIntent", "Landroid/app/PendingIntent;", pending);

    jobject manager = call_obj(env, self, "getSystemService", "(" STR ")" OBJ, jstr(env, "notification"));
    jstring channel = jstr(env, CHANNEL);
    jstring channel_name = res_string(env, self, "notice_channel");
    call_void(env, manager, "createNotificationChannel", "(Landroid/app/NotificationChannel;)V",
              new_obj(env, "android/app/NotificationChannel", "(" STR CHARS "I)V", channel, channel_name, IMPORTANCE_HIGH));
    jobject builder = new_obj(env, BUILDER, "(" CTX STR ")V", self, channel);
    call_obj(env, builder, "setSmallIcon", "(I)L" BUILDER ";", res_id(env, "drawable", "ic_launcher"));
    call_obj(env, builder, "setContentTitle", "(" CHARS ")L" BUILDER ";", title);
    call_obj(env, builder, "setContentText", "(" CHARS ")L" BUILDER ";", description);
    call_obj(env, builder, "setAutoCancel", "(Z)L" BUILDER ";", JNI_TRUE);
    call_obj(env, builder, "setContentIntent", "(Landroid/app/PendingIntent;)L" BUILDER ";", pending);
    jobject picture = image_url != NULL && (*env)->GetStringLength(env, image_url) > 0
        ? Java_com_garrinor_gtpl_notification_MyFirebaseMessagingService_m(env, self, image_url) : NULL;
    if (picture != NULL) {
        call_obj(env, builder, "setLargeIcon", "(Landroid/graphics/Bitmap;)L" BUILDER ";", picture);
        jobject style = new_obj(env, "androidx/core/app/NotificationCompat$BigPictureStyle", "()V");
        call_obj(env, style, "bigPicture", "(Landroid/graphics/Bitmap;)Landroidx/core/app/NotificationCompat$BigPictureStyle;", picture);
        call_obj(env, builder, "setStyle", "(Landroidx/core/app/NotificationCompat$Style;)L" BUILDER ";", style);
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
    Java_com_garrinor_gtpl_notification_MyFirebaseMessagingService_p(env, self, data(env, params, "title"), data(env, params, "description"),
                                                                     data(env, params, "image"));
}

static void keep_token(JNIEnv *env, jstring token) {
    jobject session = call_static_obj(env, APP_CONFIG, "g", "()Lcom/garrinor/gtpl/model/Session;");
    set_obj(env, session, "token", STR, token);
}

NATIVE(void, notification_MyFirebaseMessagingService_onNewToken)(JNIEnv *env, jobject self, jstring token) {
    call_super_void(env, self, "com/google/firebase/messaging/FirebaseMessagingService", "onNewToken", "(" STR ")V", token);
    keep_token(env, token);
    jobject prefs = call_obj(env, self, "getSharedPreferences", "(" STR "I)Landroid/content/SharedPreferences;", jstr(env, "session"), 0);
    jobject editor = call_obj(env, prefs, "edit", "()Landroid/content/SharedPreferences$Editor;");
    call_obj(env, editor, "putString", "(" STR STR ")Landroid/content/SharedPreferences$Editor;",
             get_static_obj(env, APP_CONFIG, "tokenKey", STR), token);
    call_void(env, editor, "apply", "()V");
    if (call_static_bool(env, APP_CONFIG, "c", "()Z")) {
        jobject body = new_obj(env, J2, "(" STR STR ")V", jstr(env, "http://tempuri.org/"), jstr(env, "UpdateToken"));
        jobject session = call_static_obj(env, APP_CONFIG, "g", "()Lcom/garrinor/gtpl/model/Session;");
        call_obj(env, body, "addProperty", "(" STR OBJ ")L" J2 ";", jstr(env, "UserName"), call_obj(env, session, "b", "()" STR));
        call_obj(env, body, "addProperty", "(" STR OBJ ")L" J2 ";", jstr(env, "Token"), token);
        jobject manager = new_obj(env, "com/garrinor/gtpl/network/NetworkManager", "(" CTX ")V", self);
        call_obj(env, manager, "n", "(" STR "L" J2 ";" STR ")" STR, jstr(env, "UpdateToken"), body, jstr(env, "token"));
    }
    jobject apps = call_static_obj(env, "com/google/firebase/FirebaseApp", "getApps", "(" CTX ")Ljava/util/List;", self);
    if (call_bool(env, apps, "isEmpty", "()Z")) return;
    jobject messaging = call_static_obj(env, "com/google/firebase/messaging/FirebaseMessaging", "getInstance",
                                        "()Lcom/google/firebase/messaging/FirebaseMessaging;");
    call_obj(env, call_obj(env, messaging, "getToken", "()" TASK), "addOnCompleteListener",
             "(Lcom/google/android/gms/tasks/OnCompleteListener;)" TASK,
             get_static_obj(env, "com/garrinor/gtpl/notification/NotificationCompleteListener", "instance",
                            "Lcom/garrinor/gtpl/notification/NotificationCompleteListener;"));
}

NATIVE(void, notification_MyFirebaseMessagingService_o)(JNIEnv *env, jclass cls, jobject task) {
    if (!call_bool(env, task, "isSuccessful", "()Z")) return;
    keep_token(env, call_obj(env, task, "getResult", "()" OBJ));
}

NATIVE(void, notification_MyFirebaseMessagingService_n)(JNIEnv *env, jclass cls, jobject task) {
    Java_com_garrinor_gtpl_notification_MyFirebaseMessagingService_o(env, cls, task);
}
