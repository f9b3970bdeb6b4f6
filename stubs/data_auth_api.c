/* Stand-in for the vendor's libdata_auth_api: OpenSSL does the work. */
#include <jni.h>
#include <openssl/pem.h>

#define JNI(name, ...) jint Java_com_brasarix_data_api_DoeApi_##name(JNIEnv *env, jclass cls, __VA_ARGS__)
#define J(function, ...) (*env)->function(env, __VA_ARGS__)
#define UTF(s) J(GetStringUTFChars, s, NULL)

/* reads <label><ext> under pin, or writes key there; a label is the last 16 characters */
static EVP_PKEY *keyFile(JNIEnv *env, jstring label, const char *ext, jstring pin, EVP_PKEY *key) {
    char path[64] = "";
    const char *pinText = UTF(pin);
    J(GetStringUTFRegion, label, J(GetStringLength, label) - 16, 16, path);
    BIO *file = BIO_new_file(strcat(path, ext), key ? "w" : "r");
    if (!key) {
        key = PEM_read_bio_PrivateKey(file, NULL, NULL, (void *) pinText);
    } else if (!file || !PEM_write_bio_PrivateKey(file, key, EVP_aes_256_cbc(), NULL, 0, NULL, (void *) pinText)) {
        key = NULL;
    }
    BIO_free(file);
    J(ReleaseStringUTFChars, pin, pinText);
    return key;
}

static jint copyKey(JNIEnv *env, jstring label, const char *from, jstring oldPin, const char *to, jstring newPin) {
    EVP_PKEY *key = keyFile(env, label, from, oldPin, NULL);
    jint res = key && keyFile(env, label, to, newPin, key) ? 0 : -1;
    EVP_PKEY_free(key);
    return res;
}

static void setString(JNIEnv *env, jobject bean, const char *name, jobject value) {
    J(SetObjectField, bean, J(GetFieldID, J(GetObjectClass, bean), name, "Ljava/lang/String;"), value);
}

static jobject addResult(JNIEnv *env, jobject list, const char *className, jstring sign) {
    jobject bean = J(AllocObject, J(FindClass, className));
    setString(env, bean, "sign", sign);
    J(CallBooleanMethod, list, J(GetMethodID, J(GetObjectClass, list), "add", "(Ljava/lang/Object;)Z"), bean);
    return bean;
}

static jstring toHex(JNIEnv *env, unsigned char *bytes, size_t length) {
    char hex[256];
    OPENSSL_buf2hexstr_ex(hex, 256, NULL, bytes, length, 0);
    return J(NewStringUTF, hex);
}

JNI(JniCreateUserKey, jstring pin, jobject ret) {
    unsigned char der[128], *end = der;
    EVP_PKEY *key = EVP_PKEY_Q_keygen(NULL, NULL, "SM2");
    i2d_PUBKEY(key, &end);
    jstring label = toHex(env, end - 8, 8);
    setString(env, ret, "userKeyLabel", label);
    jint res = keyFile(env, label, ".key", pin, key) ? 0 : -1;
    EVP_PKEY_free(key);
    return res;
}

JNI(JniCheckUserKeyState, jstring label, jstring pin) {
    EVP_PKEY *key = keyFile(env, label, ".key", pin, NULL);
    EVP_PKEY_free(key);
    return key ? 0 : -1;
}

JNI(JniGenSignKeyReq, jstring label, jstring pin, jobject ret) {
    unsigned char der[128], *end = der;
    EVP_PKEY *key = keyFile(env, label, ".key", pin, NULL);
    if (i2d_PUBKEY(key, &end)) {
        setString(env, ret, "SignKeyReq", toHex(env, der, end - der));
    }
    EVP_PKEY_free(key);
    return key ? 0 : -1;
}

JNI(JniDoeSignData, jstring label, jstring pin, jobjectArray dataToBeSigned, jstring signCAInfo, jobject blDetached,
        jstring signAlgorithm, jobject signDataChain) {
    unsigned char signature[128];
    EVP_PKEY *key = keyFile(env, label, ".key", pin, NULL);
    EVP_MD_CTX *context = EVP_MD_CTX_new();
    for (jsize i = 0; key && i < J(GetArrayLength, dataToBeSigned); i++) {
        jstring data = J(GetObjectArrayElement, dataToBeSigned, i);
        const char *text = UTF(data);
        size_t length = 128;
        EVP_DigestSignInit(context, NULL, NULL, NULL, key);
        EVP_DigestSign(context, signature, &length, (void *) text, strlen(text));
        setString(env, addResult(env, signDataChain, "com/brasarix/data/api/bean/RetSignResult", toHex(env, signature, length)), "data", data);
    }
    EVP_MD_CTX_free(context);
    EVP_PKEY_free(key);
    return key ? 0 : -1;
}

JNI(JniDoeVerifySign, jstring sigAndCert, jstring orgData, jstring userCertChain, jobject blDetached,
        jstring signAlgorithm, jobject verifyResults) {
    unsigned char signature[128], der[128];
    const unsigned char *start = der;
    size_t signatureLength = 0, derLength = 0;
    const char *data = UTF(orgData);
    OPENSSL_hexstr2buf_ex(signature, 128, &signatureLength, UTF(sigAndCert), 0);
    OPENSSL_hexstr2buf_ex(der, 128, &derLength, UTF(userCertChain), 0);
    EVP_PKEY *key = d2i_PUBKEY(NULL, &start, derLength);
    EVP_MD_CTX *context = EVP_MD_CTX_new();
    if (key) {
        jobject result = addResult(env, verifyResults, "com/brasarix/data/api/bean/RetVerifyResult", sigAndCert);
        J(SetIntField, result, J(GetFieldID, J(GetObjectClass, result), "verifyRes", "I"),
                EVP_DigestVerifyInit(context, NULL, NULL, NULL, key)
                && EVP_DigestVerify(context, signature, signatureLength, (void *) data, strlen(data)) == 1);
    }
    EVP_MD_CTX_free(context);
    EVP_PKEY_free(key);
    return key ? 0 : -1;
}

JNI(JniDoeBackupUserKey, jstring label, jstring pin, jobjectArray certs) {
    return copyKey(env, label, ".key", pin, ".bak", pin);
}

JNI(JniDoeGenUserKeyRestoreCode, jstring label, jstring pin, jstring recoverCode) {
    return copyKey(env, label, ".bak", pin, ".bak", recoverCode);
}

JNI(JniDoeGenRestoreUserKey, jstring signCAInfo, jstring recoverCode, jstring pin) {
    return copyKey(env, signCAInfo, ".bak", recoverCode, ".key", pin);
}
