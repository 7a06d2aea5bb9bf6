package Util;

import java.io.File;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 * Util : CL_OptionSavePane
 * <p>
 * A save dialog with file filters
 *
 */
public class CL_OptionSavePane
{

    /**
     * Show a save dialog with file filters
     * @param parent
     *        the parent frame, or null
     * @param chooser
     *        the file chooser to show
     * @param filters
     *        the file filters, the one that accepts the file selected
     * @param title
     *        the title of the dialog
     * @param approveButtonText
     *        the text of the approve button
     * @param file
     *        the file selected first, or null
     * @return the file chosen, or null when the user cancels
     */
    public static File showSaveDialogFileWithFilters(JFrame parent, JFileChooser chooser, ArrayList<CL_Filter> filters, String title, String approveButtonText, File file)
    {
        // Only the dialog type differs from the open pane, so filter choice, threading and null on
        // cancel work the same for saving.
        return(CL_OptionOpenPane.showDialogFileWithFilters(JFileChooser.SAVE_DIALOG, parent, chooser, filters, title, approveButtonText, file));
    }

}
