/*
 * Covers three areas: the about screen opened from home, reading a channel name out of an APK
 * file, and two small helpers, DropSequence and OpChain. apk builds a real zip in memory. When
 * given a channel, it splices a signing block holding it just before the central directory and
 * moves the end record's directory offset to match. channelOf then points the application's
 * sourceDir at that file, so ChannelUtil.getChannel reads from it.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import app.analytics.ChannelUtil;
import app.op.OpChain;
import app.sequence.DropSequence;
import app.sequence.SequencesKt;

import aqdz.qwej.rogc.R;

import com.valtaza.more.about.DefAboutActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RestTest {

    @Test
    public void aboutOpensFromHomeAndEachClickDoesItsJob() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvAbout).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(DefAboutActivity.class.getName(), intent.getComponent().getClassName());
        DefAboutActivity about = Robolectric.buildActivity(DefAboutActivity.class, intent).setup().get();
        // The version line is the app name, a space and the version text.
        assertEquals(about.getString(R.string.app_name) + " 1.0", ((TextView) about.findViewById(R.id.tvAboutVersion)).getText().toString());

        about.findViewById(R.id.tvAboutShare).performClick();
        Intent share = shadowOf(about).getNextStartedActivity();
        // Share goes through a chooser, and the wrapped send intent carries the app name as its
        // text.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(about.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_TEXT));

        about.findViewById(R.id.tvAboutDetail).performClick();
        Intent detail = shadowOf(about).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, detail.getAction());
        // The details button opens this package's page in the system app settings, addressed by a
        // package: URI.
        assertEquals("package:" + about.getPackageName(), detail.getData().toString());

        about.findViewById(R.id.ivAboutBack).performClick();
        assertTrue(about.isFinishing());
    }

    /** A zip whose signing block, placed before the central directory, holds this channel pair. */
    private static File apk(String channelJson) throws Exception {
        ByteArrayOutputStream zipBytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(zipBytes)) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[]{1, 2, 3});
            zip.closeEntry();
        }
        byte[] zip = zipBytes.toByteArray();
        File file = File.createTempFile("app", ".apk");
        // With no channel, the plain zip is written unchanged, giving a file with no signing
        // block.
        if (channelJson == null) {
            Files.write(file.toPath(), zip);
            return file;
        }
        ByteBuffer in = ByteBuffer.wrap(zip).order(ByteOrder.LITTLE_ENDIAN);
        // The zip is written with no comment, so its end-of-central-directory record is the fixed
        // 22 bytes at the very end. Offset 16 inside that record holds where the central directory
        // starts.
        int eocd = zip.length - 22;
        int cd = in.getInt(eocd + 16);
        byte[] value = channelJson.getBytes(StandardCharsets.UTF_8);
        // The size counts everything after the leading size field: the 8-byte pair length, the
        // 4-byte id, the value, the 8-byte repeated size and the 16-byte magic. For a 20-byte
        // value that is 56, and the buffer adds 8 for the leading field, 64 bytes in all.
        int blockSize = 8 + 4 + value.length + 8 + 16;
        ByteBuffer block = ByteBuffer.allocate(blockSize + 8).order(ByteOrder.LITTLE_ENDIAN);
        // Layout: leading size, one id-value pair whose length covers the id plus the value,
        // trailing size, then the magic text, all little-endian.
        block.putLong(blockSize).putLong(4 + value.length).putInt(0x71777777).put(value)
                .putLong(blockSize).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        ByteBuffer out = ByteBuffer.allocate(zip.length + block.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        // Writes the entries, then the block, then the central directory and end record, so the
        // block sits directly before the directory.
        out.put(zip, 0, cd).put(block.array()).put(zip, cd, zip.length - cd);
        // The end record and the directory both moved down by the block's length. The stored
        // offset is rewritten to cd plus that length, otherwise the block right before the
        // directory would not be where the offset leads.
        out.putInt(eocd + block.capacity() + 16, cd + block.capacity());
        try (FileOutputStream os = new FileOutputStream(file)) {
            os.write(out.array());
        }
        return file;
    }

    private static String channelOf(File apk) {
        Context context = RuntimeEnvironment.getApplication();
        // ChannelUtil reads the file named by the application's sourceDir, so that field is
        // redirected to the test file.
        context.getApplicationInfo().sourceDir = apk.getPath();
        return ChannelUtil.getChannel(context);
    }

    @Test
    public void channelIsReadFromTheApkOrFallsBackToTheDefault() throws Exception {
        assertEquals("store7", channelOf(apk("{\"channel\":\"store7\",\"extra\":\"x\"}")));
        // No block, an empty channel, or a value that is not JSON each give defaultChannel.
        assertEquals(ChannelUtil.defaultChannel, channelOf(apk(null)));
        assertEquals(ChannelUtil.defaultChannel, channelOf(apk("{\"channel\":\"\"}")));
        assertEquals(ChannelUtil.defaultChannel, channelOf(apk("not json")));
    }

    @Test
    public void dropSkipsLazilyAndRejectsNegativeCounts() {
        // Dropping 2 from 1..5 leaves 3, 4, 5.
        assertEquals(Arrays.asList(3, 4, 5), SequencesKt.toList(new DropSequence<>(
                SequencesKt.asSequence(Arrays.asList(1, 2, 3, 4, 5).iterator()), 2)));
        DropSequence<Integer> once = new DropSequence<>(SequencesKt.asSequence(Arrays.asList(1, 2, 3, 4, 5).iterator()), 1);
        // Dropping 2 more from a sequence that already drops 1 skips 3 in total, leaving 4 and 5.
        assertEquals(Arrays.asList(4, 5), SequencesKt.toList(once.drop(2)));
        try {
            new DropSequence<>(SequencesKt.asSequence(Arrays.asList(1).iterator()), -1);
            throw new AssertionError("a negative drop was accepted");
        } catch (IllegalArgumentException expected) {
            // The constructor rejects a negative count at once, with this exact message.
            assertEquals("count must be non-negative, but was -1.", expected.getMessage());
        }
    }

    @Test
    public void opChainAppliesOperatorsInOrder() {
        OpChain<String> chain = new OpChain<>(new OpChain.Builder<String>()
                .add(s -> s + "a").add(s -> s + "b"));
        // Operators run in the order they were added: "x" becomes "xa", then "xab".
        assertEquals("xab", chain.apply("x"));
        String input = "same";
        // A chain with no operators hands back the very same object.
        assertSame(input, new OpChain<>(new OpChain.Builder<String>()).apply(input));
    }
}
