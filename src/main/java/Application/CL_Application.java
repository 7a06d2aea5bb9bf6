/*
 * Runs a desktop audio format converter: after a splash screen, the user picks an input file of
 * one of five audio types, then a save target whose offered types depend on the input type, and
 * the conversion takes one of three routes. MP3 to WAV goes through the javazoom decoder, WAV to
 * MP3 through the jump3r encoder, and every other pair through Java Sound's AudioSystem.write.
 * Each file dialog is shown at most three times, an exception from the selection and conversion
 * steps is shown in a message box, and the process then exits. A separate static helper converts
 * an in-memory audio file into raw sample bytes of a requested format.
 */
package Application;

import SplashScreen.CL_AsyncImageLoader;
import SplashScreen.CL_SplashScreen;

import Util.CL_File;
import Util.CL_Filter;
import Util.CL_OptionOpenPane;
import Util.CL_OptionSavePane;

import java.awt.BorderLayout;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import javazoom.jl.converter.Converter;

import de.sciss.jump3r.Main;

/**
 * Application : CL_Application
 * <p>
 * The main application
 *
 */
public class CL_Application
{

    /**
     * Main application
     * @param args
     *        the command line arguments
     */
    public static void main(String[] args)
    {
        CL_SplashScreen splashScreen = new CL_SplashScreen();
        splashScreen.setUndecorated(true);
        splashScreen.positionAtCenter(1,1);
        splashScreen.setVisible(true);
        CL_AsyncImageLoader loader = new CL_AsyncImageLoader(splashScreen);
        loader.start();      
        // The splash stays up for a fixed three seconds and the code does not wait on the loader;
        // an interrupt only shortens the wait.
        try {Thread.sleep(3000);} catch (InterruptedException iee) {iee.printStackTrace();}
        splashScreen.setVisible(false);

        try
        {
            File file1 = null;
            // These five extensions are the only input types the later branches know how to route.
            ArrayList<CL_Filter> alFilters = new ArrayList<CL_Filter>();
            alFilters.add(new CL_Filter("aiff", "aiff - Audio AIFF"));
            alFilters.add(new CL_Filter("au", "au - Audio AU"));
            alFilters.add(new CL_Filter("snd", "snd - Audio SND"));
            alFilters.add(new CL_Filter("wav", "wav - Audio WAVE"));
            alFilters.add(new CL_Filter("mp3", "mp3 - Audio MP3"));
            //-- Choose a file with filters
            JFileChooser jfchooser = new JFileChooser();
            // Preselects "audio1.wav" in the chooser's default directory as the initial suggestion
            // for the first dialog.
            file1 = new File( jfchooser.getCurrentDirectory() +File.separator +"audio1.wav");
            int iTrys = 0;
            // The first clause forces one dialog; after that the loop repeats only while fewer
            // than three dialogs have been shown and the choice is null, has no extension, or has
            // an extension outside the five. Example: picking "notes.txt" then "song.wav" ends
            // after two dialogs, and cancelling three times leaves file1 null.
            while(iTrys == 0 || (file1 == null && iTrys < 3) || (file1 != null && CL_File.getExtension(file1) == null && iTrys < 3)  || (file1 != null && iTrys < 3 &&
                    !(
                            (CL_File.getExtension(file1).equals("mp3")) ||
                            (CL_File.getExtension(file1).equals("aiff")) ||
                            (CL_File.getExtension(file1).equals("au")) ||
                            (CL_File.getExtension(file1).equals("snd")) ||
                            (CL_File.getExtension(file1).equals("wav"))
                            )
                    ))
            {
                // The previous choice is passed back in so the dialog reopens on it.
                file1 = CL_OptionOpenPane.showOpenDialogFileWithFilters
                (
                    null,
                    new JFileChooser(),
                    alFilters,
                    "- Audio 1 (IN) -",
                    "OK",
                    file1
                );
                iTrys ++;
            }

            //-- Open the file 2 AND change format using another file
            if(file1 != null)
            {
                File file2 = null;
                // sExt1 selects both the output types offered below and the conversion route; each
                // list leaves out the input's own type.
                String sExt1 = CL_File.getExtension(file1);
                String sExt2 = null;
                alFilters = new ArrayList<CL_Filter>();
                if(sExt1.equals("mp3"))
                {
                    alFilters.add(new CL_Filter("wav", "wav - Audio WAVE"));
                    // The default output keeps the path up to the last dot and swaps the
                    // extension, so "/music/song.mp3" becomes "/music/song.wav".
                    file2 = new File( file1.getPath().substring(0, file1.getPath().lastIndexOf(".")) +".wav");
                }
                else if(sExt1.equals("wav"))
                {
                    alFilters.add(new CL_Filter("aiff", "aiff - Audio AIFF"));
                    alFilters.add(new CL_Filter("au", "au - Audio AU"));
                    alFilters.add(new CL_Filter("snd", "snd - Audio SND"));
                    alFilters.add(new CL_Filter("mp3", "mp3 - Audio MP3"));
                    file2 = new File( file1.getPath().substring(0, file1.getPath().lastIndexOf(".")) +".mp3");
                }
                else if(CL_File.getExtension(file1).equals("aiff"))
                {
                    alFilters.add(new CL_Filter("au", "au - Audio AU"));
                    alFilters.add(new CL_Filter("snd", "snd - Audio SND"));
                    alFilters.add(new CL_Filter("wav", "wav - Audio WAVE"));
                    file2 = new File( file1.getPath().substring(0, file1.getPath().lastIndexOf(".")) +".wav");
                }
                else if(CL_File.getExtension(file1).equals("au"))
                {
                    alFilters.add(new CL_Filter("aiff", "aiff - Audio AIFF"));
                    alFilters.add(new CL_Filter("snd", "snd - Audio SND"));
                    alFilters.add(new CL_Filter("wav", "wav - Audio WAVE"));
                    file2 = new File( file1.getPath().substring(0, file1.getPath().lastIndexOf(".")) +".wav");
                }
                else if(CL_File.getExtension(file1).equals("snd"))
                {
                    alFilters.add(new CL_Filter("aiff", "aiff - Audio AIFF"));
                    alFilters.add(new CL_Filter("au", "au - Audio AU"));
                    alFilters.add(new CL_Filter("wav", "wav - Audio WAVE"));
                    file2 = new File( file1.getPath().substring(0, file1.getPath().lastIndexOf(".")) +".wav");
                }
                // Resets the counter so the save dialog gets the same rule of at most three
                // dialogs.
                iTrys = 0;
                while(iTrys == 0 || (file2 == null && iTrys < 3) || (file2 != null && CL_File.getExtension(file2) == null && iTrys < 3) || (file2 != null && iTrys < 3 &&
                    !(
                            (CL_File.getExtension(file2).equals("mp3")) ||
                            (CL_File.getExtension(file2).equals("aiff")) ||
                            (CL_File.getExtension(file2).equals("au")) ||
                            (CL_File.getExtension(file2).equals("snd")) ||
                            (CL_File.getExtension(file2).equals("wav"))
                    )
                    ))
                {
                    file2 = CL_OptionSavePane.showSaveDialogFileWithFilters
                    (
                        null,
                        new JFileChooser(),
                        alFilters,
                        "- Audio 2 -",
                        "OK",
                        file2
                    );
                    iTrys ++;
                }

                // A null file2 means the save dialog was cancelled or never produced a file, so
                // nothing is written and the program goes straight to exit.
                if(file2 != null)
                {
                    sExt2 = CL_File.getExtension(file2);
                    if(sExt1.equals("mp3") && sExt2.equals("wav"))
                    {                        
                        Converter converter = new Converter();
                        converter.convert(file1.getPath(), file2.getPath());
                        // Reads back the header of the file just written, so the message reports
                        // the format that actually landed on disk.
                        AudioFileFormat audioFileFormat = AudioSystem.getAudioFileFormat(file2);
                        JOptionPane.showMessageDialog(null, file2.getAbsolutePath()+" ["+audioFileFormat.getFormat().toString()+"]");
                    }
                    else if(sExt1.equals("wav") && sExt2.equals("mp3"))
                    {                        
                        // The input and output paths come last, after the encoder options: the
                        // standard preset, quality level 0 and stereo mode.
                        String mp3Args[] = {"--preset","standard","-q","0","-m","s",file1.getPath(),file2.getPath()};
                        Main mp3Main = new Main();
                        JDialog jDialog = new JDialog();
                        jDialog.setTitle("ChangeFormatMyAudioFile");
                        jDialog.getContentPane().add(new JLabel(" Please wait ..."),BorderLayout.CENTER);
                        jDialog.setSize(200, 80);
                        jDialog.setResizable(false);
                        jDialog.setLocationRelativeTo(null);
                        jDialog.setVisible(true);
                        // Paints the label synchronously so "Please wait" is drawn before the
                        // blocking encoder call starts on this thread.
                        jDialog.update(jDialog.getGraphics());
                        try{mp3Main.run(mp3Args);} catch(Exception e){jDialog.setVisible(false);JOptionPane.showMessageDialog(null, e.getMessage());}
                        jDialog.setVisible(false);
                        JOptionPane.showMessageDialog(null, file2.getAbsolutePath());

                    }
                    else
                    {
                        // Java Sound parses the source header here; the target container is then
                        // chosen from the output extension.
                        AudioInputStream clip1 = AudioSystem.getAudioInputStream(file1);
                        if(sExt2.equals("aiff"))
                        {
                            AudioSystem.write(clip1, AudioFileFormat.Type.AIFF, file2);
                        }
                        else if(sExt2.equals("au"))
                        {
                            AudioSystem.write(clip1, AudioFileFormat.Type.AU, file2);
                        }
                        else if(sExt2.equals("snd"))
                        {
                            AudioSystem.write(clip1, AudioFileFormat.Type.SND, file2);
                        }
                        else if(sExt2.equals("wav"))
                        {
                            AudioSystem.write(clip1, AudioFileFormat.Type.WAVE, file2);
                        }
                        // Unlike the MP3 route, the message shows the source stream's format,
                        // which Java Sound writes unchanged into the new container.
                        AudioFormat audioFormat = clip1.getFormat();
                        JOptionPane.showMessageDialog(null, file2.getAbsolutePath()+" ["+audioFormat.toString()+"]");
                    }
                }
            }
        }
        catch(Exception e)
        {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
        // Ends the process on every path, including cancellation and errors, since the hidden
        // splash window would otherwise keep the AWT threads and the JVM alive.
        System.exit(0);
    }

    /**
     * Decodes a complete audio file held in memory, header included, into raw sample bytes in
     * audioFormat by converting in two steps. It throws IllegalArgumentException when sourceBytes
     * is null or empty or audioFormat is null, and it rethrows any decoding or conversion failure
     * unchanged.
     */
    public static byte[] getAudioDataBytes(byte[] sourceBytes,AudioFormat audioFormat) throws UnsupportedAudioFileException,IllegalArgumentException,Exception
    {
        ByteArrayInputStream bais = null;
        AudioInputStream sourceAIS = null;
        AudioInputStream convert1AIS = null;
        AudioInputStream convert2AIS = null;
        ByteArrayOutputStream baos = null;
        byte[] audioBytes = null;
        if((sourceBytes != null) && (sourceBytes.length != 0) && (audioFormat != null))
        {
            try
            {
                bais = new ByteArrayInputStream(sourceBytes);
                // AudioSystem needs a stream that supports mark and reset to sniff the header,
                // which ByteArrayInputStream provides.
                sourceAIS = AudioSystem.getAudioInputStream(bais);
                AudioFormat sourceFormat = sourceAIS.getFormat();
                // This intermediate step is 16-bit signed little-endian PCM at the source rate and
                // channel count, with the frame rate equal to the sample rate. Example: a 44100 Hz
                // stereo source gives 2 channels × 2 bytes = 4-byte frames at 44100 frames per
                // second.
                AudioFormat convertFormat = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED,sourceFormat.getSampleRate(),16,sourceFormat.getChannels(),sourceFormat.getChannels() * 2,sourceFormat.getSampleRate(),false);
                convert1AIS = AudioSystem.getAudioInputStream(convertFormat, sourceAIS);
                // The second step reaches the caller's format from plain PCM; Java Sound throws
                // IllegalArgumentException if it has no converter for that pair.
                convert2AIS = AudioSystem.getAudioInputStream(audioFormat, convert1AIS);
                baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                while(true)
                {
                    // Copies the stream in 8192-byte chunks until read returns -1, so the whole
                    // converted signal ends up in memory.
                    int readCount = convert2AIS.read(buffer, 0, buffer.length);
                    if (readCount == -1) break;
                    baos.write(buffer, 0, readCount);
                }
                audioBytes = baos.toByteArray();
            }
            catch(UnsupportedAudioFileException uafe) {throw uafe;}
            catch (IOException ioe) {throw ioe;}
            catch (IllegalArgumentException iae) {throw iae;}
            catch (Exception e) {throw e;}
            finally
            {
                // Closes every stream that was opened, outermost wrapper first, and swallows close
                // errors so they cannot hide the original exception.
                if (baos != null) {try {baos.close();} catch (Exception e) {}}
                if (convert2AIS != null) {try {convert2AIS.close();} catch (Exception e) {}}
                if (convert1AIS != null) {try {convert1AIS.close();} catch (Exception e) {}}
                if (sourceAIS != null) {try {sourceAIS.close();} catch (Exception e) {}}
                if (bais != null) {try {bais.close();} catch (Exception e) {}}
            }
        }
        else {throw new IllegalArgumentException("Illegal Argument passed to this method");}
        // On success this is the converted byte array; every failure path throws instead of
        // returning.
        return(audioBytes);
    }

}
