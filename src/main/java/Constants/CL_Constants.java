/*
 * Holds shared UI fonts and date-format patterns as constants on an interface, so any class can
 * reach them by name or by implementing it.
 */
package Constants;

import java.awt.Font;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Interface : CL_Constants
 * <p>
 * Some fonts and date formats for the application
 *
 */
public interface CL_Constants
{
    /**
     * Interface fields are implicitly public static final, so each Font is built once when the
     * interface is initialised; if "Arial Unicode MS" is not installed, Java substitutes its
     * default font.
     */
    public Font FONT_ARIAL_PLAIN_11 = new Font("Arial Unicode MS", Font.PLAIN, 11);
    public Font FONT_ARIAL_PLAIN_12 = new Font("Arial Unicode MS", Font.PLAIN, 12);
    public Font FONT_ARIAL_PLAIN_14 = new Font("Arial Unicode MS", Font.PLAIN, 14);
    public Font FONT_ARIAL_PLAIN_16 = new Font("Arial Unicode MS", Font.PLAIN, 16);
    public Font FONT_ARIAL_BOLD_11 = new Font("Arial Unicode MS", Font.BOLD, 11);
    public Font FONT_ARIAL_BOLD_12 = new Font("Arial Unicode MS", Font.BOLD, 12);
    public Font FONT_ARIAL_BOLD_14 = new Font("Arial Unicode MS", Font.BOLD, 14);

    public Font FONT_ARIAL_BOLD_16 = new Font("Arial Unicode MS", Font.BOLD, 16);
    public Font FONT_ARIAL_BOLD_18 = new Font("Arial Unicode MS", Font.BOLD, 18);
    public Font FONT_ARIAL_BOLD_20 = new Font("Arial Unicode MS", Font.BOLD, 20);
    public Font FONT_ARIAL_BOLD_24 = new Font("Arial Unicode MS", Font.BOLD, 24);
    
    /**
     * "Courier" is monospaced, which keeps characters in aligned columns.
     */
    public Font FONT_COURIER_PLAIN_12 = new Font("Courier", Font.PLAIN, 12);

    /**
     * In these patterns HH is the hour of the day from 0 to 23, mm is minutes and MM is the month.
     * SimpleDateFormat keeps mutable state, so these shared instances must not be used by several
     * threads at once without synchronisation.
     */
    public static final DateFormat DATEFORMATHHmm = new SimpleDateFormat("HH:mm");
    public static final DateFormat DATEFORMATHHmmss = new SimpleDateFormat("HH:mm:ss");
    public static final DateFormat DATEFORMATyyyy = new SimpleDateFormat("yyyy");
    public static final DateFormat DATEFORMATMMyyyy = new SimpleDateFormat("MMyyyy");
    public static final DateFormat DATEFORMATyyyyMMdd = new SimpleDateFormat("yyyyMMdd");
    /**
     * The "yyyyddMM" variants put the day digits before the month digits.
     */
    public static final DateFormat DATEFORMATyyyyddMM = new SimpleDateFormat("yyyyddMM");
    public static final DateFormat DATEFORMATMMddyyyy = new SimpleDateFormat("MM/dd/yyyy");
    public static final DateFormat DATEFORMATddMMyyyy = new SimpleDateFormat("dd/MM/yyyy");
    public static final DateFormat DATEFORMATMMddyyyyHHmm = new SimpleDateFormat("MM/dd/yyyy HH:mm");
    public static final DateFormat DATEFORMATddMMyyyyHHmm = new SimpleDateFormat("dd/MM/yyyy HH:mm");
    public static final DateFormat DATEFORMATMMddyyyyHHmmss = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    public static final DateFormat DATEFORMATddMMyyyyHHmmss = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    public static final DateFormat DATEFORMATyyyyMMddHHmm = new SimpleDateFormat("yyyyMMddHHmm");
    public static final DateFormat DATEFORMATyyyyddMMHHmm = new SimpleDateFormat("yyyyddMMHHmm");
    public static final DateFormat DATEFORMATyyyyMMddHHmmss = new SimpleDateFormat("yyyyMMddHHmmss");
    public static final DateFormat DATEFORMATyyyyddMMHHmmss = new SimpleDateFormat("yyyyddMMHHmmss");
}
