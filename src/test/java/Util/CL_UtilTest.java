/*
 * Checks CL_File.getExtension and CL_Filter.accept directly, with no window shown.
 */
package Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/**
 * Util : CL_UtilTest
 * <p>
 * The rules that the dialogs of the application rest on
 *
 */
public class CL_UtilTest
{

    @Test
    public void getExtensionIsTheLowerCaseEndOfTheNameOrNull()
    {
        // Only the part after the last dot counts, lower-cased.
        assertEquals("wav", CL_File.getExtension(new File("/tmp/a.b.WAV")));
        // A dot in a folder's name is ignored, as getName gives only the last part.
        assertNull(CL_File.getExtension(new File("/tmp/folder.d/name")));
    }

    @Test
    public void filterShowsFoldersAndTheFilesOfItsExtension()
    {
        CL_Filter filter = new CL_Filter("mp3", "mp3 - Audio MP3");
        // Folders pass whatever their name.
        assertTrue(filter.accept(new File(System.getProperty("java.io.tmpdir"))));
        // The extension is compared lower-cased, so upper-case names match.
        assertTrue(filter.accept(new File("/tmp/song.MP3")));
        assertFalse(filter.accept(new File("/tmp/song.wav")));
    }

}
