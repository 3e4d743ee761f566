/*
 * Tests the phone and nickname checks in app.ui.StringUtils. Also covers how SessionManager
 * mirrors a login result into memory and preferences, and clears both on logout.
 */
package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.oblatix.app.AppTestBase;
import com.oblatix.app.entity.dto.response.LoginResult;
import com.oblatix.app.entity.dto.response.TokenInfo;
import com.oblatix.app.entity.vo.UserInfo;

import org.junit.Test;

import app.ui.PrefsUtil;
import app.ui.StringUtils;

/** The rules the jobs rest on: phone and name checks, and the session kept in preferences. */
public class SessionRulesTest extends AppTestBase {
    @Test
    public void phoneNumbersAreElevenDigitsStartingOneThreeToNine() {
        // Surrounding spaces are trimmed before the check. A second digit of 2 fails, as do ten
        // digits and null.
        assertTrue(StringUtils.isValidPhone(" 13800000000 "));
        assertTrue(StringUtils.isValidPhone("19912345678"));
        assertFalse(StringUtils.isValidPhone("12800000000"));
        assertFalse(StringUtils.isValidPhone("1380000000"));
        assertFalse(StringUtils.isValidPhone(null));
    }

    @Test
    public void namesAreTwoToTwentyCharactersAfterTrimming() {
        assertTrue(StringUtils.isValidNickname(" 李四 "));
        // Exactly 20 characters passes and 21 fails, and a single character after trimming fails,
        // so the accepted range is 2 to 20 inclusive.
        assertTrue(StringUtils.isValidNickname("12345678901234567890"));
        assertFalse(StringUtils.isValidNickname(" 李 "));
        assertFalse(StringUtils.isValidNickname("123456789012345678901"));
        assertFalse(StringUtils.isValidNickname(null));
    }

    @Test
    public void theSessionIsSavedToPreferencesAndClearedFromThem() {
        UserInfo member = new UserInfo();
        member.id = 42;
        member.mobile = "13900000009";
        LoginResult login = new LoginResult();
        login.member = member;
        login.token = new TokenInfo();
        login.token.token = "t-42";
        SessionManager.saveLoginResult(login);
        assertEquals("t-42", PrefsUtil.getString("access_token", null));
        assertEquals(42L, PrefsUtil.prefs().getLong("user_id", 0));
        assertEquals("13900000009", PrefsUtil.getString("current_user_mobile", null));

        LoginResult noToken = new LoginResult();
        noToken.member = member;
        // A login result without a token keeps the token already held instead of clearing it.
        SessionManager.saveLoginResult(noToken);
        assertEquals("t-42", SessionManager.accessToken);

        SessionManager.clearSession();
        assertNull(SessionManager.accessToken);
        assertEquals(0, SessionManager.userId);
        assertNull(PrefsUtil.getString("access_token", null));
        assertNull(PrefsUtil.getString("current_user_mobile", null));
        // The user_id key is removed from preferences rather than set to zero, while userId in
        // memory reads 0.
        assertFalse(PrefsUtil.prefs().contains("user_id"));
    }
}
