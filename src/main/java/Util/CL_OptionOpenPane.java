package Util;

import java.awt.EventQueue;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 * Util : CL_OptionOpenPane
 * <p>
 * An open dialog with file filters
 *
 */
public class CL_OptionOpenPane
{

    /**
     * Show an open dialog with file filters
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
    public static File showOpenDialogFileWithFilters(JFrame parent, JFileChooser chooser, ArrayList<CL_Filter> filters, String title, String approveButtonText, File file)
    {
        return(showDialogFileWithFilters(JFileChooser.OPEN_DIALOG, parent, chooser, filters, title, approveButtonText, file));
    }

    /**
     * Show an open or save dialog with file filters
     * @param dialogType
     *        JFileChooser.OPEN_DIALOG or JFileChooser.SAVE_DIALOG
     * @return the file chosen, or null when the user cancels
     */
    static File showDialogFileWithFilters(final int dialogType, final JFrame parent, final JFileChooser chooser, final ArrayList<CL_Filter> filters, final String title, final String approveButtonText, final File file)
    {
        // A one-element array, because the Runnable may only use final locals; it carries the
        // choice out of the event-thread call.
        final File[] chosen = new File[1];
        //-- On the event thread, as the chooser's folder is read in on it
        Runnable show = new Runnable()
        {
            public void run()
            {
                chooser.setDialogType(dialogType);
                chooser.setDialogTitle(title);
                chooser.setApproveButtonText(approveButtonText);
                // Only the given filters are offered, with no all-files choice.
                chooser.setAcceptAllFileFilterUsed(false);
                for(CL_Filter filter : filters)
                {
                    chooser.addChoosableFileFilter(filter);
                    // Each filter that accepts the first file becomes the current one in turn, so
                    // the last one wins. A folder passes every CL_Filter, so it selects the last
                    // filter.
                    if(file != null && filter.accept(file))
                    {
                        chooser.setFileFilter(filter);
                    }
                }
                chooser.setSelectedFile(file);
                if(chooser.showDialog(parent, null) == JFileChooser.APPROVE_OPTION)
                {
                    chosen[0] = chooser.getSelectedFile();
                }
            }
        };
        try
        {
            // invokeAndWait throws when called on the event thread, so the dialog is run directly
            // there. Either way the modal showDialog returns only once it is closed.
            if(EventQueue.isDispatchThread())
            {
                show.run();
            }
            else
            {
                EventQueue.invokeAndWait(show);
            }
        }
        catch(Exception e)
        {
            // An interruption, or an exception thrown inside the dialog, reaches the caller
            // unchecked.
            throw new IllegalStateException(e);
        }
        return(chosen[0]);
    }

}
