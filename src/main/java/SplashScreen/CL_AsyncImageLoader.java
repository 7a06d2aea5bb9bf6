package SplashScreen;

import java.awt.EventQueue;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

/**
 * SplashScreen : CL_AsyncImageLoader
 * <p>
 * Loads the splash image on its own thread and hands it to the splash screen
 *
 */
public class CL_AsyncImageLoader extends Thread
{
    private CL_SplashScreen splashScreen = null;

    /**
     * Constructor
     * @param splashScreen
     *        the splash screen that shows the image
     */
    public CL_AsyncImageLoader(CL_SplashScreen splashScreen)
    {
        this.splashScreen = splashScreen;
    }

    @Override
    public void run()
    {
        try
        {
            final BufferedImage image = ImageIO.read(CL_AsyncImageLoader.class.getResource("/SplashScreen/splash.png"));
            // Swing components may only be touched on the event thread, so the image is handed
            // over there rather than set from this loader thread.
            EventQueue.invokeLater(new Runnable()
            {
                public void run()
                {
                    splashScreen.setImage(image);
                }
            });
        }
        catch(Exception e)
        {
            // A missing resource ends here, and the splash window is left without its image.
            e.printStackTrace();
        }
    }

}
