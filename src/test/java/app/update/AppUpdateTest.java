/*
 * Robolectric tests of the update flow. An update check runs at home start or from the profile
 * screen, and a dialog offers the version the stub server publishes. The download runs through a
 * bound AppUpdateService, shown in a foreground notification and a progress label. It ends in an
 * install intent for an apk of this app, or in deletion of an apk that belongs to another package.
 * openMain resets the AppUpdater singleton, fakes a Wi-Fi connection, signs in, opens the home
 * screen and binds the real service, so every test starts from the same state.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;

import com.oblatix.app.AppTestBase;
import com.oblatix.app.R;
import com.oblatix.app.moudle.main.MainActivity;
import com.oblatix.app.protocol.update.AppUpdateService;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.ApkFileUtil;

/** Job 8.1: checking for an update, downloading it, offering to install it. */
public class AppUpdateTest extends AppTestBase {
    /** The app's own resources package (built by aapt) stands in for an apk of this app. */
    static byte[] ownApk() throws Exception {
        return Files.readAllBytes(Paths.get("target/resources.ap_"));
    }

    /** The same package with its name changed to com.oblatix.xyz: an apk of another app. */
    static byte[] otherApk() throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipInputStream in = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(ownApk()));
             java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            for (java.util.zip.ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                // Only the manifest entry is rewritten, replacing the package name both as plain
                // bytes and in UTF-16LE form, since a compiled manifest may store strings either
                // way. Every other entry is copied unchanged.
                if (entry.getName().equals("AndroidManifest.xml")) {
                    String text = new String(data, java.nio.charset.StandardCharsets.ISO_8859_1);
                    text = text.replace("com.oblatix.app", "com.oblatix.xyz")
                            .replace(utf16("com.oblatix.app"), utf16("com.oblatix.xyz"));
                    // ISO-8859-1 maps every byte value to one char and back, so the bytes that
                    // were not replaced come back exactly.
                    data = text.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
                }
                zip.putNextEntry(new java.util.zip.ZipEntry(entry.getName()));
                zip.write(data);
            }
        }
        return out.toByteArray();
    }

    static String utf16(String ascii) {
        // Turns an ASCII string into its UTF-16LE bytes, held one byte per char. That lets
        // String.replace find it inside binary data decoded as ISO-8859-1; for example "ab"
        // becomes a, 0, b, 0.
        return new String(ascii.getBytes(java.nio.charset.StandardCharsets.UTF_16LE), java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    MainActivity main;
    AppUpdateService service;

    void openMain() {
        // the updater is a process-wide singleton; each test starts it as a new process would
        AppUpdater updater = AppUpdater.InstanceHolder.INSTANCE;
        updater.progressDialog = null;
        updater.service = null;
        updater.bound = false;
        updater.downloadRequested = false;
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Reports an active, connected Wi-Fi network to anything that queries ConnectivityManager.
        shadowOf(connectivity).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        signIn();
        main = launch(MainActivity.class);
        service = Robolectric.buildService(AppUpdateService.class).create().get();
        // bindService for AppUpdateService then connects to this instance's binder, so the updater
        // drives the same object the test inspects.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), AppUpdateService.class), service.onBind(null));
    }

    /** Opens the home and returns the update dialog that its check at start shows. */
    AlertDialog offeredUpdate() {
        openMain();
        // The check at start runs in the background, so the test waits for its dialog to appear.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    void checkFromProfile() {
        main.llProfile.performClick();
        main.profileFragment.clCheckUpdate.performClick();
    }

    @Test
    public void aManualCheckWithNoNewerVersionSaysSo() {
        openMain();
        checkFromProfile();
        // Nothing is published here, so a manual check ends in the up-to-date toast.
        await(() -> main.getString(R.string.current_version_is_last).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theCheckAtStartOffersANewerVersionAndItsDownloadEndsInTheInstallIntent() throws Exception {
        server.publishVersion(2, "1.1", ownApk(), 1);
        AlertDialog dialog = offeredUpdate();
        assertEquals("修复问题，提升体验", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for an ACTION_VIEW activity start, which is the install intent.
        await(() -> shadowOf(main).peekNextStartedActivity() != null
                && Intent.ACTION_VIEW.equals(shadowOf(main).peekNextStartedActivity().getAction()));
        // For this update the dialog has already closed by the time the install intent starts.
        assertFalse(dialog.isShowing());
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", view.getType());
        // The download ran as a foreground service, checked through the title of the service's
        // last notification.
        assertEquals("下载中...", shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));
        File apk = ApkFileUtil.getApkFile("1.1");
        assertTrue(apk.exists());
        // The saved apk must have the same length as the published bytes.
        assertEquals(ownApk().length, apk.length());
        AppUpdater updater = AppUpdater.InstanceHolder.INSTANCE;
        assertEquals("100%", updater.progressText.getText().toString());
    }

    @Test
    public void aForcedUpdateDialogStaysOpenWhileItsDownloadRuns() throws Exception {
        // Published with 2 as the last argument, unlike the tests that pass 1. The dialog that
        // results cannot be cancelled and shows no negative button.
        server.publishVersion(2, "1.1", ownApk(), 2);
        AlertDialog dialog = offeredUpdate();
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppUpdater updater = AppUpdater.InstanceHolder.INSTANCE;
        await(() -> updater.progressText != null && "100%".contentEquals(updater.progressText.getText()));
        // Unlike the update published with 1, this dialog is still showing after the download
        // reaches 100%.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void anApkOfAnotherPackageIsDeleted() throws Exception {
        server.publishVersion(2, "1.2", otherApk(), 1);
        offeredUpdate().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        File apk = ApkFileUtil.getApkFile("1.2");
        AppUpdater updater = AppUpdater.InstanceHolder.INSTANCE;
        // Waits for the download to finish and for the service to be unbound before checking the
        // file.
        await(() -> updater.progressText != null && "100%".contentEquals(updater.progressText.getText()) && !updater.bound);
        // The downloaded file has been removed because its manifest names another package.
        assertFalse(apk.exists());
        Intent next = shadowOf(main).getNextStartedActivity();
        // No install intent was started: either nothing started, or what started was not
        // ACTION_VIEW.
        assertFalse(next != null && Intent.ACTION_VIEW.equals(next.getAction()));
    }
}
