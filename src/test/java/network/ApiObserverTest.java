/*
 * Drives ApiService calls against the test server and subscribes a Recorder, which stores whatever
 * ApiObserver hands to onSuccess or onApiError. Each test waits with await until the outcome it
 * expects shows up, then checks which hook fired and with what value. The four cases are the
 * seeded login data, a server error message, the token-invalid event posted on EventBus (with
 * neither hook firing), and a network error once the server is stopped.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.oblatix.app.AppTestBase;
import com.oblatix.app.entity.dto.response.BaseResult;
import com.oblatix.app.entity.dto.response.LoginResult;
import com.oblatix.app.entity.pojo.event.TokenInvalidEvent;
import com.oblatix.app.entity.vo.UserInfo;
import com.oblatix.app.protocol.exception.ApiException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import api.ApiService;
import app.session.SessionManager;
import app.ui.StringUtils;
import server.StubServer;

/** The app's calls reach stubs/server and come back through ApiObserver's hooks. */
public class ApiObserverTest extends AppTestBase {
    /**
     * Both fields start null and keep only the last value passed, so a test tells which hook fired
     * by which field is set.
     */
    static final class Recorder<T> extends ApiObserver<T> {
        T success;
        ApiException error;

        @Override
        public void onSuccess(T t) {
            success = t;
        }

        @Override
        public void onApiError(ApiException e) {
            error = e;
        }
    }

    /**
     * Set only while this test instance is registered on EventBus's default bus.
     */
    TokenInvalidEvent tokenInvalid;

    @Subscribe
    public void onTokenInvalid(TokenInvalidEvent event) {
        tokenInvalid = event;
    }

    @Test
    public void successGoesToOnSuccessWithTheServersData() {
        Recorder<BaseResult<LoginResult>> observer = new Recorder<>();
        // login takes the md5 of the password, not the plain text, so the seeded pair must be
        // hashed the same way to log in.
        ApiService.login(0, StubServer.SEED_MOBILE, StringUtils.md5(StubServer.SEED_PASSWORD)).subscribe(observer);
        // Waiting on either field lets a wrong outcome end the wait too, so the asserts fail on it
        // instead of the test waiting for await to give up.
        await(() -> observer.success != null || observer.error != null);
        assertNull(observer.error);
        assertEquals(StubServer.SEED_MOBILE, observer.success.data.member.mobile);
        assertNotNull(observer.success.data.token.token);
    }

    @Test
    public void aServerErrorCodeBecomesAnApiExceptionWithItsMessage() {
        Recorder<BaseResult<LoginResult>> observer = new Recorder<>();
        ApiService.login(0, StubServer.SEED_MOBILE, StringUtils.md5("wrong1")).subscribe(observer);
        await(() -> observer.error != null || observer.success != null);
        // msg() carries the text of the server's error, so the test matches the exact message for
        // a wrong account or password.
        assertEquals("账号或密码错误", observer.error.msg());
    }

    @Test
    public void theTokenInvalidCodePostsTokenInvalidEvent() {
        // Puts a token in the session that the test expects the server to answer with the
        // token-invalid code.
        SessionManager.accessToken = "expired";
        // Registering before the call means the event cannot be posted before this instance
        // listens. The finally block unregisters it so later tests are not left subscribed.
        EventBus.getDefault().register(this);
        try {
            Recorder<BaseResult<UserInfo>> observer = new Recorder<>();
            ApiService.getUserInfo().subscribe(observer);
            await(() -> tokenInvalid != null);
            // The token-invalid case reaches neither hook: only the event reports it.
            assertNull(observer.success);
            assertNull(observer.error);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void anUnreachableServerIsANetworkApiException() {
        // With the server stopped, the call cannot connect, and ApiObserver reports this as
        // NETWORK_ERROR with a message containing 网络 (network).
        server.stop();
        Recorder<BaseResult<UserInfo>> observer = new Recorder<>();
        ApiService.getUserInfo().subscribe(observer);
        await(() -> observer.error != null);
        assertEquals(ApiObserver.NETWORK_ERROR, observer.error.code());
        assertTrue(observer.error.msg().contains("网络"));
    }
}
