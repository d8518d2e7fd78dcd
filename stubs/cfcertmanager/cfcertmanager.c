/*
 * Stand-in for the native library "cfcertmanager" behind the native methods of
 * io.codef.cfcertmanager.CFCertManager, which cannot be had. Built on Debian's OpenSSL by the Maven
 * build into target/native/libcfcertmanager.so. It converts a DER certificate plus an encrypted
 * PKCS#8 private key to PKCS#12 and back (files or Base64 text), and reads a certificate's RFC2253
 * name, serial number, validity and first policy OID. A non-empty pfxPwBuffer (up to its first NUL
 * byte) stands for the PFX password of the Ex forms. Failures give false, "" or 0.
 */
#define _DEFAULT_SOURCE
#include <ctype.h>
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <openssl/err.h>
#include <openssl/pem.h>
#include <openssl/pkcs12.h>
#include <openssl/x509v3.h>

#define FN(name) JNICALL Java_io_codef_cfcertmanager_CFCertManager_##name

/* the C strings taken from Java for one call, freed together */
typedef struct { char *s[8]; int n; } args_t;

static char *keep(args_t *a, char *s) { return a->s[a->n++] = s; }

static char *arg(args_t *a, JNIEnv *env, jstring s) {
    if (!s) return NULL;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    char *copy = strdup(c);
    (*env)->ReleaseStringUTFChars(env, s, c);
    return keep(a, copy);
}

static char *password(args_t *a, JNIEnv *env, jstring s, jbyteArray buffer) {
    jsize n = buffer ? (*env)->GetArrayLength(env, buffer) : 0;
    char *pw = calloc(n + 1, 1);
    if (n) (*env)->GetByteArrayRegion(env, buffer, 0, n, (jbyte *) pw);
    if (*pw) return keep(a, pw);
    free(pw);
    return arg(a, env, s);
}

static void done(args_t *a) {
    while (a->n) free(a->s[--a->n]);
    ERR_clear_error();
}

static BIO *unbase64(const char *text) {
    size_t n = strlen(text), len = 0;
    char *clean = malloc(n + 1);
    for (size_t i = 0; i < n; i++) if (!isspace((unsigned char) text[i])) clean[len++] = text[i];
    unsigned char *raw = malloc(len / 4 * 3 + 1);
    int size = len % 4 ? -1 : EVP_DecodeBlock(raw, (unsigned char *) clean, (int) len);
    if (size > 0 && clean[len - 1] == '=') size -= clean[len - 2] == '=' ? 2 : 1;
    BIO *bio = size < 0 ? NULL : BIO_new(BIO_s_mem());
    if (bio) BIO_write(bio, raw, size);
    free(clean);
    free(raw);
    return bio;
}

/* a file path, or Base64 text when base64 is set */
static BIO *in(JNIEnv *env, jstring s, int base64) {
    if (!s) return NULL;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    BIO *bio = base64 ? unbase64(c) : BIO_new_file(c, "rb");
    (*env)->ReleaseStringUTFChars(env, s, c);
    return bio;
}

static char *base64(BIO *mem) {
    char *data;
    long len = BIO_get_mem_data(mem, &data);
    char *text = malloc(4 * ((len + 2) / 3) + 1);
    text[EVP_EncodeBlock((unsigned char *) text, (unsigned char *) data, (int) len)] = 0;
    return text;
}

static int save(BIO *mem, const char *path) {
    char *data;
    long len = BIO_get_mem_data(mem, &data);
    BIO *file = path ? BIO_new_file(path, "wb") : NULL;
    int ok = file && BIO_write(file, data, (int) len) == len;
    BIO_free(file);
    return ok;
}

/* DER certificate + encrypted PKCS#8 key to PKCS#12 in out; frees der and key */
static int der2pfx(BIO *der, BIO *key, const char *keyPw, const char *pfxPw, BIO *out) {
    X509 *cert = der ? d2i_X509_bio(der, NULL) : NULL;
    EVP_PKEY *pkey = key && keyPw ? d2i_PKCS8PrivateKey_bio(key, NULL, NULL, (void *) keyPw) : NULL;
    PKCS12 *p12 = cert && pkey && pfxPw ? PKCS12_create(pfxPw, NULL, pkey, cert, NULL, 0, 0, 0, 0, 0) : NULL;
    int ok = p12 && i2d_PKCS12_bio(out, p12);
    PKCS12_free(p12);
    EVP_PKEY_free(pkey);
    X509_free(cert);
    BIO_free(der);
    BIO_free(key);
    return ok;
}

/* PKCS#12 to DER certificate in der and PKCS#8 key encrypted under newPw in key; frees pfx */
static int pfx2der(BIO *pfx, const char *pfxPw, const char *newPw, BIO *der, BIO *key) {
    PKCS12 *p12 = pfx ? d2i_PKCS12_bio(pfx, NULL) : NULL;
    EVP_PKEY *pkey = NULL;
    X509 *cert = NULL;
    int ok = p12 && pfxPw && newPw && PKCS12_parse(p12, pfxPw, &pkey, &cert, NULL) && pkey && cert
        && i2d_X509_bio(der, cert)
        && i2d_PKCS8PrivateKey_bio(key, pkey, EVP_aes_256_cbc(), (char *) newPw, (int) strlen(newPw), NULL, NULL);
    EVP_PKEY_free(pkey);
    X509_free(cert);
    PKCS12_free(p12);
    BIO_free(pfx);
    return ok;
}

JNIEXPORT void FN(initialization)(JNIEnv *env, jobject self, jobject context) {
    /* nothing to set up: OpenSSL 3 initializes itself */
}

JNIEXPORT jboolean FN(der2PfxEx)(JNIEnv *env, jobject self, jstring derPath, jstring keyPath, jstring keyPw,
                                 jstring pfxPath, jstring pfxPw, jbyteArray buffer) {
    args_t a = {0};
    BIO *out = BIO_new(BIO_s_mem());
    int ok = der2pfx(in(env, derPath, 0), in(env, keyPath, 0), arg(&a, env, keyPw), password(&a, env, pfxPw, buffer), out)
        && save(out, arg(&a, env, pfxPath));
    BIO_free(out);
    done(&a);
    return ok;
}

JNIEXPORT jboolean FN(der2Pfx)(JNIEnv *env, jobject self, jstring derPath, jstring keyPath, jstring keyPw,
                               jstring pfxPath, jstring pfxPw) {
    return Java_io_codef_cfcertmanager_CFCertManager_der2PfxEx(env, self, derPath, keyPath, keyPw, pfxPath, pfxPw, NULL);
}

JNIEXPORT jstring FN(der2PfxByBase64Ex)(JNIEnv *env, jobject self, jstring derBase64, jstring keyBase64, jstring keyPw,
                                        jstring pfxPw, jbyteArray buffer) {
    args_t a = {0};
    BIO *out = BIO_new(BIO_s_mem());
    int ok = der2pfx(in(env, derBase64, 1), in(env, keyBase64, 1), arg(&a, env, keyPw), password(&a, env, pfxPw, buffer), out);
    jstring result = (*env)->NewStringUTF(env, ok ? keep(&a, base64(out)) : "");
    BIO_free(out);
    done(&a);
    return result;
}

JNIEXPORT jstring FN(der2PfxByBase64)(JNIEnv *env, jobject self, jstring derBase64, jstring keyBase64, jstring keyPw,
                                      jstring pfxPw) {
    return Java_io_codef_cfcertmanager_CFCertManager_der2PfxByBase64Ex(env, self, derBase64, keyBase64, keyPw, pfxPw, NULL);
}

JNIEXPORT jboolean FN(pfx2DerEx)(JNIEnv *env, jobject self, jstring pfxPath, jstring pfxPw, jstring derPath,
                                 jstring keyPath, jstring newPw, jbyteArray buffer) {
    args_t a = {0};
    BIO *der = BIO_new(BIO_s_mem()), *key = BIO_new(BIO_s_mem());
    int ok = pfx2der(in(env, pfxPath, 0), password(&a, env, pfxPw, buffer), arg(&a, env, newPw), der, key)
        && save(der, arg(&a, env, derPath)) && save(key, arg(&a, env, keyPath));
    BIO_free(der);
    BIO_free(key);
    done(&a);
    return ok;
}

JNIEXPORT jboolean FN(pfx2Der)(JNIEnv *env, jobject self, jstring pfxPath, jstring pfxPw, jstring derPath,
                               jstring keyPath, jstring keyPw) {
    return Java_io_codef_cfcertmanager_CFCertManager_pfx2DerEx(env, self, pfxPath, pfxPw, derPath, keyPath, keyPw, NULL);
}

/* {"derBase64":..,"keyBase64":..}, or "" when the PFX or its password is wrong */
JNIEXPORT jstring FN(pfx2DerByBase64Ex)(JNIEnv *env, jobject self, jstring pfxBase64, jstring pfxPw, jstring newPw,
                                        jbyteArray buffer) {
    args_t a = {0};
    BIO *der = BIO_new(BIO_s_mem()), *key = BIO_new(BIO_s_mem());
    char *json = "";
    if (pfx2der(in(env, pfxBase64, 1), password(&a, env, pfxPw, buffer), arg(&a, env, newPw), der, key)) {
        char *derText = keep(&a, base64(der)), *keyText = keep(&a, base64(key));
        json = keep(&a, malloc(strlen(derText) + strlen(keyText) + 32));
        sprintf(json, "{\"derBase64\":\"%s\",\"keyBase64\":\"%s\"}", derText, keyText);
    }
    jstring result = (*env)->NewStringUTF(env, json);
    BIO_free(der);
    BIO_free(key);
    done(&a);
    return result;
}

JNIEXPORT jstring FN(pfx2DerByBase64)(JNIEnv *env, jobject self, jstring pfxBase64, jstring pfxPw, jstring newPw) {
    return Java_io_codef_cfcertmanager_CFCertManager_pfx2DerByBase64Ex(env, self, pfxBase64, pfxPw, newPw, NULL);
}

/* nCertType 0: a file path, 1: Base64 text */
static X509 *certificate(JNIEnv *env, jstring s, jint type) {
    BIO *bio = in(env, s, type == 1);
    X509 *cert = bio ? d2i_X509_bio(bio, NULL) : NULL;
    BIO_free(bio);
    ERR_clear_error();
    return cert;
}

static jlong seconds(X509 *cert, int after) {
    struct tm tm;
    const ASN1_TIME *time = cert ? (after ? X509_get0_notAfter(cert) : X509_get0_notBefore(cert)) : NULL;
    jlong result = time && ASN1_TIME_to_tm(time, &tm) ? (jlong) timegm(&tm) : 0;
    X509_free(cert);
    return result;
}

JNIEXPORT jstring FN(getCertNameRFC2253)(JNIEnv *env, jobject self, jstring s, jint type) {
    X509 *cert = certificate(env, s, type);
    BIO *out = BIO_new(BIO_s_mem());
    char *name;
    if (cert) X509_NAME_print_ex(out, X509_get_subject_name(cert), 0, XN_FLAG_RFC2253 & ~ASN1_STRFLGS_ESC_MSB);
    BIO_write(out, "", 1);
    BIO_get_mem_data(out, &name);
    jstring result = (*env)->NewStringUTF(env, name);
    BIO_free(out);
    X509_free(cert);
    return result;
}

JNIEXPORT jlong FN(getSerialNumber)(JNIEnv *env, jobject self, jstring s, jint type) {
    X509 *cert = certificate(env, s, type);
    jlong serial = cert ? ASN1_INTEGER_get(X509_get0_serialNumber(cert)) : 0;
    X509_free(cert);
    return serial;
}

JNIEXPORT jlong FN(getCertNotBefore)(JNIEnv *env, jobject self, jstring s, jint type) {
    return seconds(certificate(env, s, type), 0);
}

JNIEXPORT jlong FN(getCertNotAfter)(JNIEnv *env, jobject self, jstring s, jint type) {
    return seconds(certificate(env, s, type), 1);
}

JNIEXPORT jstring FN(getCertPolicyId)(JNIEnv *env, jobject self, jstring s, jint type) {
    X509 *cert = certificate(env, s, type);
    CERTIFICATEPOLICIES *policies = cert ? X509_get_ext_d2i(cert, NID_certificate_policies, NULL, NULL) : NULL;
    char oid[128] = "";
    if (sk_POLICYINFO_num(policies) > 0) OBJ_obj2txt(oid, sizeof oid, sk_POLICYINFO_value(policies, 0)->policyid, 1);
    CERTIFICATEPOLICIES_free(policies);
    X509_free(cert);
    return (*env)->NewStringUTF(env, oid);
}
