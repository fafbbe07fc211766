/* ScheduleEntry: one ticket row of the ticket screens. */
#include "../jni_util.h"
#include "com_garrinor_gtpl_model_ScheduleEntry.h"

static const char *fields[][2] = {{"ticketNo", "TICKET_NO"}, {"status", "STATUS"}, {"nature", "NATURE"},
                                  {"comments", "COMMENTS"}, {"category", "CATEGORY"}, {"ticketDate", "TICKET_DATE"}};

static jstring field(JNIEnv *env, jobject self, int i) {
    return get_obj(env, self, fields[i][0], STR);
}

NATIVE(jstring, model_ScheduleEntry_getTicketNo)(JNIEnv *env, jobject self) { return field(env, self, 0); }
NATIVE(jstring, model_ScheduleEntry_getStatus)(JNIEnv *env, jobject self) { return field(env, self, 1); }
NATIVE(jstring, model_ScheduleEntry_getNature)(JNIEnv *env, jobject self) { return field(env, self, 2); }
NATIVE(jstring, model_ScheduleEntry_getComments)(JNIEnv *env, jobject self) { return field(env, self, 3); }
NATIVE(jstring, model_ScheduleEntry_getCategory)(JNIEnv *env, jobject self) { return field(env, self, 4); }
NATIVE(jstring, model_ScheduleEntry_getTicketDate)(JNIEnv *env, jobject self) { return field(env, self, 5); }

NATIVE(void, model_ScheduleEntry_readRow)(JNIEnv *env, jobject self, jobject ticket) {
    for (int i = 0; i < 6; i++) set_obj(env, self, fields[i][0], STR, row_text(env, ticket, fields[i][1]));
}
