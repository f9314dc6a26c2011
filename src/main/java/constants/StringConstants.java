/*
 * Six public static text fields, all starting empty, which any code may read or reassign.
 */
package constants;

public class StringConstants {
    public static String firstText = "";
    public static String secondText = "";
    public static String thirdText = "";
    public static String fourthText = "";
    public static String fifthText = "";
    public static String sixthText = "";

}
