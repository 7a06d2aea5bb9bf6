package Util;

import java.io.File;

/**
 * Util : CL_File
 * <p>
 * Some tools for the files
 *
 */
public class CL_File
{

    /**
     * Get the extension of a file
     * @param file
     *        the file
     * @return the extension of the file's name in lower case, or null where the name has none
     */
    public static String getExtension(File file)
    {
        String sName = file.getName();
        // Only the name is looked at, so a dot in a folder ("folder.d/name") gives no extension,
        // and "a.b.WAV" gives "wav".
        int iDot = sName.lastIndexOf('.');
        if(iDot < 0)
        {
            return(null);
        }
        return(sName.substring(iDot + 1).toLowerCase());
    }

}
