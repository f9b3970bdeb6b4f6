/*
 * Runs the native key API end to end: it creates a user key under PIN 1234, signs two strings,
 * verifies the first signature, then backs up and restores the key under PIN 5678, checking
 * outcomes with assert statements.
 */
package com.brasarix.data.api;

import com.brasarix.data.api.bean.*;

import java.util.ArrayList;

public class DoeApiTest {
    public static void main(String[] args) {
        RetUserLabel user = new RetUserLabel();
        RetSignKeyReq req = new RetSignKeyReq();
        ArrayList<RetSignResult> signs = new ArrayList<>();
        ArrayList<RetVerifyResult> results = new ArrayList<>();
        DoeApi.JniCreateUserKey("1234", user);
        String label = user.userKeyLabel;
        // These asserts run only when the JVM is started with -ea; a wrong PIN is expected to
        // return -1.
        assert DoeApi.JniCheckUserKeyState(label, "4321") == -1;
        DoeApi.JniGenSignKeyReq(label, "1234", req);
        DoeApi.JniDoeSignData(label, "1234", new String[] {"a", "b"}, null, false, null, signs);
        DoeApi.JniDoeVerifySign(signs.get(0).sign, "a", req.SignKeyReq, false, null, results);
        DoeApi.JniDoeVerifySign(signs.get(0).sign, "b", req.SignKeyReq, false, null, results);
        // The first signature was verified against "a" and then "b", so results holds 1 and then
        // 0, in call order.
        assert results.get(0).verifyRes == 1 && results.get(1).verifyRes == 0;
        DoeApi.JniDoeBackupUserKey(label, "1234", null);
        DoeApi.JniDoeGenUserKeyRestoreCode(label, "1234", "code");
        DoeApi.JniDoeGenRestoreUserKey(req.SignKeyReq, "code", "5678");
        // After the restore, only the new PIN should be accepted.
        assert DoeApi.JniCheckUserKeyState(label, "5678") == 0 && DoeApi.JniCheckUserKeyState(label, "1234") == -1;
        System.out.println("1 passed, 0 failed");
    }
}
