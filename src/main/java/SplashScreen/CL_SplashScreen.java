package SplashScreen;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * SplashScreen : CL_SplashScreen
 * <p>
 * The window that shows the splash image
 *
 */
public class CL_SplashScreen extends JFrame
{
    private static final long serialVersionUID = 1L;

    /**
     * Size the window and centre it on the screen
     * @param width
     *        the width of the window
     * @param height
     *        the height of the window
     */
    public void positionAtCenter(int width, int height)
    {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres by halving the free space: a 400 x 300 window on a 1920 x 1080 screen gets its
        // corner at (760, 390).
        setBounds((screenSize.width - width) / 2, (screenSize.height - height) / 2, width, height);
    }

    /**
     * Show the splash image, at its size and centred
     * @param image
     *        the splash image
     */
    public void setImage(Image image)
    {
        getContentPane().add(new JLabel(new ImageIcon(image)));
        // The window takes the image's own size, so the label fills it exactly.
        positionAtCenter(image.getWidth(null), image.getHeight(null));
        // The label is added after the frame exists, so the layout is redone here.
        validate();
    }

}
