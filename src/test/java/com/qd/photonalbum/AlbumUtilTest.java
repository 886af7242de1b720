package com.qd.photonalbum;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.ss.unifysdk.SdkTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

public class AlbumUtilTest extends SdkTestBase {

    @Test
    public void savesVideoAndPictureIntoTheCameraFolder() throws Exception {
        File camera = cameraFolder();
        File video = File.createTempFile("clip", ".mp4");
        byte[] bytes = new byte[2500];
        for (int i = 0; i < bytes.length; i++) {
            // The cast wraps, so the 2500 bytes cycle through every byte value and any change in
            // the copy shows up.
            bytes[i] = (byte) i;
        }
        Files.write(video.toPath(), bytes);

        AlbumUtil.saveVideo(video.getPath(), "clip.mp4");
        assertArrayEquals(bytes, Files.readAllBytes(new File(camera, "clip.mp4").toPath()));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sent.get(0).getAction());
        assertEquals("file://" + camera + "/clip.mp4", sent.get(0).getDataString());

        // savePng takes a path relative to the app's external files folder, here
        // Android/data/<package>/files/shots/a.png.
        File shot = new File(Environment.getExternalStorageDirectory(),
                "Android/data/" + RuntimeEnvironment.getApplication().getPackageName() + "/files/shots/a.png");
        assertTrue(shot.getParentFile().mkdirs());
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AlbumUtil.savePng("shots/a.png", "a.jpg");
        byte[] jpeg = Files.readAllBytes(new File(camera, "a.jpg").toPath());
        // FF D8 starts every JPEG, so the PNG source was re-encoded, and the next line checks that
        // the 8-pixel width is kept.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, new byte[]{jpeg[0], jpeg[1]});
        assertEquals(8, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
        // Broadcasts accumulate, so the picture's scan is the second one recorded.
        assertEquals("file://" + camera + "/a.jpg", sent.get(1).getDataString());
    }

    @Test
    public void aMissingSourceWritesNothing() {
        File camera = cameraFolder();
        AlbumUtil.saveVideo(new File(camera, "none.mp4").getPath(), "none-copy.mp4");
        AlbumUtil.savePng("shots/none.png", "none.jpg");
        assertFalse(new File(camera, "none-copy.mp4").exists());
        assertFalse(new File(camera, "none.jpg").exists());
        // Neither failed save sends a scan request.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }

    /** A device has DCIM/Camera; the host's fresh storage does not, and the code does not make it. */
    private static File cameraFolder() {
        launch();
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        assertTrue(camera.mkdirs() || camera.isDirectory());
        return camera;
    }
}
