/* DownloadStartListener: a download started on the OTT page. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_screens_DownloadStartListener.h"

#define OTT "com/garrinor/gtpl/screens/OTTSubscription"

NATIVE(void, screens_DownloadStartListener_onDownloadStart)(JNIEnv *env, jobject self, jstring link, jstring agent,
                                                                                         jstring disposition, jstring type, jlong length) {
    call_static_void(env, OTT, "openDownload", "(L" OTT ";" STR STR STR STR "J)V",
                     get_obj(env, self, "subscription", "L" OTT ";"), link, agent, disposition, type, length);
}
