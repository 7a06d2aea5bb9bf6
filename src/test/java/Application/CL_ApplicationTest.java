/*
 * Runs the whole program end to end: each test puts input sound in a temporary folder and calls
 * run(), which starts CL_TestLauncher in a child JVM with the chooser answers as arguments and
 * collects the splash, chooser, message and window lines it prints. Assertions compare those
 * lines, and the audio files written, with values the test works out itself, such as the centred
 * splash bounds or frame counts. sample() and wavBytes() build the one-second 440 Hz tone used
 * both as input and as the reference for getAudioDataBytes.
 */
package Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

import javazoom.jl.converter.Converter;

/**
 * Application : CL_ApplicationTest
 * <p>
 * The jobs of the application, main run by CL_TestLauncher in a child JVM (a display is needed)
 *
 */
public class CL_ApplicationTest
{
    /**
     * The start of a chooser line as CL_TestLauncher.look prints it: dialog type (0 open, 1 save),
     * title, approve text, then the first word of each filter's description; tests append the
     * current filter and the selected file.
     */
    private static final String IN = "chooser 0|- Audio 1 (IN) -|OK|aiff au snd wav mp3 |";
    private static final String OUT = "chooser 1|- Audio 2 -|OK|aiff au snd mp3 |";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Bounds each test, as run() reads the child's output until the child exits.
     */
    @Rule
    public Timeout timeout = Timeout.seconds(120);

    @Test
    public void splashThenOpenDialogAndTheThirdCancelEnds() throws Exception
    {
        BufferedImage image = ImageIO.read(getClass().getResource("/SplashScreen/splash.png"));
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        Rectangle centred = new Rectangle((screen.width - image.getWidth()) / 2, (screen.height - image.getHeight()) / 2, image.getWidth(), image.getHeight());
        // The splash line must carry the image's own size, centred the same way as
        // positionAtCenter computes it.
        assertEquals(Arrays.asList("splash true " + centred, IN + "wav|" + file("audio1.wav"), IN + "aiff|null", IN + "aiff|null"),
            run("cancel", "cancel", "cancel"));
    }

    @Test
    public void otherNamesBringTheDialogsBackAndTheSaveDialogSuitsTheInput() throws Exception
    {
        writeWav("in.wav");
        // subList(2, 6) drops the splash and the first open dialog; each dialog shown again
        // reports the previous answer as its selected file, and once in.wav is opened the save
        // dialog proposes in.mp3.
        assertEquals(Arrays.asList(IN + "aiff|" + file("in"), OUT + "mp3|" + file("in.mp3"), OUT + "aiff|null", OUT + "aiff|" + file("out.txt")),
            run(file("in"), file("in.wav"), "cancel", file("out.txt"), "cancel").subList(2, 6));
    }

    @Test
    public void mp3ToWav() throws Exception
    {
        writeWav("tone.wav");
        // The MP3 encoder turns the tone into in.mp3; 0 is its success result.
        assertEquals(0, new de.sciss.jump3r.Main().run(new String[] {"--silent", file("tone.wav"), file("in.mp3")}));
        List<String> lines = run(file("in.mp3"), file("out.wav"));
        AudioFileFormat format = AudioSystem.getAudioFileFormat(new File(file("out.wav")));
        assertEquals(AudioFileFormat.Type.WAVE, format.getType());
        // Must exceed the 16000 frames of the source tone.
        assertTrue(format.getFrameLength() > 16000);
        assertEquals(Arrays.asList("chooser 1|- Audio 2 -|OK|wav |wav|" + file("in.wav"), "message " + file("out.wav") + " [" + format.getFormat() + "]"),
            lines.subList(2, 4));
    }

    @Test
    public void wavToMp3() throws Exception
    {
        writeWav("in.wav");
        // subList(3, 5) skips the splash and both choosers; the double space comes from the label
        // text, which starts with a space.
        assertEquals(Arrays.asList("window  Please wait ...", "message " + file("out.mp3")), run(file("in.wav"), file("out.mp3")).subList(3, 5));
        // Decodes the MP3 back to WAVE so Java Sound can measure its length.
        new Converter().convert(file("out.mp3"), file("decoded.wav"));
        assertTrue(AudioSystem.getAudioFileFormat(new File(file("decoded.wav"))).getFrameLength() > 16000);
    }

    @Test
    public void wavToAiffAuSndAndSndToWav() throws Exception
    {
        writeWav("in.wav");
        // Each entry is input, output, the Java Sound type name and the first four bytes of the
        // file; the last run reads the SND written by the third, so the order matters.
        String[] runs = {"in.wav out.aiff AIFF FORM", "in.wav out.au AU .snd", "in.wav out.snd AU .snd", "out.snd back.wav WAVE RIFF"};
        for(String words : runs)
        {
            String[] word = words.split(" ");
            String message = run(file(word[0]), file(word[1])).get(3);
            AudioFileFormat format = AudioSystem.getAudioFileFormat(new File(file(word[1])));
            assertEquals(word[2], format.getType().toString());
            assertEquals(word[3], new String(Files.readAllBytes(new File(file(word[1])).toPath()), 0, 4, "US-ASCII"));
            // The conversions keep the one-second length exactly.
            assertEquals(16000, format.getFrameLength());
            assertTrue(message, message.startsWith("message " + file(word[1]) + " [PCM_SIGNED 16000.0 Hz, 16 bit, mono"));
        }
    }

    @Test
    public void textInAWavEndsWithTheError() throws Exception
    {
        Files.write(new File(file("bad.wav")).toPath(), "text".getBytes());
        // get(3) is the message after the splash and two choosers; no output file may be left
        // behind.
        assertEquals("message File of unsupported format", run(file("bad.wav"), file("bad.aiff")).get(3));
        assertFalse(new File(file("bad.aiff")).exists());
    }

    @Test
    public void getAudioDataBytesConvertsToTheFormatAndRefusesNoData() throws Exception
    {
        // 8-bit mono at the same rate gives one byte per frame, 16000 in all, each about the
        // 16-bit sample over 256; the 1.5 tolerance covers rounding.
        AudioFormat format = new AudioFormat(16000, 8, 1, true, false);
        byte[] data = CL_Application.getAudioDataBytes(wavBytes(), format);
        assertEquals(16000, data.length);
        for(int i = 0; i < data.length; i++)
        {
            assertEquals(sample(i) / 256.0, data[i], 1.5);
        }
        // Null data, empty data and a null format must each throw IllegalArgumentException; the
        // empty catch is the passing case.
        Object[][] calls = {{null, format}, {new byte[0], format}, {wavBytes(), null}};
        for(Object[] call : calls)
        {
            try
            {
                CL_Application.getAudioDataBytes((byte[]) call[0], (AudioFormat) call[1]);
                fail("no IllegalArgumentException");
            }
            catch(IllegalArgumentException e)
            {
            }
        }
    }

    private static int sample(int i)
    {
        // A 440 Hz sine at 16000 samples per second, amplitude 12000, within the 16-bit range; i =
        // 0 gives 0.
        return((int) (12000 * Math.sin(i * 2 * Math.PI * 440 / 16000)));
    }

    /** One second of 16000 Hz, 16 bit mono sound, as a WAVE file */
    private static byte[] wavBytes() throws Exception
    {
        byte[] pcm = new byte[32000];
        for(int i = 0; i < 16000; i++)
        {
            // Low byte first, matching the little-endian format below: 12000 = 0x2EE0 is stored as
            // 0xE0, 0x2E.
            pcm[2 * i] = (byte) sample(i);
            pcm[2 * i + 1] = (byte) (sample(i) >> 8);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A frame length of 16000 at 16000 Hz makes exactly one second.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), new AudioFormat(16000, 16, 1, true, false), 16000), AudioFileFormat.Type.WAVE, out);
        return(out.toByteArray());
    }

    private void writeWav(String name) throws Exception
    {
        Files.write(new File(file(name)).toPath(), wavBytes());
    }

    private String file(String name)
    {
        return(new File(folder.getRoot(), name).getPath());
    }

    /** Runs the program in a child JVM, its home in the test's folder : the lines that CL_TestLauncher prints */
    private List<String> run(String... answers) throws Exception
    {
        // The child uses the same java and class path; user.home set to the test folder keeps
        // anything the program puts under the user's home inside the temporary folder.
        List<String> command = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-Duser.home=" + folder.getRoot(),
            "-cp", System.getProperty("java.class.path"), "Application.CL_TestLauncher"));
        command.addAll(Arrays.asList(answers));
        // Merging stderr into stdout lets the one reading loop drain both streams.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        List<String> lines = new ArrayList<String>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        for(String line = reader.readLine(); line != null; line = reader.readLine())
        {
            // Keeps only the launcher's lines, dropping stack traces and other output.
            if(line.matches("(splash|chooser|message|window) .*")) lines.add(line);
        }
        // The child must end by itself with status 0.
        assertEquals(0, process.waitFor());
        return(lines);
    }

}
