package Application;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.LinkedList;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.Timer;
import javax.swing.filechooser.FileFilter;

import SplashScreen.CL_SplashScreen;

/**
 * Application : CL_TestLauncher
 * <p>
 * Runs CL_Application.main for the tests : answers the file choosers with the arguments in turn
 * ("cancel" or a path), closes the messages, and prints a line for each window seen; a modal dialog once it waits
 * for its answer, as one given while it still opens is lost and main then waits for ever
 *
 */
public class CL_TestLauncher
{
    /**
     * The class is loaded by main's thread, so this is the thread that runs CL_Application.main.
     */
    private static final Thread program = Thread.currentThread();
    private static final LinkedList<String> answers = new LinkedList<String>();
    private static final IdentityHashMap<Component, Boolean> seen = new IdentityHashMap<Component, Boolean>();

    public static void main(String[] args)
    {
        answers.addAll(Arrays.asList(args));
        // A Swing timer fires on the event thread, so windows are looked at and answered there,
        // every 40 ms.
        new Timer(40, new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                for(Window window : Window.getWindows())
                {
                    // A width of 1 or less means the window is not sized yet. seen compares by
                    // identity and prints each window only once. Non-modal windows are printed as
                    // soon as they show.
                    if(window.isShowing() && window.getWidth() > 1 && (!(window instanceof Dialog) || !((Dialog) window).isModal() || waiting()) && seen.put(window, true) == null)
                    {
                        System.out.println(look(window));
                    }
                }
            }
        }).start();
        CL_Application.main(args);
    }

    /** True once the dialog waits for its answer : main waits in it, or it runs on the event thread, which then calls this */
    private static boolean waiting()
    {
        // A modal dialog's wait loop puts WaitDispatchSupport on the waiting thread's stack. If
        // main is in it, wait until main really blocks.
        if(Arrays.toString(program.getStackTrace()).contains("java.awt.WaitDispatchSupport"))
        {
            return(program.getState() == Thread.State.WAITING);
        }
        // Otherwise the dialog was opened on the event thread, and this timer runs inside that
        // dialog's loop, so the current stack shows it.
        return(Arrays.toString(Thread.currentThread().getStackTrace()).contains("java.awt.WaitDispatchSupport"));
    }

    private static String look(Window window)
    {
        JFileChooser chooser = find(window, JFileChooser.class);
        JOptionPane pane = find(window, JOptionPane.class);
        if(chooser != null)
        {
            String line = "chooser " + chooser.getDialogType() + "|" + chooser.getDialogTitle() + "|" + chooser.getApproveButtonText() + "|";
            for(FileFilter filter : chooser.getChoosableFileFilters())
            {
                line += filter.getDescription().split(" ")[0] + " ";
            }
            line += "|" + chooser.getFileFilter().getDescription().split(" ")[0] + "|" + chooser.getSelectedFile();
            // Once the answers run out, every chooser is cancelled.
            String answer = answers.isEmpty() ? "cancel" : answers.poll();
            chooser.setSelectedFile(new File(answer));
            if(answer.equals("cancel"))
            {
                chooser.cancelSelection();
            }
            else
            {
                chooser.approveSelection();
            }
            return(line);
        }
        if(pane != null)
        {
            // Message panes are closed with OK.
            pane.setValue(JOptionPane.OK_OPTION);
            return("message " + pane.getMessage());
        }
        if(window instanceof CL_SplashScreen)
        {
            return("splash " + ((CL_SplashScreen) window).isUndecorated() + " " + window.getBounds());
        }
        return("window " + find(window, JLabel.class).getText());
    }

    private static <T> T find(Component component, Class<T> type)
    {
        for(Component child : component instanceof Container ? ((Container) component).getComponents() : new Component[0])
        {
            T found = find(child, type);
            if(found != null) return(found);
        }
        // Children are searched first, so the deepest match is found; the component itself counts
        // only when no child matches.
        return(type.isInstance(component) ? type.cast(component) : null);
    }

}
