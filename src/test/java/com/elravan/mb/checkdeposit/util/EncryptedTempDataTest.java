/*
 * Checks three things about EncryptedTempData.create. It splits a picture into encrypted files in
 * a folder, and the result survives being put in a Bundle as a Serializable, written to a Parcel
 * and read back. readAndDelete then returns the exact bytes, removes every file, and throws
 * IOException on a second read.
 */
package com.elravan.mb.checkdeposit.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.os.Bundle;
import android.os.Parcel;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The encrypted pieces that carry a picture from the capture screen to the processing service. */
@RunWith(RobolectricTestRunner.class)
public class EncryptedTempDataTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void dataCrossesAParcelEncryptedAndIsReadOnce() throws Exception {
        byte[] picture = new byte[1200000];
        // Seed 7 makes the random bytes the same on every run.
        new Random(7).nextBytes(picture);
        EncryptedTempData stored = EncryptedTempData.create(dir.getRoot(), picture);

        File[] pieces = dir.getRoot().listFiles();
        assertEquals(3, pieces.length);
        for (File piece : pieces) {
            byte[] onDisk = Files.readAllBytes(piece.toPath());
            // The check steps through the picture in 500,000-byte strides, at offsets 0, 500,000
            // and 1,000,000.
            for (int start = 0; start < picture.length; start += 500000) {
                // No file may begin with the plain 16 bytes found at any of those offsets, which
                // would show unencrypted data on disk.
                assertFalse(Arrays.equals(Arrays.copyOf(onDisk, 16), Arrays.copyOfRange(picture, start, start + 16)));
            }
        }

        Bundle sent = new Bundle();
        sent.putSerializable("imageFile", stored);
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // The read position is rewound to 0 so that readBundle starts where writeToParcel began.
        parcel.setDataPosition(0);
        Bundle received = parcel.readBundle(getClass().getClassLoader());
        EncryptedTempData back = (EncryptedTempData) received.getSerializable("imageFile");

        assertArrayEquals(picture, back.readAndDelete());
        assertEquals(0, dir.getRoot().listFiles().length);
        try {
            back.readAndDelete();
            fail("read twice");
        } catch (IOException expected) {
        }
    }
}
