/*
 * Stand-in for the native EnergyWise JNI library (libCiscoEnergyWiseJni).
 *
 * The real library is a device maker's and talks to the switches of an EnergyWise
 * domain over the network; neither can be had here. This file implements only the
 * JNI entry points of com.cisco.ewapi.jni.EnergywiseJNI that the driver and its
 * tests reach, over a domain held in memory. The domain is read from the text file
 * that the environment variable EW_DOMAIN_FILE names (by default domain.txt beside
 * this file). Sessions touch no network; set values last for the life of the process.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <stdint.h>
#include <string.h>
#include <time.h>

#ifndef EW_DOMAIN_FILE_DEFAULT
#define EW_DOMAIN_FILE_DEFAULT "stubs/energywise/domain.txt"
#endif

#define FN(name) JNICALL Java_com_cisco_ewapi_jni_EnergywiseJNI_##name

/* Attribute types, numbered as EWAttributeType numbers its constants. */
enum {
    AT_ID = 1, AT_ROLE, AT_DOMAIN, AT_NAME, AT_KEYWORDS, AT_ERROR_STRING, AT_UNITS,
    AT_USAGE, AT_LEVEL, AT_IMPORTANCE, AT_REPLY_TO, AT_NEIGHBOR, AT_DELTA_VECTOR,
    AT_USAGE_CALIBER, AT_USAGE_VECTOR, AT_QUERY_TIMEOUT, AT_RECURRENCE, AT_DEVICE_TYPE,
    AT_USAGE_CATEGORY, AT_VARIABLE_BINARY_DATA, AT_ENDPOINT_CACHE, AT_COUNT
};

enum { CLASS_QUERY = 1, CLASS_AGGREGATE };
enum { ACTION_SET = 1, ACTION_COLLECT, ACTION_SAVE, ACTION_SUM };
enum { CATEGORY_PRODUCER = 1, CATEGORY_METER, CATEGORY_CONSUMER };

static const char *CATEGORY_NAMES[] = { NULL, "producer", "meter", "consumer" };

/* The member attributes of a domain file line, in the order they stand there. */
static const int FILE_COLUMNS[] = {
    AT_ID, AT_DOMAIN, AT_NAME, AT_ROLE, AT_KEYWORDS, AT_UNITS, AT_USAGE, AT_LEVEL,
    AT_IMPORTANCE, AT_DELTA_VECTOR, AT_USAGE_CALIBER, AT_USAGE_VECTOR, AT_DEVICE_TYPE,
    AT_USAGE_CATEGORY, AT_ENDPOINT_CACHE, AT_VARIABLE_BINARY_DATA
};
#define FILE_COLUMN_COUNT (int) (sizeof(FILE_COLUMNS) / sizeof(FILE_COLUMNS[0]))

typedef struct {
    char *name, *address, *mac, *interface_name;
    int capability, is_child;
} neighbor_t;

typedef struct {
    char *cron;
    short level, importance;
} recurrence_t;

typedef struct {
    char *value[AT_COUNT];      /* every attribute as text, numbers in decimal */
    char *from_file[AT_COUNT];  /* what NULL sets an attribute back to */
    neighbor_t *neighbors;
    int neighbor_count;
    recurrence_t *recurrences;
    int recurrence_count;
} member_t;

typedef struct {
    char **items;
    int count;
} list_t;

typedef struct {
    char *value[AT_COUNT];
    member_t *member;           /* NULL for a sum row */
    int next_neighbor, next_recurrence;
} row_t;

typedef struct {
    row_t *rows;
    int row_count, next_row, ack_count;
    char *acks;
} result_t;

typedef struct {
    int action;
    char *domain;
    unsigned short importance;
    int timeout;
    list_t names, roles, keywords, categories;
    list_t set_types, set_values;
    result_t *result;
} query_t;

typedef struct {
    char *host;
    int port;
} session_t;

typedef struct {
    unsigned char id[16];
    unsigned long phy_idx;
} ewid_t;

static member_t *members = NULL;
static int member_count = -1;   /* -1: the domain file is not read yet */

/* ---- helpers ---- */

static char *copy(const char *s) {
    return strdup(s ? s : "");
}

static char *from_java(JNIEnv *env, jstring s) {
    const char *chars;
    char *result;
    if (s == NULL) {
        return NULL;
    }
    chars = (*env)->GetStringUTFChars(env, s, NULL);
    result = strdup(chars);
    (*env)->ReleaseStringUTFChars(env, s, chars);
    return result;
}

static jstring to_java(JNIEnv *env, const char *s) {
    return s ? (*env)->NewStringUTF(env, s) : NULL;
}

static void set_length(JNIEnv *env, jintArray length, int value) {
    jint v = value;
    if (length != NULL && (*env)->GetArrayLength(env, length) > 0) {
        (*env)->SetIntArrayRegion(env, length, 0, 1, &v);
    }
}

static void list_add(list_t *list, const char *item) {
    list->items = realloc(list->items, (list->count + 1) * sizeof(char *));
    list->items[list->count++] = copy(item);
}

static void list_free(list_t *list) {
    int i;
    for (i = 0; i < list->count; i++) {
        free(list->items[i]);
    }
    free(list->items);
}

static int is_number_attribute(int type) {
    return type == AT_UNITS || type == AT_USAGE || type == AT_LEVEL || type == AT_IMPORTANCE;
}

static int is_member_attribute(int type) {
    int i;
    for (i = 0; i < FILE_COLUMN_COUNT; i++) {
        if (FILE_COLUMNS[i] == type) {
            return 1;
        }
    }
    return 0;
}

static int is_number(const char *s) {
    char *end;
    if (s == NULL || *s == '\0') {
        return 0;
    }
    strtol(s, &end, 10);
    return *end == '\0';
}

/* Splits line on '|' in place; returns the number of fields. */
static int split(char *line, char **fields, int max) {
    int n = 0;
    char *p = line;
    while (n < max) {
        fields[n++] = p;
        p = strchr(p, '|');
        if (p == NULL) {
            break;
        }
        *p++ = '\0';
    }
    return n;
}

/* ---- the domain file ---- */

static void load_domain(void) {
    const char *path = getenv("EW_DOMAIN_FILE");
    char line[4096];
    char *fields[32];
    FILE *file;
    member_t *m;
    int n, i;

    if (member_count >= 0) {
        return;
    }
    member_count = 0;
    if (path == NULL || *path == '\0') {
        path = EW_DOMAIN_FILE_DEFAULT;
    }
    file = fopen(path, "r");
    if (file == NULL) {
        fprintf(stderr, "EnergyWise stand-in: cannot read the domain file %s\n", path);
        return;
    }
    while (fgets(line, sizeof(line), file) != NULL) {
        line[strcspn(line, "\r\n")] = '\0';
        if (line[0] == '#' || line[0] == '\0') {
            continue;
        }
        n = split(line, fields, 32);
        m = member_count > 0 ? &members[member_count - 1] : NULL;
        if (strcmp(fields[0], "member") == 0 && n == FILE_COLUMN_COUNT + 1) {
            members = realloc(members, (member_count + 1) * sizeof(member_t));
            m = &members[member_count++];
            memset(m, 0, sizeof(member_t));
            for (i = 0; i < FILE_COLUMN_COUNT; i++) {
                m->value[FILE_COLUMNS[i]] = copy(fields[i + 1]);
                m->from_file[FILE_COLUMNS[i]] = copy(fields[i + 1]);
            }
        } else if (strcmp(fields[0], "recurrence") == 0 && n == 4 && m != NULL) {
            m->recurrences = realloc(m->recurrences, (m->recurrence_count + 1) * sizeof(recurrence_t));
            m->recurrences[m->recurrence_count].cron = copy(fields[1]);
            m->recurrences[m->recurrence_count].level = (short) atoi(fields[2]);
            m->recurrences[m->recurrence_count].importance = (short) atoi(fields[3]);
            m->recurrence_count++;
        } else if (strcmp(fields[0], "neighbor") == 0 && n == 7 && m != NULL) {
            neighbor_t *nb;
            m->neighbors = realloc(m->neighbors, (m->neighbor_count + 1) * sizeof(neighbor_t));
            nb = &m->neighbors[m->neighbor_count++];
            nb->name = copy(fields[1]);
            nb->address = copy(fields[2]);
            nb->mac = copy(fields[3]);
            nb->interface_name = copy(fields[4]);
            nb->capability = atoi(fields[5]);
            nb->is_child = atoi(fields[6]);
        } else {
            fprintf(stderr, "EnergyWise stand-in: line not understood in %s: %s\n", path, fields[0]);
        }
    }
    fclose(file);
}

/* ---- which members answer a query ---- */

static int matches_any(const list_t *list, const char *value) {
    int i;
    if (list->count == 0) {
        return 1;
    }
    for (i = 0; i < list->count; i++) {
        if (strcmp(list->items[i], value) == 0) {
            return 1;
        }
    }
    return 0;
}

static int answers(const query_t *q, const member_t *m) {
    return strcmp(m->value[AT_DOMAIN], q->domain) == 0
        && atoi(m->value[AT_IMPORTANCE]) <= q->importance
        && matches_any(&q->names, m->value[AT_NAME])
        && matches_any(&q->roles, m->value[AT_ROLE])
        && matches_any(&q->categories, m->value[AT_USAGE_CATEGORY])
        && matches_any(&q->keywords, m->value[AT_KEYWORDS]);
}

static void ack(result_t *r, const member_t *m) {
    const char *id = m->value[AT_ID];
    size_t used = r->acks ? strlen(r->acks) : 0;
    r->acks = realloc(r->acks, used + strlen(id) + 2);
    sprintf(r->acks + used, "%s%s", used ? "," : "", id);
    r->ack_count++;
}

static row_t *add_row(result_t *r, member_t *m) {
    row_t *row;
    r->rows = realloc(r->rows, (r->row_count + 1) * sizeof(row_t));
    row = &r->rows[r->row_count++];
    memset(row, 0, sizeof(row_t));
    row->member = m;
    return row;
}

/* Sets the member's attribute; "NULL" puts back the value from the file. */
static void set_attribute(member_t *m, int type, const char *value) {
    free(m->value[type]);
    m->value[type] = copy(strcmp(value, "NULL") == 0 ? m->from_file[type] : value);
}

/* The sum row: the usage summed, every other attribute as the first answering member has it. */
static void add_sum_row(result_t *r, member_t **answering, int count) {
    row_t *row = add_row(r, NULL);
    char number[32];
    int i, j;
    long sum;
    for (i = 0; i < FILE_COLUMN_COUNT; i++) {
        int type = FILE_COLUMNS[i];
        if (type == AT_USAGE) {
            for (sum = 0, j = 0; j < count; j++) {
                sum += atol(answering[j]->value[type]);
            }
            snprintf(number, sizeof(number), "%ld", sum);
            row->value[type] = copy(number);
        } else {
            row->value[type] = copy(count > 0 ? answering[0]->value[type] : is_number_attribute(type) ? "0" : "");
        }
    }
}

static result_t *run(query_t *q) {
    result_t *r = calloc(1, sizeof(result_t));
    member_t **answering = calloc(member_count + 1, sizeof(member_t *));
    int count = 0, i, j;
    row_t *row;

    for (i = 0; i < member_count; i++) {
        if (answers(q, &members[i])) {
            answering[count++] = &members[i];
        }
    }
    for (i = 0; i < count; i++) {
        if (q->action == ACTION_SET) {
            for (j = 0; j < q->set_types.count; j++) {
                set_attribute(answering[i], atoi(q->set_types.items[j]), q->set_values.items[j]);
            }
        } else if (q->action == ACTION_COLLECT) {
            row = add_row(r, answering[i]);
            for (j = 0; j < FILE_COLUMN_COUNT; j++) {
                row->value[FILE_COLUMNS[j]] = copy(answering[i]->value[FILE_COLUMNS[j]]);
            }
        }
        ack(r, answering[i]);
    }
    if (q->action == ACTION_SUM) {
        add_sum_row(r, answering, count);
    }
    free(answering);
    return r;
}

static void release_result(result_t *r) {
    int i, j;
    if (r == NULL) {
        return;
    }
    for (i = 0; i < r->row_count; i++) {
        for (j = 0; j < AT_COUNT; j++) {
            free(r->rows[i].value[j]);
        }
    }
    free(r->rows);
    free(r->acks);
    free(r);
}

/* ---- constants ---- */

JNIEXPORT jint FN(EW_1ATTRIBUTE_1TYPE_1ENERGYWISE_1ID_1get)(JNIEnv *env, jclass cls) { return AT_ID; }
JNIEXPORT jint FN(ENERGYWISE_1USAGE_1CATEGORY_1PRODUCER_1get)(JNIEnv *env, jclass cls) { return CATEGORY_PRODUCER; }
JNIEXPORT jint FN(ENERGYWISE_1USAGE_1CATEGORY_1METER_1get)(JNIEnv *env, jclass cls) { return CATEGORY_METER; }
JNIEXPORT jint FN(ENERGYWISE_1USAGE_1CATEGORY_1CONSUMER_1get)(JNIEnv *env, jclass cls) { return CATEGORY_CONSUMER; }
JNIEXPORT jint FN(EW_1CLASS_1QUERY_1get)(JNIEnv *env, jclass cls) { return CLASS_QUERY; }
JNIEXPORT jint FN(EW_1CLASS_1AGGREGATE_1get)(JNIEnv *env, jclass cls) { return CLASS_AGGREGATE; }
JNIEXPORT jint FN(EW_1ACTION_1QUERY_1SET_1get)(JNIEnv *env, jclass cls) { return ACTION_SET; }
JNIEXPORT jint FN(EW_1ACTION_1QUERY_1COLLECT_1get)(JNIEnv *env, jclass cls) { return ACTION_COLLECT; }
JNIEXPORT jint FN(EW_1ACTION_1QUERY_1SAVE_1get)(JNIEnv *env, jclass cls) { return ACTION_SAVE; }

/* ---- ids, keys and sessions ---- */

JNIEXPORT jlong FN(new_1EWID)(JNIEnv *env, jclass cls) {
    return (jlong) (intptr_t) calloc(1, sizeof(ewid_t));
}

JNIEXPORT void FN(delete_1EWID)(JNIEnv *env, jclass cls, jlong id) {
    free((ewid_t *) (intptr_t) id);
}

JNIEXPORT jint FN(energywise_1utl_1createUuid)(JNIEnv *env, jclass cls, jlong id, jobject id_) {
    static unsigned int counter = 0;
    ewid_t *ewid = (ewid_t *) (intptr_t) id;
    size_t i;
    if (ewid == NULL) {
        return 1;
    }
    srand((unsigned int) time(NULL) ^ (unsigned int) (intptr_t) ewid ^ ++counter);
    for (i = 0; i < sizeof(ewid->id); i++) {
        ewid->id[i] = (unsigned char) (rand() & 0xff);
    }
    return 0;
}

/* Each key element mixes every byte of the secret and of the id (FNV-1a). */
JNIEXPORT jint FN(energywise_1utl_1composeKey)(JNIEnv *env, jclass cls, jstring secret, jint secret_len,
        jlong id, jobject id_, jshortArray key, jint key_len) {
    ewid_t *ewid = (ewid_t *) (intptr_t) id;
    char *text = from_java(env, secret);
    jshort element;
    unsigned int hash;
    int i, j;
    if (text == NULL || ewid == NULL || key == NULL || key_len > (*env)->GetArrayLength(env, key)) {
        free(text);
        return 1;
    }
    for (i = 0; i < key_len; i++) {
        hash = 2166136261u ^ (unsigned int) i;
        for (j = 0; j < secret_len && text[j] != '\0'; j++) {
            hash = (hash ^ (unsigned char) text[j]) * 16777619u;
        }
        for (j = 0; j < (int) sizeof(ewid->id); j++) {
            hash = (hash ^ ewid->id[j]) * 16777619u;
        }
        element = (jshort) (hash & 0xff);
        (*env)->SetShortArrayRegion(env, key, i, 1, &element);
    }
    free(text);
    return 0;
}

JNIEXPORT jlong FN(energywise_1createSession)(JNIEnv *env, jclass cls, jstring host, jint port,
        jstring local, jlong id, jobject id_, jshortArray key, jint key_len) {
    session_t *session;
    if (port <= 0 || host == NULL || id == 0) {
        return 0;
    }
    session = calloc(1, sizeof(session_t));
    session->host = from_java(env, host);
    session->port = port;
    return (jlong) (intptr_t) session;
}

JNIEXPORT void FN(energywise_1closeSession)(JNIEnv *env, jclass cls, jlong s) {
    session_t *session = (session_t *) (intptr_t) s;
    if (session != NULL) {
        free(session->host);
        free(session);
    }
}

/* ---- queries ---- */

static jlong new_query(JNIEnv *env, int action, jstring domain, jshort importance) {
    query_t *q = calloc(1, sizeof(query_t));
    char *text = from_java(env, domain);
    q->action = action;
    q->domain = copy(text);
    q->importance = (unsigned short) importance;
    free(text);
    return (jlong) (intptr_t) q;
}

JNIEXPORT jlong FN(energywise_1createQuery)(JNIEnv *env, jclass cls, jint ew_class, jint action,
        jstring domain, jshort importance) {
    if (ew_class != CLASS_QUERY || action < ACTION_SET || action > ACTION_SAVE) {
        return 0;
    }
    return new_query(env, action, domain, importance);
}

JNIEXPORT jlong FN(energywise_1createSetQuery)(JNIEnv *env, jclass cls, jstring domain, jshort importance) {
    return new_query(env, ACTION_SET, domain, importance);
}

JNIEXPORT jlong FN(energywise_1createCollectQuery)(JNIEnv *env, jclass cls, jstring domain, jshort importance) {
    return new_query(env, ACTION_COLLECT, domain, importance);
}

JNIEXPORT jlong FN(energywise_1createSumQuery)(JNIEnv *env, jclass cls, jstring domain, jshort importance) {
    return new_query(env, ACTION_SUM, domain, importance);
}

JNIEXPORT jint FN(energywise_1addGetAttribute)(JNIEnv *env, jclass cls, jlong query, jint type) {
    return (query != 0 && (is_member_attribute(type) || type == AT_NEIGHBOR || type == AT_RECURRENCE)) ? 0 : 1;
}

JNIEXPORT jint FN(energywise_1addQualifierAsInt)(JNIEnv *env, jclass cls, jlong query, jint type, jint value) {
    query_t *q = (query_t *) (intptr_t) query;
    if (q == NULL || type != AT_QUERY_TIMEOUT || value < 1 || value > 180) {
        return 1;
    }
    q->timeout = value;
    return 0;
}

static jint add_qualifier(JNIEnv *env, jlong query, list_t *(*which)(query_t *), jstring value) {
    query_t *q = (query_t *) (intptr_t) query;
    char *text = from_java(env, value);
    if (q == NULL || text == NULL) {
        free(text);
        return 1;
    }
    list_add(which(q), text);
    free(text);
    return 0;
}

static list_t *names_of(query_t *q) { return &q->names; }
static list_t *roles_of(query_t *q) { return &q->roles; }
static list_t *keywords_of(query_t *q) { return &q->keywords; }

JNIEXPORT jint FN(energywise_1addNameQualifier)(JNIEnv *env, jclass cls, jlong query, jstring name) {
    return add_qualifier(env, query, names_of, name);
}

JNIEXPORT jint FN(energywise_1addRoleQualifier)(JNIEnv *env, jclass cls, jlong query, jstring role) {
    return add_qualifier(env, query, roles_of, role);
}

JNIEXPORT jint FN(energywise_1addKeyQualifier)(JNIEnv *env, jclass cls, jlong query, jstring keys) {
    return add_qualifier(env, query, keywords_of, keys);
}

JNIEXPORT jint FN(energywise_1addCategoryQualifier)(JNIEnv *env, jclass cls, jlong query, jint category) {
    query_t *q = (query_t *) (intptr_t) query;
    if (q == NULL || category < CATEGORY_PRODUCER || category > CATEGORY_CONSUMER) {
        return 1;
    }
    list_add(&q->categories, CATEGORY_NAMES[category]);
    return 0;
}

JNIEXPORT jint FN(energywise_1addSetAttributeAsString)(JNIEnv *env, jclass cls, jlong query, jint type, jstring value) {
    query_t *q = (query_t *) (intptr_t) query;
    char *text = from_java(env, value);
    char number[16];
    int ok = q != NULL && text != NULL && is_member_attribute(type)
        && (!is_number_attribute(type) || is_number(text) || strcmp(text, "NULL") == 0);
    if (ok) {
        snprintf(number, sizeof(number), "%d", type);
        list_add(&q->set_types, number);
        list_add(&q->set_values, text);
    }
    free(text);
    return ok ? 0 : 1;
}

JNIEXPORT jint FN(energywise_1execQuery)(JNIEnv *env, jclass cls, jlong session, jlong query) {
    query_t *q = (query_t *) (intptr_t) query;
    if (session == 0 || q == NULL) {
        return 1;
    }
    load_domain();
    release_result(q->result);
    q->result = run(q);
    return 0;
}

/* Hands the result of the last run over to the caller, who releases it. */
JNIEXPORT jlong FN(energywise_1queryResults)(JNIEnv *env, jclass cls, jlong session, jlong query) {
    query_t *q = (query_t *) (intptr_t) query;
    result_t *r;
    if (session == 0 || q == NULL || q->result == NULL) {
        return 0;
    }
    r = q->result;
    q->result = NULL;
    return (jlong) (intptr_t) r;
}

JNIEXPORT void FN(energywise_1releaseQuery)(JNIEnv *env, jclass cls, jlong query) {
    query_t *q = (query_t *) (intptr_t) query;
    if (q == NULL) {
        return;
    }
    free(q->domain);
    list_free(&q->names);
    list_free(&q->roles);
    list_free(&q->keywords);
    list_free(&q->categories);
    list_free(&q->set_types);
    list_free(&q->set_values);
    release_result(q->result);
    free(q);
}

/* ---- results ---- */

JNIEXPORT jlong FN(energywise_1getNextRow)(JNIEnv *env, jclass cls, jlong result) {
    result_t *r = (result_t *) (intptr_t) result;
    if (r == NULL || r->next_row >= r->row_count) {
        return 0;
    }
    return (jlong) (intptr_t) &r->rows[r->next_row++];
}

JNIEXPORT jstring FN(energywise_1getAttributeFromRowAsString)(JNIEnv *env, jclass cls, jlong r, jint type, jintArray length) {
    row_t *row = (row_t *) (intptr_t) r;
    const char *value = (row != NULL && type > 0 && type < AT_COUNT) ? row->value[type] : NULL;
    set_length(env, length, value ? (int) strlen(value) : 0);
    return to_java(env, value);
}

JNIEXPORT jint FN(energywise_1getAttributeFromRowAsInt)(JNIEnv *env, jclass cls, jlong r, jint type, jintArray length) {
    row_t *row = (row_t *) (intptr_t) r;
    int number = (row != NULL && is_number_attribute(type)) ? atoi(row->value[type]) : 0;
    set_length(env, length, (int) sizeof(jint));
    return number;
}

/* The index of a row's next record, or -1 once all are handed out; the next call starts over. */
static int next_record(int *cursor, int count) {
    if (*cursor >= count) {
        *cursor = 0;
        return -1;
    }
    return (*cursor)++;
}

/* Each of the row's neighbors in turn, then 0. */
JNIEXPORT jlong FN(energywise_1getNeighborFromRow)(JNIEnv *env, jclass cls, jlong r, jintArray length) {
    row_t *row = (row_t *) (intptr_t) r;
    int i = (row != NULL && row->member != NULL) ? next_record(&row->next_neighbor, row->member->neighbor_count) : -1;
    set_length(env, length, i < 0 ? 0 : (int) sizeof(neighbor_t));
    return i < 0 ? 0 : (jlong) (intptr_t) &row->member->neighbors[i];
}

/* Each of the row's recurrences in turn, then 0. */
JNIEXPORT jlong FN(energywise_1getRecurrenceFromRow)(JNIEnv *env, jclass cls, jlong r, jintArray length) {
    row_t *row = (row_t *) (intptr_t) r;
    int i = (row != NULL && row->member != NULL) ? next_record(&row->next_recurrence, row->member->recurrence_count) : -1;
    set_length(env, length, i < 0 ? 0 : (int) sizeof(recurrence_t));
    return i < 0 ? 0 : (jlong) (intptr_t) &row->member->recurrences[i];
}

JNIEXPORT jint FN(energywise_1getAckCount)(JNIEnv *env, jclass cls, jlong result) {
    result_t *r = (result_t *) (intptr_t) result;
    return r ? r->ack_count : 0;
}

JNIEXPORT jstring FN(energywise_1getAcksAsString)(JNIEnv *env, jclass cls, jlong result, jintArray length) {
    result_t *r = (result_t *) (intptr_t) result;
    const char *acks = (r && r->acks) ? r->acks : "";
    set_length(env, length, (int) strlen(acks));
    return to_java(env, acks);
}

JNIEXPORT void FN(energywise_1releaseResult)(JNIEnv *env, jclass cls, jlong result) {
    release_result((result_t *) (intptr_t) result);
}

/* ---- neighbors and recurrences ---- */

#define NEIGHBOR(p) ((neighbor_t *) (intptr_t) (p))
#define RECURRENCE(p) ((recurrence_t *) (intptr_t) (p))

JNIEXPORT jstring FN(EWNeighbor_1name_1get)(JNIEnv *env, jclass cls, jlong n, jobject n_) {
    return n ? to_java(env, NEIGHBOR(n)->name) : NULL;
}

JNIEXPORT jint FN(EWNeighbor_1is_1child_1get)(JNIEnv *env, jclass cls, jlong n, jobject n_) {
    return n ? NEIGHBOR(n)->is_child : 0;
}

JNIEXPORT jstring FN(EWNeighbor_1connected_1interface_1name_1get)(JNIEnv *env, jclass cls, jlong n, jobject n_) {
    return n ? to_java(env, NEIGHBOR(n)->interface_name) : NULL;
}

JNIEXPORT jint FN(EWNeighbor_1device_1capability_1code_1get)(JNIEnv *env, jclass cls, jlong n, jobject n_) {
    return n ? NEIGHBOR(n)->capability : 0;
}

JNIEXPORT jstring FN(energywise_1getNeighborMacAddress)(JNIEnv *env, jclass cls, jlong n, jobject n_) {
    return n ? to_java(env, NEIGHBOR(n)->mac) : NULL;
}

JNIEXPORT jstring FN(energywise_1getNeighborAddress)(JNIEnv *env, jclass cls, jlong n, jobject n_) {
    return n ? to_java(env, NEIGHBOR(n)->address) : NULL;
}

JNIEXPORT jstring FN(EWRecurrence_1cron_1get)(JNIEnv *env, jclass cls, jlong r, jobject r_) {
    return r ? to_java(env, RECURRENCE(r)->cron) : NULL;
}

JNIEXPORT jshort FN(EWRecurrence_1level_1get)(JNIEnv *env, jclass cls, jlong r, jobject r_) {
    return r ? RECURRENCE(r)->level : 0;
}

JNIEXPORT jshort FN(EWRecurrence_1importance_1get)(JNIEnv *env, jclass cls, jlong r, jobject r_) {
    return r ? RECURRENCE(r)->importance : 0;
}
