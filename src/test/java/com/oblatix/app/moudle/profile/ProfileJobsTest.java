/*
 * Exercises the Me tab and the account screens against the stub server after signIn. The flows
 * covered are the profile name, name editing, token expiry, avatar upload, mobile change, logout
 * and account cancellation. Screens that start one another are chained with started, launch and
 * returnResult, so results pass back as in the app. Server state is read through server.user and
 * compared with SessionManager, PrefsUtil and the cached daoSession user. The avatar test first
 * registers fake handlers for the pick and crop intents and writes real JPEG files. Only then can
 * the app's pick-then-crop path run.
 */
package com.oblatix.app.moudle.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.oblatix.app.AppTestBase;
import com.oblatix.app.R;
import com.oblatix.app.SMApplication;
import com.oblatix.app.moudle.changemobile.ChangeMobileActivity;
import com.oblatix.app.moudle.login.LoginActivity;
import com.oblatix.app.moudle.main.MainActivity;
import com.oblatix.app.moudle.message.MessageActivity;
import com.oblatix.app.moudle.userinfo.UserInfoActivity;
import com.oblatix.app.moudle.usernameedit.UserNameEditActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.session.SessionManager;
import app.ui.PrefsUtil;
import server.StubServer;

/** Jobs 6.1-6.4, 2.5, 2.6: the Me tab and the account. */
public class ProfileJobsTest extends AppTestBase {
    @Test
    public void theProfileShowsTheServersNameOrTheMaskedMobile() {
        signIn();
        // a name the sign-in did not cache, so that it shows only once the server's reply is in
        server.user(StubServer.SEED_MOBILE).addProperty("relaname", "李四");
        MainActivity main = launch(MainActivity.class);
        main.llProfile.performClick();
        ProfileFragment profile = main.profileFragment;
        await(() -> "李四".contentEquals(profile.tvName.getText()));

        // An empty relaname makes the profile fall back to the masked mobile. onResume is called
        // by hand to make the fragment fetch the user again.
        server.user(StubServer.SEED_MOBILE).addProperty("relaname", "");
        profile.onResume();
        await(() -> "138****0000".contentEquals(profile.tvName.getText()));
        // The red dot shows because the signed-in user has an unread message on the server.
        await(() -> profile.ivMessageNewDot.getVisibility() == android.view.View.VISIBLE);

        doubleTap(profile.clMessageCenter);
        started(main, MessageActivity.class);
        // A double tap must start MessageActivity only once, so no second activity is queued.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void editingTheNameAndAnEmptyNameRefused() {
        signIn();
        UserInfoActivity info = launch(UserInfoActivity.class);
        info.clUserName.performClick();
        Intent started = started(info, UserNameEditActivity.class);
        UserNameEditActivity edit = launch(UserNameEditActivity.class, started);
        edit.etName.setText("");
        edit.tvActionBarFunc.performClick();
        assertEquals(edit.getString(R.string.name_cannt_empty), ShadowToast.getTextOfLatestToast());
        later();
        edit.etName.setText("李四");
        edit.tvActionBarFunc.performClick();
        // Delivers the edit screen's result to UserInfoActivity, which then sends the new name to
        // the server.
        returnResult(info, started, edit);
        await(() -> "李四".equals(server.user(StubServer.SEED_MOBILE).get("relaname").getAsString()));
        await(() -> "李四".contentEquals(info.tvUserName.getText()));

        // the refreshed user replaces the cached one, which 个人信息 reads when reopened
        await(() -> "李四".equals(SMApplication.daoSession.userInfoDao.load(SessionManager.userId).relaname));
        assertEquals("李四", launch(UserInfoActivity.class).tvUserName.getText().toString());
    }

    @Test
    public void theMeTabWithAnUnknownTokenLogsOut() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        // Waits for the home screen to load with the valid token before swapping it. This way only
        // the Me tab's request meets the unknown token.
        await(() -> !((home.HomePresenter) main.homeFragment.presenter).shownDevices.isEmpty());
        SessionManager.accessToken = "unknown";
        main.llProfile.performClick();
        await(main::isFinishing);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        started(main, LoginActivity.class);
        assertNull(PrefsUtil.getString("access_token", null));
    }

    /**
     * Registers a resolver entry so the package manager reports an activity for the intent. The
     * app's pick and crop intents then find a handler.
     */
    static void canHandle(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.gallery";
        info.activityInfo.name = "Picker";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /**
     * Writes a 4x4 bitmap as a JPEG at quality 90, creating the parent folders first. The app then
     * has a real image file to read.
     */
    static File jpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void choosingAnAlbumPictureUploadsItAsTheAvatar() throws Exception {
        signIn();
        // Grants storage access up front, so choosing from the album goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        canHandle(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        Uri picked = Uri.fromFile(jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg")));
        canHandle(new Intent("com.android.camera.action.CROP").setDataAndType(picked, "image/*"));

        UserInfoActivity info = launch(UserInfoActivity.class);
        info.clAvatar.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose_from_album).performClick();
        await(() -> shadowOf(info).peekNextStartedActivityForResult() != null);
        // The album pick is started for result with request code 1001.
        assertEquals(1001, shadowOf(info).getNextStartedActivityForResult().requestCode);
        // Answers the pick with RESULT_OK and the picked file's Uri. The app must follow this with
        // its crop intent.
        shadowOf(info).receiveResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), Activity.RESULT_OK, new Intent().setData(picked));

        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop result is read from avatar_crop.jpg in the external cache dir, so that file is
        // written before the crop result is delivered.
        File cropped = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "avatar_crop.jpg");
        jpeg(cropped);
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        // The upload is done once the server's avatar URL points under its own "files/" path.
        await(() -> server.user(StubServer.SEED_MOBILE).get("avatar").getAsString().startsWith(server.baseUrl() + "files/"));
    }

    @Test
    public void changingTheMobileWithTheCodeTheServerSent() {
        signIn();
        ChangeMobileActivity change = launch(ChangeMobileActivity.class);
        assertTrue(change.tvNotice.getText().toString().contains("138****0000"));
        change.etMobileInput.setText("13700000007");
        // Double-tapping must send one SMS request only. The rate-limit toast checked below must
        // never appear.
        doubleTap(change.tvGetVerificationCode);
        await(() -> server.smsCode("13700000007") != null);
        change.etVerificationCodeInput.setText(server.smsCode("13700000007"));
        change.tvConfirm.performClick();
        await(change::isFinishing);
        assertFalse(ShadowToast.showedToast("发送过于频繁，请稍后再试"));
        assertEquals("13700000007", SessionManager.userMobile);
        // The server now finds the account under the new mobile, and its id is 100.
        assertEquals(100, server.user("13700000007").get("id").getAsInt());
    }

    @Test
    public void aRefusedCodeLeavesTheMobileUnchanged() {
        signIn();
        ChangeMobileActivity change = launch(ChangeMobileActivity.class);
        change.etMobileInput.setText("13700000007");
        change.tvGetVerificationCode.performClick();
        await(() -> server.smsCode("13700000007") != null);
        // Uses the same trick as the SMS login test to type a code that cannot match.
        change.etVerificationCodeInput.setText("000000".equals(server.smsCode("13700000007")) ? "111111" : "000000");
        change.tvConfirm.performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        assertEquals(StubServer.SEED_MOBILE, SessionManager.userMobile);
        // After a refused code, no account may exist under the new mobile, and the session keeps
        // the seed mobile.
        assertNull(server.user("13700000007"));
    }

    @Test
    public void loggingOutClearsTheSessionAndOpensLogin() {
        signIn();
        UserInfoActivity info = launch(UserInfoActivity.class);
        info.tvLogout.performClick();
        await(info::isFinishing);
        started(info, LoginActivity.class);
        assertNull(SessionManager.accessToken);
        assertNull(PrefsUtil.getString("access_token", null));
    }

    @Test
    public void cancellingTheAccountRemovesTheUserOnTheServer() {
        signIn();
        UserInfoActivity info = launch(UserInfoActivity.class);
        info.clWriteOffAccount.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation dialog's positive button must carry the
        // write_off_account_confirm_positive label before it is pressed.
        assertEquals(info.getString(R.string.write_off_account_confirm_positive), confirm.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(info::isFinishing);
        assertNull(server.user(StubServer.SEED_MOBILE));
        started(info, LoginActivity.class);
    }
}
