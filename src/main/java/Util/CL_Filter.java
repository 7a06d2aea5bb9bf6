package Util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Util : CL_Filter
 * <p>
 * A file filter for the file choosers : the folders and the files with one extension
 *
 */
public class CL_Filter extends FileFilter
{
    private String sExtension = null;
    private String sDescription = null;

    /**
     * Constructor
     * @param extension
     *        the extension of the files shown, in lower case
     * @param description
     *        the description of the filter
     */
    public CL_Filter(String extension, String description)
    {
        sExtension = extension;
        sDescription = description;
    }

    @Override
    public boolean accept(File file)
    {
        // Folders always pass so the user can move through them. The extension is compared as
        // given, so it must be lower case: "MP3" would never match.
        return(file.isDirectory() || sExtension.equals(CL_File.getExtension(file)));
    }

    @Override
    public String getDescription()
    {
        return(sDescription);
    }

}
