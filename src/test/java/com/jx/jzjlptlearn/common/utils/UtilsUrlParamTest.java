/*
 * Fixes the request signing that UtilsUrlParam gives the backend. stringToMD5 yields lowercase
 * hex, and mapToMD5 hashes the key=value pairs in key order with a trailing key pair. signedQuery
 * prepends that sign to a URL-encoded query.
 */
package com.jx.jzjlptlearn.common.utils;

import static org.junit.Assert.assertEquals;

import java.util.TreeMap;

import org.junit.Test;

/** The signatures the backend checks. */
public class UtilsUrlParamTest {

    @Test
    public void md5IsLowerCaseHex() {
        // MD5 of "abc" is the well-known test vector, so the output must be 32 lowercase hex
        // characters.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", UtilsUrlParam.stringToMD5("abc"));
    }

    @Test
    public void mapSignMatchesTheHandBuiltMemberStatusSign() {
        // BugHoleService signs "u_id=..&version_information=..&key=KEY" by hand; the map form,
        // filled in any order, must give the same digest.
        TreeMap<String, String> params = new TreeMap<>();
        // Inserted out of alphabetical order; the TreeMap sorts the keys, so u_id comes first in
        // the signed string.
        params.put("version_information", "106_200");
        params.put("u_id", "10001");
        assertEquals(UtilsUrlParam.stringToMD5("u_id=10001&version_information=106_200&key=K"),
                UtilsUrlParam.mapToMD5(params, "K"));
    }

    @Test
    public void querySignsPlainValuesAndSendsThemEncoded() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("url", "http://h/p?a=1&b=2");
        params.put("tag", "x y");
        // Values are form-encoded, so a space becomes "+" and ":", "/", "?", "=" and "&" are
        // percent-escaped; keys stay in sorted order.
        assertEquals("tag=x+y&url=http%3A%2F%2Fh%2Fp%3Fa%3D1%26b%3D2", UtilsUrlParam.mapToString(params));
        // The sign is computed over the unencoded values with the key "YOUR_SIGN_KEY" appended,
        // and not over the encoded query.
        String sign = UtilsUrlParam.stringToMD5("tag=x y&url=http://h/p?a=1&b=2&key=YOUR_SIGN_KEY");
        // The sign pair leads the query, followed by the same encoded pairs that mapToString
        // gives.
        assertEquals("sign=" + sign + "&tag=x+y&url=http%3A%2F%2Fh%2Fp%3Fa%3D1%26b%3D2", UtilsUrlParam.signedQuery(params));
    }
}
