/*
 * Exercises the shared BeanUserInfo singleton through setUserData, which is fed JSON with u_id,
 * permissions and p_type. The static checks isSuccessLogin, isVip and isForeverVip are then read
 * against that state. Every test shares one instance, so each test ends with resetUser.
 */
package com.jx.jzjlptlearn.common.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign-in and membership states that screens and services branch on. */
@RunWith(RobolectricTestRunner.class)
public class BeanUserInfoTest {

    /**
     * Builds the server-style user JSON with only the three fields the membership checks read.
     */
    private static void user(String uId, String permissions, String pType) throws Exception {
        BeanUserInfo.getInstance().setUserData(new JSONObject()
                .put("u_id", uId).put("permissions", permissions).put("p_type", pType));
    }

    /**
     * The singleton outlives each test, so it is reset here to keep a signed-in user from leaking
     * into the next test.
     */
    @After
    public void signOut() {
        BeanUserInfo.getInstance().resetUser();
    }

    @Test
    public void membershipNeedsASignedInUserAndServerPermission() throws Exception {
        // An empty u_id means not signed in, so a permission of "1" still grants no membership.
        user("", "1", "3");
        assertFalse(BeanUserInfo.isSuccessLogin());
        assertFalse(BeanUserInfo.isVip());
        assertFalse(BeanUserInfo.isForeverVip());

        // A signed-in user with permissions "0" has no membership, whatever p_type is.
        user("10001", "0", "3");
        assertTrue(BeanUserInfo.isSuccessLogin());
        assertFalse(BeanUserInfo.isVip());
        assertFalse(BeanUserInfo.isForeverVip());

        // With permissions "1", p_type "1" gives ordinary membership and p_type "3" gives
        // permanent membership.
        user("10001", "1", "1");
        assertTrue(BeanUserInfo.isVip());
        assertFalse(BeanUserInfo.isForeverVip());

        user("10001", "1", "3");
        assertTrue(BeanUserInfo.isForeverVip());
    }

    @Test
    public void resetSignsOutButKeepsTheDevice() throws Exception {
        // m_id is set before the user data, to show that resetUser clears the user's fields but
        // leaves m_id as it was.
        BeanUserInfo.getInstance().setM_id("device");
        user("10001", "1", "3");
        BeanUserInfo.getInstance().resetUser();
        assertFalse(BeanUserInfo.isSuccessLogin());
        assertFalse(BeanUserInfo.isVip());
        assertEquals("", BeanUserInfo.getInstance().getPackage_validity());
        assertEquals("device", BeanUserInfo.getInstance().getM_id());
    }

    @Test
    public void savedIdsThatNameNoUserAreIllegal() {
        assertFalse(BeanUserInfo.isIdLegal(null));
        assertFalse(BeanUserInfo.isIdLegal(" "));
        assertFalse(BeanUserInfo.isIdLegal("null"));
        assertFalse(BeanUserInfo.isIdLegal("0"));
        assertTrue(BeanUserInfo.isIdLegal("10001"));
    }
}
