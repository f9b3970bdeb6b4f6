/*
 * Exposes a native library to Java as static methods for key creation, signing, encryption,
 * decryption, verification and key backup and restore. The library is loaded when the class is
 * initialized, before any of these methods can run. Each method returns an int from native code
 * and passes richer results back through the holder object or ArrayList the caller supplies.
 */
package com.brasarix.data.api;

import com.brasarix.data.api.bean.RetAuthSignInfo;
import com.brasarix.data.api.bean.RetDecResult;
import com.brasarix.data.api.bean.RetEncResult;
import com.brasarix.data.api.bean.RetReceverReqSign;
import com.brasarix.data.api.bean.RetSignKeyReq;
import com.brasarix.data.api.bean.RetSignResult;
import com.brasarix.data.api.bean.RetUserLabel;
import com.brasarix.data.api.bean.RetVerifyResult;

import java.util.ArrayList;

public class DoeApi {
    static {
        try {
            // Runs once per class load, and the JVM maps the name to a platform library file such
            // as libdata_auth_api.so.
            System.loadLibrary("data_auth_api");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * retUserKeyLabel is a holder whose userKeyLabel field carries the label that the other
     * methods take as userKeyLabel.
     */
    public native static int JniCreateUserKey(String pin, RetUserLabel retUserKeyLabel);

    public native static int JniCheckUserKeyState(String userKeyLabel, String pin);

    public native static int JniGenSignKeyReq(String userKeyLabel, String pin, RetSignKeyReq retSignKeyReq);

    /**
     * Takes two result lists, one of RetAuthSignInfo and one of RetReceverReqSign, each keyed by
     * an authorization index.
     */
    public native static int JniDoeGenCAAuthSign(
            String signCAInfo,
            String pin,
            String userKeyLabel,
            String accountDataHash,
            ArrayList<RetAuthSignInfo> retAuthSignInfos,
            ArrayList<RetReceverReqSign> retReceverReqSigns);

    public native static int JniDoeDecData(String userKeyLabel, String pin, String[] encData, String decAlgorithm, ArrayList<RetDecResult> decChainData);

    public native static int JniDoeSignData(String userKeyLabel, String pin, String[] dataToBeSigned, String signCAInfo, Boolean blDetached, String signAlgorithm, ArrayList<RetSignResult> signDataChain);

    public native static int JniDoeBackupUserKey(String userKeyLabel, String pin, String[] userCertChain);

    public native static int JniDoeGenUserKeyRestoreCode(String userKeyLabel, String pin, String recoverCode);

    public native static int JniDoeGenRestoreUserKey(String signCAInfo, String recoverCode, String pin);

    public native static int JniDoeEncData(String recverCACert, String cipherAlgorithm, String[] dataToBeEnc, ArrayList<RetEncResult> encChainData);

    public native static int JniDoeVerifySign(String sigAndCert, String orgData, String userCertChain, Boolean blDetached, String signAlgorithm, ArrayList<RetVerifyResult> verifyResults);

}
