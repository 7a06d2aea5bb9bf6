// Stand-in (stubs/) : the SND audio file writer that the JDK lacks, see README
package Sound;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.spi.AudioFileWriter;

/**
 * Sound : CL_SndFileWriter
 * <p>
 * Stand-in for the audio file writer of AudioFileFormat.Type.SND that the JDK lacks
 * (registered in META-INF/services) : SND is Sun/NeXT audio, the AU layout,
 * so the writing is handed on to the JDK's AU writer
 *
 */
public class CL_SndFileWriter extends AudioFileWriter
{

    @Override
    public AudioFileFormat.Type[] getAudioFileTypes()
    {
        return(new AudioFileFormat.Type[] {AudioFileFormat.Type.SND});
    }

    @Override
    public AudioFileFormat.Type[] getAudioFileTypes(AudioInputStream stream)
    {
        return(getAudioFileTypes());
    }

    @Override
    public int write(AudioInputStream stream, AudioFileFormat.Type fileType, OutputStream out) throws IOException
    {
        checkFileType(fileType);
        return(AudioSystem.write(stream, AudioFileFormat.Type.AU, out));
    }

    @Override
    public int write(AudioInputStream stream, AudioFileFormat.Type fileType, File out) throws IOException
    {
        checkFileType(fileType);
        return(AudioSystem.write(stream, AudioFileFormat.Type.AU, out));
    }

    /**
     * Java Sound offers every file type to every writer : refuse all but SND
     * @param fileType
     *        the file type asked for
     */
    private static void checkFileType(AudioFileFormat.Type fileType)
    {
        if(!AudioFileFormat.Type.SND.equals(fileType))
        {
            throw new IllegalArgumentException("file type not supported: " + fileType);
        }
    }

}
