/*
 * Launches the game, then checks AndroidHelper's static services against known inputs: the device
 * token and manifest ids, memory figures, and network and SIM state set through Robolectric
 * shadows on the activity's system services. It also covers PNG decoding from a slice of a larger
 * array and moving or deleting folders on disk. Every test starts from a fresh launch done in its
 * setup.
 */
package com.game.Arrow.htc0802;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

/**
 * AndroidHelper's services for the engine, in the launched game.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidHelperTest {
    /**
     * Gives each test its own folder for the copy and delete cases, and JUnit removes it
     * afterwards.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private BaseGameActivity activity;

    @Before
    public void launchGame() throws Exception {
        // The launch also marks external storage as mounted before the activity is created.
        activity = LaunchTest.launch();
    }

    @Test
    public void tokenIsTheMd5AndThePackageNameUpperCased() {
        String token = AndroidHelper.getAndroidToken();

        // The token is 32 upper-case hex digits followed by the package name upper-cased. The
        // second call checks that it stays the same from call to call.
        assertTrue(token, token.matches("[0-9A-F]{32}COM\\.GAME\\.ARROW\\.HTC0802"));
        assertEquals(token, AndroidHelper.getAndroidToken());
    }

    @Test
    public void idsComeFromTheManifest() {
        // The expected values are those the test build's manifest declares.
        assertEquals("appid-placeholder", AndroidHelper.getAppID());
        assertEquals("channel-placeholder", AndroidHelper.getChannelID());
        assertEquals("1.0", AndroidHelper.getVersionName());
        assertEquals("com.game.Arrow.htc0802", AndroidHelper.getPackageID());
    }

    @Test
    public void memoryFigures() throws Exception {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // getFreeMem must return availMem of the shadowed MemoryInfo unchanged, so 123456789 comes
        // back exactly.
        info.availMem = 123456789L;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        assertEquals(123456789L, AndroidHelper.getFreeMem());

        long total = AndroidHelper.getTotalMem();
        assertTrue(total > 0);
        // getTotalMem is compared with the first line of /proc/meminfo on the host running the
        // test, so it is in kB. For "MemTotal:  16318412 kB" the method must return 16318412.
        String firstLine = Files.readAllLines(Path.of("/proc/meminfo")).get(0);
        assertTrue(firstLine, firstLine.matches("MemTotal:\\s+" + total + " kB"));
    }

    @Test
    public void networkAndSimStates() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network makes hasNet true, and a null active network makes it false.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(AndroidHelper.hasNet());
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(AndroidHelper.hasNet());

        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // READY gives true and ABSENT gives false.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        assertTrue(AndroidHelper.simValid());
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertFalse(AndroidHelper.simValid());
    }

    @Test
    public void loadBitmapDecodesAPngInsideALargerArray() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB), "png", png);
        // A 3x2 PNG is copied to offset 5 of an array 10 bytes longer, leaving 5 spare bytes on
        // each side. loadBitmap must honor the offset and length rather than decode from index 0.
        byte[] data = new byte[png.size() + 10];
        System.arraycopy(png.toByteArray(), 0, data, 5, png.size());

        Bitmap bitmap = AndroidHelper.loadBitmap(data, 5, png.size());
        assertEquals(Bitmap.Config.ARGB_8888, bitmap.getConfig());
        assertEquals(3, bitmap.getWidth());
        assertEquals(2, bitmap.getHeight());
    }

    @Test
    public void copyFolderMovesATreeAndDeletesReportWhatExisted() throws Exception {
        File src = temp.newFolder("src");
        Files.write(new File(src, "a.txt").toPath(), new byte[] {1});
        new File(src, "sub").mkdir();
        Files.write(new File(src, "sub/b.txt").toPath(), new byte[] {2});
        // des does not exist yet, so copyFolder has to create it along with sub.
        File des = new File(temp.getRoot(), "des");

        AndroidHelper.copyFolder(src.getPath(), des.getPath());
        // copyFolder moves the tree: after a full copy the source is gone.
        assertFalse(src.exists());
        assertArrayEquals(new byte[] {1}, Files.readAllBytes(new File(des, "a.txt").toPath()));
        assertArrayEquals(new byte[] {2}, Files.readAllBytes(new File(des, "sub/b.txt").toPath()));

        // deleteFile and deleteDirectory return true when there was something to delete. The
        // repeat calls find nothing and return false.
        assertTrue(AndroidHelper.deleteFile(new File(des, "a.txt").getPath()));
        assertFalse(AndroidHelper.deleteFile(new File(des, "a.txt").getPath()));
        assertTrue(AndroidHelper.deleteDirectory(des.getPath()));
        assertFalse(des.exists());
        assertFalse(AndroidHelper.deleteDirectory(des.getPath()));
    }

    @Test
    public void copyFolderKeepsTheSourceWhenTheCopyFails() throws Exception {
        File src = temp.newFolder("src");
        Files.write(new File(src, "a.txt").toPath(), new byte[] {1});
        new File(src, "sub").mkdir();
        Files.write(new File(src, "sub/b.txt").toPath(), new byte[] {2});
        File des = temp.newFolder("des");
        // A plain file named sub inside des blocks copying the sub directory, so the copy fails
        // partway.
        Files.write(new File(des, "sub").toPath(), new byte[0]);

        AndroidHelper.copyFolder(src.getPath(), des.getPath());
        // After the failed copy the source, sub/b.txt included, must still be there.
        assertArrayEquals(new byte[] {2}, Files.readAllBytes(new File(src, "sub/b.txt").toPath()));
        // A regular file as the destination also makes the copy fail, and the source's a.txt must
        // survive.
        AndroidHelper.copyFolder(src.getPath(), temp.newFile("plain").getPath());
        assertArrayEquals(new byte[] {1}, Files.readAllBytes(new File(src, "a.txt").toPath()));
    }
}
